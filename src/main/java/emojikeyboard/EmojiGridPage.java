/*
 * Builds one pager page. It inflates a grid layout and binds an EmojiAdapter over the given emoji
 * array, or over PeopleEmojis.ALL when the array is null. Each tapped cell is routed through
 * onEmojiClicked, which notifies the owning popup's click listener first and then this page's
 * selection listener. Either listener may be null and is then skipped.
 */
package emojikeyboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.fancyledkeyboard.photokeyboardaps.R;

import emoji.Emoji;
import emoji.PeopleEmojis;

import java.util.Arrays;

public class EmojiGridPage {

    /**
     * Listener for emoji text input
     */
    EmojiSelectionListener emojiListener;

    EmojiKeyboardPopup popup;

    /**
     * One page grid view
     */
    public View view;

    Emoji[] emojis;

    public EmojiGridPage(Context context, Emoji[] emojis, EmojiSelectionListener emojiListener, EmojiKeyboardPopup popup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.popup = popup;
        view = inflater.inflate(R.layout.emojicon_grid, null);
        setEmojiListener(emojiListener);
        GridView gridView = (GridView) view.findViewById(R.id.Emoji_GridView);
        if (emojis == null) {
            this.emojis = PeopleEmojis.ALL;
        } else {
            // Copies the elements into a fresh array of the same length, so the adapter does not
            // share the caller's array. The Emoji objects themselves are shared.
            this.emojis = Arrays.asList(emojis).toArray(new Emoji[emojis.length]);
        }
        EmojiAdapter adapter = new EmojiAdapter(view.getContext(), this.emojis);
        adapter.setClickListener((emoji) -> EmojiGridPage.this.onEmojiClicked(emoji));

        gridView.setAdapter(adapter);
    }

    public interface OnEmojiClickListener {
        void onEmojiClick(Emoji emojicon);
    }

    /**
     * The popup must be non-null here, because its listener field is read without a check.
     */
    void onEmojiClicked(Emoji emoji) {
        if (this.popup.emojiClickListener != null) {
            this.popup.emojiClickListener.onEmojiClick(emoji);
        }

        if (this.emojiListener != null) {
            this.emojiListener.onEmojiSelected(this.view.getContext(), emoji);
        }
    }

    private void setEmojiListener(EmojiSelectionListener listener) {
        this.emojiListener = listener;
    }
}
