/*
 * Drives the settings screen. Its list has six fixed entries: five start their own screens and one
 * opens the system input method settings. Restore entries follow them only for values set in the
 * stored preferences. A click on a restore entry resets its preferences, shows a toast and removes
 * that entry from the current list. A freshly opened screen rebuilds the list from what is stored.
 * The sound and vibration switches save their state on each click.
 */
package com.velrinix.cheeetahkeyboard.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fancyledkeyboard.photokeyboardaps.R;
import com.velrinix.cheeetahkeyboard.ui.color.ColorActivity;
import com.velrinix.cheeetahkeyboard.ui.font.FontActivity;
import com.velrinix.cheeetahkeyboard.ui.keybutton.KeyButtonActivity;
import com.velrinix.cheeetahkeyboard.ui.keycolor.KeyColorActivity;
import com.velrinix.cheeetahkeyboard.ui.sound.SoundActivity;

import java.util.ArrayList;
import java.util.List;

import com.velrinix.cheeetahkeyboard.ui.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import preferences.PreferenceStore;

/** The settings grid, its screens, its restore entries and the sound and vibration switches. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private final PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication());

    private static Activity open() {
        Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static View row(Activity activity, int position) {
        // Goes through Rows.row, which lays the list out 4000 pixels tall so that later rows are
        // bound too.
        return Rows.row(activity.findViewById(R.id.rv_setting), position);
    }

    /**
     * Lays out the list once per row; the titles come back in adapter order.
     */
    private static List<String> titles(Activity activity) {
        List<String> titles = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.rv_setting);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(activity, i).findViewById(R.id.tv_menu_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void sixEntriesOpenTheirScreensAndTheSwitchesAreSaved() {
        Activity activity = open();
        assertEquals(List.of("Input Method", "Keyboard Color", "Key Font", "Key Button", "Key Color", "Key Sound"),
                titles(activity));

        Class<?>[] screens = {ColorActivity.class, FontActivity.class, KeyButtonActivity.class,
                KeyColorActivity.class, SoundActivity.class};
        // Entries 1 to 5 map to screens[0] to screens[4]; each check takes one start off the
        // queue, so the next check sees only the next click's start.
        for (int i = 1; i <= 5; i++) {
            row(activity, i).performClick();
            assertEquals(screens[i - 1].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Input Method starts the system settings for a result, so its intent is read from the
        // for-result queue.
        row(activity, 0).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        // Both switches start off; one click saves each one on, and a second click on vibration
        // saves it off.
        activity.findViewById(R.id.switch_sound).performClick();
        activity.findViewById(R.id.switch_vibration).performClick();
        assertTrue(store.getBoolean("enable_sound"));
        assertTrue(store.getBoolean("enable_vibration"));
        activity.findViewById(R.id.switch_vibration).performClick();
        assertFalse(store.getBoolean("enable_vibration"));
    }

    @Test
    public void restoreEntriesShowForSetFlagsAndEachClickResetsAndRemovesItsOwn() {
        // These stored values make the three restore entries appear after the six fixed ones.
        store.putBoolean("enable_font_key", true);
        store.putInt("font_key", 4);
        store.putInt("keyboard_key", 3);
        store.putBoolean("enable_button_key", true);
        store.putBoolean("enable_vibration", true);
        Activity activity = open();
        // The vibration switch reads its starting state from the store.
        assertTrue(((CompoundButton) activity.findViewById(R.id.switch_vibration)).isChecked());
        List<String> titles = titles(activity);
        assertEquals(List.of("Restore Key Font", "Restore Key Button", "Clear Theme"), titles.subList(6, 9));

        // Restore Key Font zeroes font_key, clears its flag, leaves the button flag and removes
        // only its own row, so Restore Key Button moves up to 6.
        row(activity, 6).performClick();

        assertFalse(store.getBoolean("enable_font_key"));
        assertEquals(0, store.getInt("font_key"));
        assertTrue(store.getBoolean("enable_button_key"));
        assertEquals(activity.getString(R.string.restore_key_font), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Restore Key Button", "Clear Theme"), titles(activity).subList(6, 8));

        // Row 7 is now Clear Theme. It zeroes keyboard_key and also clears enable_button_key, yet
        // only its own row leaves the list, so Restore Key Button stays until the screen is opened
        // again.
        row(activity, 7).performClick();

        assertEquals(0, store.getInt("keyboard_key"));
        assertFalse(store.getBoolean("enable_button_key"));
        assertEquals(List.of("Restore Key Button"), titles(activity).subList(6, 7));
        // A reopened screen builds its list from the store, where none of these values is left, so
        // only the six fixed entries remain.
        assertEquals(6, titles(open()).size());
    }
}
