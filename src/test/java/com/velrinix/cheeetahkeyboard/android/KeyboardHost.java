package com.velrinix.cheeetahkeyboard.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Does the host's part for the keyboard, as Android does it for a text field: the current
 * subtype set, the service created, the field's EditorInfo and InputConnection handed on, and
 * the input window shown.
 */
public final class KeyboardHost {
    public final EditText field;
    public final CustomKeyboard keyboard;

    public KeyboardHost(String locale, int inputType) {
        Context app = RuntimeEnvironment.getApplication();
        InputMethodManager manager = app.getSystemService(InputMethodManager.class);
        shadowOf(manager).setCurrentInputMethodSubtype(new InputMethodSubtype.InputMethodSubtypeBuilder()
                .setSubtypeLocale(locale).setSubtypeMode("keyboard").build());
        // The field sits in a focused window, so the key events the keyboard sends reach it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        field = new EditText(activity);
        field.setInputType(inputType);
        activity.setContentView(field);
        field.requestFocus();
        keyboard = Robolectric.buildService(CustomKeyboard.class).create().get();
        ReflectionHelpers.callInstanceMethod(keyboard.getWindow(), "setToken",
                ClassParameter.from(IBinder.class, new Binder()));
        keyboard.onInitializeInterface();
        startInput(false);
        keyboard.showWindow(true);
        idle();
    }

    /** Hands the field's EditorInfo and InputConnection on, as Android does when input (re)starts. */
    public void startInput(boolean restarting) {
        EditorInfo info = new EditorInfo();
        InputConnection connection = field.onCreateInputConnection(info);
        ReflectionHelpers.callInstanceMethod(keyboard, "doStartInput",
                ClassParameter.from(InputConnection.class, connection),
                ClassParameter.from(EditorInfo.class, info),
                ClassParameter.from(boolean.class, restarting));
        idle();
    }

    /** Sends each character through onKey, as the key view does for a tapped key. */
    public void type(String text) {
        for (char c : text.toCharArray()) {
            key(c);
        }
    }

    public void key(int code) {
        keyboard.onKey(code, new int[] {code});
        idle();
    }

    public String text() {
        return field.getText().toString();
    }

    /** The key view the keyboard shows. */
    public LatinKeyboardViewEnglish view() {
        return ReflectionHelpers.getField(keyboard, "inputView");
    }

    /** The first code of each key of the page shown, to compare with a page built from its XML. */
    public List<Integer> shownCodes() {
        return codes(view().getKeyboard());
    }

    public static List<Integer> codes(Keyboard page) {
        List<Integer> codes = new ArrayList<>();
        for (Keyboard.Key key : page.getKeys()) {
            codes.add(key.codes[0]);
        }
        return codes;
    }

    public static List<Integer> codes(int xml) {
        return codes(new Keyboard(RuntimeEnvironment.getApplication(), xml));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
