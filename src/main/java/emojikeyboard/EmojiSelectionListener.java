/*
 * Callback receiving each emoji chosen from a grid, along with a context.
 */
package emojikeyboard;

import android.content.Context;

import emoji.Emoji;

public interface EmojiSelectionListener {

    void onEmojiSelected(Context context, Emoji emoji);
}
