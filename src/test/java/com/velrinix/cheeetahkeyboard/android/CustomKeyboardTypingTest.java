/*
 * Types into a real EditText through CustomKeyboard, using the KeyboardHost setup. Characters and
 * key codes go in through onKey, and the test then checks the field's text, its composing span,
 * the shift state, the label of the enter key and the key page shown. A word stays composing until
 * a separator commits it. Shift applies to one letter, and two quick taps lock caps. Mode change
 * toggles the symbol pages, and the field's input type picks the starting page.
 */
package com.velrinix.cheeetahkeyboard.android;

import static com.velrinix.cheeetahkeyboard.android.KeyboardHost.codes;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.text.InputType;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;

import com.fancyledkeyboard.photokeyboardaps.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Typing into a text field through CustomKeyboard. */
@RunWith(RobolectricTestRunner.class)
public class CustomKeyboardTypingTest {

    @Test
    public void typedWordsAreComposedThenCommittedOnTheSeparator() {
        KeyboardHost host = new KeyboardHost("en_US", InputType.TYPE_CLASS_TEXT);
        host.type("hi");
        // While typing "hi" the word is composing from offset 0.
        assertEquals(0, BaseInputConnection.getComposingSpanStart(host.field.getText()));
        host.type(" there");
        assertEquals("hi there", host.text());
        // The space committed "hi ", and "there" now composes from offset 3.
        assertEquals(3, BaseInputConnection.getComposingSpanStart(host.field.getText()));
        // Delete on a composing word removes its last letter.
        host.key(Keyboard.KEYCODE_DELETE);
        assertEquals("hi ther", host.text());
        host.key(' ');
        // -1 means nothing is composing any more; the space committed "ther".
        assertEquals(-1, BaseInputConnection.getComposingSpanStart(host.field.getText()));
        // With nothing composing, the first delete removes the space and the second removes the
        // "r".
        host.key(Keyboard.KEYCODE_DELETE);
        host.key(Keyboard.KEYCODE_DELETE);
        assertEquals("hi the", host.text());
        host.type("x");
        // A fresh composing "x" followed by delete leaves the committed text as it was.
        host.key(Keyboard.KEYCODE_DELETE);
        assertEquals("hi the", host.text());
    }

    @Test
    public void wordsAndTextPutInTheMiddleLeaveTheCursorAfterThem() {
        KeyboardHost host = new KeyboardHost("en_US", InputType.TYPE_CLASS_TEXT);
        // The cursor is placed between "x" and "y" to show that composing and committing happen at
        // the cursor, not at the end.
        host.field.setText("xy");
        host.field.setSelection(1);
        host.type("ab ");
        assertEquals("xab y", host.text());
        // onText inserts the string at the cursor, and the next letter follows it: "xab :)cy".
        host.keyboard.onText(":)");
        host.type("c");
        assertEquals("xab :)cy", host.text());
    }

    @Test
    public void shiftCapitalisesOneLetterAndADoubleTapLocksCaps() {
        KeyboardHost host = new KeyboardHost("en_US", InputType.TYPE_CLASS_TEXT);
        // One shift tap capitalises only the next letter, giving "Ab ".
        host.key(Keyboard.KEYCODE_SHIFT);
        host.type("ab ");
        // Shift taps less than 800 ms apart are a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        host.key(Keyboard.KEYCODE_SHIFT);
        // Two taps within the window lock caps, so both letters of "cd" come out upper case: "Ab
        // CD".
        host.key(Keyboard.KEYCODE_SHIFT);
        host.type("cd");
        assertEquals("Ab CD", host.text());
    }

    @Test
    public void aSentenceFieldStartsShifted() {
        // With the sentence-caps flag the keyboard starts shifted, so "hi" becomes "Hi".
        KeyboardHost host = new KeyboardHost("en_US", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        host.type("hi");
        assertEquals("Hi", host.text());
    }

    @Test
    public void theEnterKeyIsLabelledForTheFieldsAction() {
        KeyboardHost host = new KeyboardHost("en_US", InputType.TYPE_CLASS_TEXT);
        // The IME action is set after the host has already started input, so input is restarted to
        // hand the new EditorInfo on.
        host.field.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        host.startInput(true);
        for (Keyboard.Key key : host.view().getKeyboard().getKeys()) {
            // The enter key is found by its code '\n'; the test fails if the shown page has none.
            if (key.codes[0] == '\n') {
                assertEquals("Search", key.label);
                return;
            }
        }
        throw new AssertionError("no enter key");
    }

    @Test
    public void modeChangeSwitchesToSymbolsAndBack() {
        KeyboardHost host = new KeyboardHost("en_US", InputType.TYPE_CLASS_TEXT);
        assertEquals(codes(R.xml.qwerty), host.shownCodes());
        host.key(Keyboard.KEYCODE_MODE_CHANGE);
        assertEquals(codes(R.xml.symbols), host.shownCodes());
        // Shift on the symbols page switches to symbols_shift rather than capitalising.
        host.key(Keyboard.KEYCODE_SHIFT);
        assertEquals(codes(R.xml.symbols_shift), host.shownCodes());
        // Mode change from the shifted symbols page goes straight back to qwerty.
        host.key(Keyboard.KEYCODE_MODE_CHANGE);
        assertEquals(codes(R.xml.qwerty), host.shownCodes());
    }

    @Test
    public void aNumberFieldGetsTheNumbersKeyboard() {
        KeyboardHost host = new KeyboardHost("en_US", InputType.TYPE_CLASS_NUMBER);
        // A number field starts on the numbers page, and its keys type digits.
        assertEquals(codes(R.xml.numbers), host.shownCodes());
        host.type("42");
        assertEquals("42", host.text());
    }
}
