/*
 * Checks which key page the keyboard shows for Pashto and Persian. The page is chosen either by
 * the language preferences written to the store before a KeyboardHost is built, or by the input
 * method subtype's locale at start and when it changes. Each check compares the first code of
 * every key on the page shown with the same list built from the page's XML. enable_language must
 * be on for a language preference to count, and email fields keep the English page.
 */
package com.velrinix.cheeetahkeyboard.android;

import static com.velrinix.cheeetahkeyboard.android.KeyboardHost.codes;
import static org.junit.Assert.assertEquals;

import android.inputmethodservice.Keyboard;
import android.text.InputType;
import android.view.inputmethod.InputMethodSubtype;

import com.fancyledkeyboard.photokeyboardaps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.PreferenceStore;

/** The Pashto and Persian pages, chosen by the language preferences or the subtype. */
@RunWith(RobolectricTestRunner.class)
public class CustomKeyboardLanguageTest {

    private final PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication());

    @Test
    public void pashtoPreferenceShowsThePashtoPageWhoseKeysType() {
        // Both flags are needed; the last test shows language_pashto alone still gives qwerty.
        store.putBoolean("enable_language", true);
        store.putBoolean("language_pashto", true);
        KeyboardHost host = new KeyboardHost("en_US", InputType.TYPE_CLASS_TEXT);
        assertEquals(codes(R.xml.pashto), host.shownCodes());
        // The two positive codes type themselves (1567 is 0x061F), and the three negative codes
        // each type one character, which makes the five-character string asserted below.
        host.key(0x067E);
        host.key(-10001);
        host.key(1567);
        host.key(-10002);
        host.key(-10003);
        assertEquals("\u067E\u200C\u061F\u06A9\u06CC", host.text());
        host.key(Keyboard.KEYCODE_MODE_CHANGE);
        // On the Pashto page the mode-change key opens symbols_af instead of the plain symbols
        // page.
        assertEquals(codes(R.xml.symbols_af), host.shownCodes());
        host.key(Keyboard.KEYCODE_MODE_CHANGE);
        // A second mode change goes back to the Pashto page rather than qwerty.
        assertEquals(codes(R.xml.pashto), host.shownCodes());
    }

    @Test
    public void persianPreferenceShowsThePersianPage() {
        store.putBoolean("enable_language", true);
        store.putBoolean("enable_persian", true);
        assertEquals(codes(R.xml.farsi), new KeyboardHost("en_US", InputType.TYPE_CLASS_TEXT).shownCodes());
    }

    @Test
    public void subtypeChoosesThePageAtStartAndWhenSwitched() {
        // Here the locale comes from the subtype and no preferences are set, yet ps_AF still opens
        // the Pashto page.
        KeyboardHost host = new KeyboardHost("ps_AF", InputType.TYPE_CLASS_TEXT);
        assertEquals(codes(R.xml.pashto), host.shownCodes());
        // Calls the service's subtype-change callback the way the system does when the user
        // switches subtype; fa_AF switches to the Persian page.
        host.keyboard.onCurrentInputMethodSubtypeChanged(
                new InputMethodSubtype.InputMethodSubtypeBuilder().setSubtypeLocale("fa_AF").build());
        assertEquals(codes(R.xml.farsi), host.shownCodes());
    }

    @Test
    public void languageNeedsItsSwitchAndEmailFieldsStayEnglish() {
        store.putBoolean("language_pashto", true);
        // Without enable_language the Pashto preference is ignored.
        assertEquals(codes(R.xml.qwerty), new KeyboardHost("en_US", InputType.TYPE_CLASS_TEXT).shownCodes());
        store.putBoolean("enable_language", true);
        // Even with both flags on, an email address field shows the English qwerty page.
        assertEquals(codes(R.xml.qwerty), new KeyboardHost("en_US",
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS).shownCodes());
    }
}
