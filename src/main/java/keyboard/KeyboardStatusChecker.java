package keyboard;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.fancyledkeyboard.photokeyboardaps.R;
import com.google.android.gms.ads.MobileAds;

/**
 * Tells whether this app's keyboard is enabled and chosen, and holds small shared screen calls.
 */
public final class KeyboardStatusChecker {

    private KeyboardStatusChecker() {
    }

    /**
     * True when an enabled input method id contains this package name.
     */
    public static boolean isKeyboardEnabled(Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (InputMethodInfo info : manager.getEnabledInputMethodList()) {
            if (info.getId().contains(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Enabled, and chosen as the current input method.
     */
    public static boolean isReady(Context context) {
        String current = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
        return isKeyboardEnabled(context) && current != null && current.contains(context.getPackageName());
    }

    public static int getKeyboardHeight(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.keyboard_height);
    }

    public static void showToast(Context context, int stringRes) {
        Toast.makeText(context, stringRes, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts the ads SDK.
     */
    public static void initialize(Context context, Activity activity) {
        MobileAds.initialize(context, status -> { });
    }
}
