/*
 * Checks the emoji popup end to end on a keyboard hosted by KeyboardHost. The test types text,
 * presses the emoji key and reads the popup's window reflectively. It taps an emoji on the shown
 * page and deletes it with the popup's backspace. It then switches to the recents tab and closes
 * the popup, checks what the preference store saved, and reopens the popup to see that it starts
 * on the recents page. All views are read from the popup's content view. The main looper is idled
 * after each action so that posted work lands in the field.
 */
package com.velrinix.cheeetahkeyboard.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fancyledkeyboard.photokeyboardaps.R;

import emojikeyboard.EmojiKeyboardPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import preferences.PreferenceStore;

/** The emoji key's popup, its pages, the recents page and its backspace. */
@RunWith(RobolectricTestRunner.class)
public class CustomKeyboardEmojiTest {

    /**
     * -10000 is the key code this test presses to open the popup. The popup is then read from the
     * keyboard's popupWindow field and must already be showing.
     */
    private static EmojiKeyboardPopup open(KeyboardHost host) {
        host.key(-10000);
        EmojiKeyboardPopup popup = ReflectionHelpers.getField(host.keyboard, "popupWindow");
        assertTrue(popup.isShowing());
        return popup;
    }

    /** The emoji views of the page the popup shows. */
    private static GridView shownPage(EmojiKeyboardPopup popup, int item) {
        // First checks that the pager's current item is the expected page.
        ViewPager pager = popup.getContentView().findViewById(R.id.emojis_pager);
        assertEquals(item, pager.getCurrentItem());
        // A ViewPager keeps neighbouring pages as children too, in no fixed order, so the shown
        // page is the one whose left edge equals the pager's horizontal scroll.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (GridView) pager.getChildAt(i);
            }
        }
        // Reached when no child lines up with the scroll, for example if the pager has not laid
        // out its pages.
        throw new AssertionError("no page shown");
    }

    /**
     * The popup's backspace is driven by raw touch events, not performClick; each call sends one
     * event of the given action at coordinates (0, 0).
     */
    private static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 0, 0, 0));
    }

    @Test
    public void tappedEmojisAreTypedAndReopenFirstOnTheRecentsPage() {
        KeyboardHost host = new KeyboardHost("en_US", InputType.TYPE_CLASS_TEXT);
        host.type("hi");
        EmojiKeyboardPopup popup = open(host);
        // With no recents yet, the people page is shown.
        TextView tapped = (TextView) shownPage(popup, 1).getChildAt(3);
        String emoji = tapped.getText().toString();
        tapped.performClick();
        KeyboardHost.idle();
        assertEquals("hi" + emoji, host.text());

        View content = popup.getContentView();
        View backspace = content.findViewById(R.id.emojis_backspace);
        // A down and an up with nothing between them make one short press.
        touch(backspace, MotionEvent.ACTION_DOWN);
        touch(backspace, MotionEvent.ACTION_UP);
        KeyboardHost.idle();
        // One backspace press removes the whole emoji, however many chars it takes, leaving "hi".
        assertEquals("hi", host.text());

        content.findViewById(R.id.emojis_tab_0_recents).performClick();
        content.findViewById(R.id.emojis_keyboard_image).performClick();
        assertFalse(popup.isShowing());
        // After the popup closes, the store holds exactly that emoji, and nothing else, under
        // recent_emojis.
        assertEquals(emoji, new PreferenceStore(RuntimeEnvironment.getApplication()).getString("recent_emojis"));

        // The popup opens again on the page last shown, the recents, with the emoji first.
        assertEquals(emoji, ((TextView) shownPage(open(host), 0).getChildAt(0)).getText().toString());
    }
}
