/*
 * Wraps one private SharedPreferences file, keyboard_settings, with typed getters that return
 * fixed defaults and setters that each write a single value.
 */
package preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, shared by the screens and the keyboard service. Absent keys read as 0,
 * false or the empty string.
 */
public class PreferenceStore {

    private final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        // The application context keeps an activity from being held, and every instance opens the
        // same named file, so a write through one is seen by the others.
        this.preferences = context.getApplicationContext()
                .getSharedPreferences("keyboard_settings", Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void putInt(String key, int value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // already sees the new value.
        preferences.edit().putInt(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
