package emojikeyboard;

import android.content.Context;
import android.widget.GridView;

import com.fancyledkeyboard.photokeyboardaps.R;

import emoji.Emoji;

/** The first emoji page: the recents, newest first. Every emoji selected on a page is added. */
public class RecentEmojisPage extends EmojiGridPage implements EmojiSelectionListener {

    private final RecentEmojis recents;

    private final EmojiAdapter adapter;

    public RecentEmojisPage(Context context, Emoji[] emojis, EmojiSelectionListener emojiListener, EmojiKeyboardPopup popup) {
        super(context, emojis, emojiListener, popup);
        recents = RecentEmojis.getInstance(context);
        // The grid built by the superclass is given an adapter over the recents instead.
        adapter = new EmojiAdapter(view.getContext(), recents.list());
        adapter.setClickListener(this::onEmojiClicked);
        ((GridView) view.findViewById(R.id.Emoji_GridView)).setAdapter(adapter);
    }

    @Override
    public void onEmojiSelected(Context context, Emoji emoji) {
        recents.push(emoji);
        adapter.clear();
        adapter.addAll(recents.list());
    }
}
