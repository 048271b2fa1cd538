/*
 * Exercises the languages screen through its views and the stored preferences. A switch unlocks
 * the search field and the list's checkboxes. Checking a box saves that language and unchecks the
 * one checked before. The search narrows the list, warns on empty input and shows a dialog when
 * nothing matches. Helpers look rows up again after every action, since a click can rebind them.
 * The last test drives the adapter directly to show that rebinding a holder to another language
 * does not count as a toggle.
 */
package com.velrinix.cheeetahkeyboard.ui.language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.language.Language;
import app.language.LanguageAdapter;

import com.fancyledkeyboard.photokeyboardaps.R;

import com.velrinix.cheeetahkeyboard.ui.Rows;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import preferences.PreferenceStore;

/** The languages switch, one checked language at a time, and the search. */
@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {

    /**
     * Shares the preferences the screen reads and writes; values put here before open set the
     * screen's starting state.
     */
    private final PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication());

    private static Activity open() {
        Activity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // Lets posted list updates run before the test looks at any row.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.languages_recycler_view);
    }

    /**
     * Lays out the list anew on each call, so a row fetched after a click reflects its new
     * binding.
     */
    private static View row(Activity activity, int position) {
        return Rows.row(list(activity), position);
    }

    private static CheckBox box(Activity activity, int position) {
        return row(activity, position).findViewById(R.id.cb_enable);
    }

    private static String title(Activity activity, int position) {
        return ((TextView) row(activity, position).findViewById(R.id.tv_language)).getText().toString();
    }

    @Test
    public void switchEnablesTheListAndOneCheckedLanguageIsSaved() {
        Activity activity = open();
        assertFalse(activity.findViewById(R.id.search_edit_text).isEnabled());
        // With the switch off the rows' boxes ignore clicks, and English, row 0, starts checked.
        assertFalse(box(activity, 1).isClickable());
        assertTrue(box(activity, 0).isChecked());

        activity.findViewById(R.id.system_language_check_box).performClick();

        assertTrue(store.getBoolean("enable_language"));
        assertTrue(activity.findViewById(R.id.search_edit_text).isEnabled());
        assertTrue(box(activity, 1).isClickable());

        // Checking Pashto both saves it and clears English, so only one language is checked at a
        // time.
        box(activity, 1).performClick();

        assertTrue(store.getBoolean("language_pashto"));
        assertFalse(store.getBoolean("language_english"));
        assertTrue(box(activity, 1).isChecked());
        assertFalse(box(activity, 0).isChecked());

        box(activity, 2).performClick();

        // Row 2 saves under enable_persian and clears language_pashto.
        assertTrue(store.getBoolean("enable_persian"));
        assertFalse(store.getBoolean("language_pashto"));
        assertTrue(box(activity, 2).isChecked());
        assertFalse(box(activity, 1).isChecked());
        // A freshly opened screen restores the switch from the stored flag.
        assertTrue(open().<CompoundButton>findViewById(R.id.system_language_check_box).isChecked());
    }

    @Test
    public void searchShowsHitsTellsOfAMissAndAsksForText() {
        // Set before opening, so the search field starts enabled.
        store.putBoolean("enable_language", true);
        Activity activity = open();
        EditText query = activity.findViewById(R.id.search_edit_text);
        View search = activity.findViewById(R.id.search_button);

        search.performClick();
        assertEquals(activity.getString(R.string.enter_something), ShadowToast.getTextOfLatestToast());

        // Upper-case PASH still finds Pashto, so the match ignores case.
        query.setText("PASH");
        search.performClick();
        assertEquals(1, list(activity).getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.pashto), title(activity, 0));

        query.setText("klingon");
        search.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog text is the query followed by the specific_language string.
        assertEquals("klingon " + activity.getString(R.string.specific_language),
                ((TextView) dialog.findViewById(R.id.tv_Desc)).getText().toString());
        dialog.findViewById(R.id.btn_yes).performClick();
        assertFalse(dialog.isShowing());

        // Emptying the field brings all three languages back, English first, with no search click.
        query.setText("");
        assertEquals(3, list(activity).getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.english), title(activity, 0));
    }

    @Test
    public void aRecycledRowBoundToAnotherLanguageReportsNoToggle() {
        ArrayList<Language> languages = new ArrayList<>(List.of(
                new Language("English", "en_US", true), new Language("Pashto", "ps_AF", false)));
        List<String> toggles = new ArrayList<>();
        // The listener only records each code it receives.
        LanguageAdapter adapter = new LanguageAdapter(languages, RuntimeEnvironment.getApplication(),
                (position, code, isChecked) -> toggles.add(code), true);
        LanguageAdapter.LanguageViewHolder holder =
                adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // Binding English and then Pashto to the same holder flips its checkbox from checked to
        // unchecked; the listener must not fire for that change.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(List.of(), toggles);
    }
}
