package emojikeyboard;

import android.content.Context;
import android.text.TextUtils;

import emoji.Emoji;

import preferences.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The recently chosen emojis, newest first and without duplicates, and the emoji page last
 * shown. Both are kept in the preference store; the list is written by saveRecents.
 */
public final class RecentEmojis {

    private static final String KEY_RECENTS = "recent_emojis";
    private static final String KEY_PAGE = "recent_emoji_page";
    private static final String SEPARATOR = "~";
    private static final int MAX_RECENTS = 40;

    private static RecentEmojis instance;

    private final Context context;
    private final PreferenceStore store;
    private final List<Emoji> recents = new ArrayList<>();

    private RecentEmojis(Context context) {
        this.context = context;
        store = new PreferenceStore(context);
        for (String text : TextUtils.split(store.getString(KEY_RECENTS), SEPARATOR)) {
            if (!text.isEmpty()) {
                recents.add(Emoji.Companion.fromString(text));
            }
        }
    }

    /** One instance per application. */
    public static synchronized RecentEmojis getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new RecentEmojis(app);
        }
        return instance;
    }

    public int getRecentPage() {
        return store.getInt(KEY_PAGE);
    }

    public void setRecentPage(int page) {
        store.putInt(KEY_PAGE, page);
    }

    public int size() {
        return recents.size();
    }

    /** A copy of the recents, newest first. */
    public List<Emoji> list() {
        return new ArrayList<>(recents);
    }

    /** Moves the emoji to the front, dropping the oldest past the limit. */
    public void push(Emoji emoji) {
        recents.remove(emoji);
        recents.add(0, emoji);
        while (recents.size() > MAX_RECENTS) {
            recents.remove(recents.size() - 1);
        }
    }

    public void saveRecents() {
        List<String> texts = new ArrayList<>();
        for (Emoji emoji : recents) {
            texts.add(emoji.getEmoji());
        }
        store.putString(KEY_RECENTS, TextUtils.join(SEPARATOR, texts));
    }
}
