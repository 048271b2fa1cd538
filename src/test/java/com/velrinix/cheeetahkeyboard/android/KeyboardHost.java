package com.velrinix.cheeetahkeyboard.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.EditText;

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
        field = new EditText(app);
        field.setInputType(inputType);
        EditorInfo info = new EditorInfo();
        InputConnection connection = field.onCreateInputConnection(info);
        keyboard = Robolectric.buildService(CustomKeyboard.class).create().get();
        ReflectionHelpers.callInstanceMethod(keyboard.getWindow(), "setToken",
                ClassParameter.from(IBinder.class, new Binder()));
        keyboard.onInitializeInterface();
        ReflectionHelpers.callInstanceMethod(keyboard, "doStartInput",
                ClassParameter.from(InputConnection.class, connection),
                ClassParameter.from(EditorInfo.class, info),
                ClassParameter.from(boolean.class, false));
        keyboard.showWindow(true);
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

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
