/*
 * Opens each customisation screen (theme, background, colour, font, key shape, key colour and
 * sound) as a Robolectric activity with a list under one shared id. Each test taps a row and
 * checks what the pick wrote to the preference store and which rows show the apply mark. Most then
 * reopen the screen to see the mark read back from the store. Looks that clash are switched off,
 * and the sound screen plays the chosen sound once and then releases its player.
 */
package com.velrinix.cheeetahkeyboard.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fancyledkeyboard.photokeyboardaps.R;
import com.velrinix.cheeetahkeyboard.ui.background.BackgroundActivity;
import com.velrinix.cheeetahkeyboard.ui.color.ColorActivity;
import com.velrinix.cheeetahkeyboard.ui.font.FontActivity;
import com.velrinix.cheeetahkeyboard.ui.keybutton.KeyButtonActivity;
import com.velrinix.cheeetahkeyboard.ui.keycolor.KeyColorActivity;
import com.velrinix.cheeetahkeyboard.ui.sound.SoundActivity;
import com.velrinix.cheeetahkeyboard.ui.theme.ThemeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import preferences.KeyboardThemes;
import preferences.PreferenceStore;

/** The grid and list screens, a pick through the list, the store and the apply mark. */
@RunWith(RobolectricTestRunner.class)
public class CustomisationScreensTest {

    private final PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication());

    private static Activity open(Class<? extends Activity> type) {
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // Idling after setup lets the list's posted layout and binding run, so rows exist before
        // they are read.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        // Every one of these screens uses the same recycler id for its list.
        return activity.findViewById(R.id.themes_recycler_view);
    }

    private static View row(Activity activity, int position) {
        return Rows.row(list(activity), position);
    }

    /**
     * Walks every adapter position and collects those whose iv_apply mark is visible; an empty
     * list means no row is marked.
     */
    private static List<Integer> marked(Activity activity) {
        List<Integer> marked = new ArrayList<>();
        for (int i = 0; i < list(activity).getAdapter().getItemCount(); i++) {
            if (row(activity, i).findViewById(R.id.iv_apply).getVisibility() == View.VISIBLE) {
                marked.add(i);
            }
        }
        return marked;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void themePickSavesTheLayoutAndClearsTheOtherLooks() {
        // Sets a font and a photo background first, so the theme pick can be seen to clear them.
        store.putBoolean("enable_font_key", true);
        store.putInt("font_key", 3);
        store.putBoolean("enable_photo_keyboard", true);
        store.putInt("background_status", 4);
        Activity activity = open(ThemeActivity.class);
        assertEquals(KeyboardThemes.keyLayouts().length, list(activity).getAdapter().getItemCount());
        // Before any pick, row 0 is the marked theme.
        assertEquals(List.of(0), marked(activity));

        row(activity, 5).performClick();

        // The row position is stored as the layout index.
        assertEquals(5, store.getInt("keyboard_key"));
        assertFalse(store.getBoolean("enable_font_key"));
        assertEquals(0, store.getInt("font_key"));
        assertFalse(store.getBoolean("enable_photo_keyboard"));
        assertEquals(0, store.getInt("background_status"));
        assertEquals(List.of(5), marked(activity));
        // A pick also shows the aplply_changes toast.
        assertEquals(activity.getString(R.string.aplply_changes), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backgroundPickTurnsOnThatPictureAndIsMarkedOnReopen() {
        // A colour background is turned on first, and picking a picture must turn it off.
        store.putBoolean("enable_color_keyboard", true);
        Activity activity = open(BackgroundActivity.class);
        // No picture is marked yet, because none has been chosen.
        assertEquals(List.of(), marked(activity));

        row(activity, 6).performClick();

        assertEquals(6, store.getInt("background_keyboard"));
        // Status 2 is the picture background, the same value the keyboard look test reads for
        // drawables.
        assertEquals(2, store.getInt("background_status"));
        assertTrue(store.getBoolean("enable_background_keyboard"));
        assertFalse(store.getBoolean("enable_color_keyboard"));
        // The index is zero-based while the drawable names start at 1, so row 6 is store7.
        assertEquals(R.drawable.store7, KeyboardThemes.backgrounds()[6]);
        assertEquals(List.of(6), marked(activity));
        // A new instance of the screen marks the same row, read back from the store.
        assertEquals(List.of(6), marked(open(BackgroundActivity.class)));
    }

    @Test
    public void colourPickPaintsTheKeyboardWithThatColour() {
        store.putBoolean("enable_background_keyboard", true);
        Activity activity = open(ColorActivity.class);
        assertEquals(KeyboardThemes.colors().length, list(activity).getAdapter().getItemCount());

        row(activity, 3).performClick();

        assertEquals(3, store.getInt("color_keyboard"));
        // Status 3 is the solid-colour background; the colour flag goes on and the picture flag
        // goes off.
        assertEquals(3, store.getInt("background_status"));
        assertTrue(store.getBoolean("enable_color_keyboard"));
        assertFalse(store.getBoolean("enable_background_keyboard"));
        assertEquals(List.of(3), marked(activity));
        assertEquals(List.of(3), marked(open(ColorActivity.class)));
    }

    @Test
    public void fontPickSavesTheFont() {
        Activity activity = open(FontActivity.class);
        // 11 fonts are listed, and row 2 carries the blackjack string.
        assertEquals(11, list(activity).getAdapter().getItemCount());
        assertEquals(List.of(), marked(activity));
        assertEquals(activity.getString(R.string.blackjack), text(row(activity, 2), R.id.tv_name));

        row(activity, 2).performClick();

        assertEquals(2, store.getInt("font_key"));
        assertTrue(store.getBoolean("enable_font_key"));
        assertEquals(List.of(2), marked(activity));
        assertEquals(List.of(2), marked(open(FontActivity.class)));
    }

    @Test
    public void keyShapePickSavesTheShape() {
        Activity activity = open(KeyButtonActivity.class);
        // 11 key shapes are listed.
        assertEquals(11, list(activity).getAdapter().getItemCount());

        row(activity, 4).performClick();

        assertEquals(4, store.getInt("button_key"));
        assertTrue(store.getBoolean("enable_button_key"));
        assertEquals(List.of(4), marked(activity));
        assertEquals(List.of(4), marked(open(KeyButtonActivity.class)));
    }

    @Test
    public void keyColourIsSavedOneBasedAndReadBackToTheSameRow() {
        Activity activity = open(KeyColorActivity.class);
        // 12 key colours are listed.
        assertEquals(12, list(activity).getAdapter().getItemCount());

        row(activity, 2).performClick();

        // The keyboard paints keys with colour 3 as keyboardColor1, the third row's colour.
        assertEquals(3, store.getInt("color_key"));
        assertTrue(store.getBoolean("enable_color_key"));
        assertEquals(List.of(2), marked(activity));
        assertEquals(List.of(2), marked(open(KeyColorActivity.class)));
    }

    @Test
    public void soundApplySavesTheSoundAndPlaysItOnce() {
        // Players are recorded on creation and data sources when asked for media info, so one
        // apply can be shown to make one player and one source.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        List<String> played = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source.toString());
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        store.putBoolean("enable_sound", true);
        Activity activity = open(SoundActivity.class);
        assertEquals(10, list(activity).getAdapter().getItemCount());
        // With no sound stored yet, row 0 is the applied one.
        assertEquals("Applied", text(row(activity, 0), R.id.sound_apply));

        // Only the row's apply button stores and plays the sound, not a tap on the row itself.
        row(activity, 7).findViewById(R.id.sound_apply).performClick();

        assertEquals(7, store.getInt("keyboard_sound"));
        assertEquals("Applied", text(row(activity, 7), R.id.sound_apply));
        // The old row's label goes back to "Apply" and only the new row reads "Applied".
        assertEquals("Apply", text(row(activity, 0), R.id.sound_apply));
        assertEquals(1, players.size());
        assertEquals(1, played.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second later the player has reached END, so it was released after playing.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }
}
