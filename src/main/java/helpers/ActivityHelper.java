/*
 * Static helpers that act only on the activity or context passed in and keep no state between
 * calls. Some change the current window. Others build intents for screens, system settings, the
 * store, sharing or email. One shows a feedback dialog whose button sends the email intent.
 */
package helpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.fancyledkeyboard.photokeyboardaps.R;

import app.databinding.FeedbackDialogBinding;

/**
 * Window set-up and small actions shared by the screens.
 */
public final class ActivityHelper {

    private ActivityHelper() {
    }

    /**
     * The screen's window set-up: the status bar takes the app's toolbar colour.
     */
    public static void setupWindow(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
    }

    public static void hideStatusBar(Activity activity) {
        // Passing FLAG_FULLSCREEN as both value and mask turns on only that flag and leaves the
        // window's other flags as they are.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void openActivity(Context context, Class<?> target, Bundle extras) {
        Intent intent = new Intent(context, target);
        // With null extras, the screen is started with a plain intent.
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * Clears the focused view and hides the soft keyboard from it.
     */
    public static void clearFocus(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null) {
            view.clearFocus();
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flags 0 hides the keyboard whether it was shown explicitly or implicitly.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void openKeyboardSettings(Activity activity) {
        // Opens the system screen where input methods are enabled or disabled.
        activity.startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
    }

    /**
     * Opens this app's store page, or its web page when no store app answers.
     */
    public static void rateApp(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            // The market: link is tried first. If no app handles it, startActivity throws
            // ActivityNotFoundException, and the catch falls back to the https store page, which a
            // browser can open.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // The link is appended right after share_text, so any space before it must be part of that
        // string.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text)
                + "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // createChooser shows the share targets every time instead of using a saved default.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
    }

    /**
     * Shows the feedback dialog; Publish mails the title and description to the support address.
     */
    public static void openFeedback(Activity activity) {
        Dialog dialog = new Dialog(activity);
        FeedbackDialogBinding binding = FeedbackDialogBinding.inflate(activity.getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        binding.publishButton.setOnClickListener(view -> {
            // ACTION_SENDTO with a bare mailto: URI limits the targets to email apps; the address
            // goes in EXTRA_EMAIL as an array.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            intent.putExtra(Intent.EXTRA_EMAIL, new String[] {activity.getString(R.string.support_email)});
            intent.putExtra(Intent.EXTRA_SUBJECT, binding.titleEdit.getText().toString());
            intent.putExtra(Intent.EXTRA_TEXT, binding.descriptionEdit.getText().toString());
            activity.startActivity(intent);
            // The dialog closes right after the mail app is launched, and the typed text is not
            // kept.
            dialog.dismiss();
        });
        dialog.show();
    }

    public static void showPermissionDenied(Activity activity) {
        Toast.makeText(activity, R.string.permission_denied, Toast.LENGTH_SHORT).show();
    }
}
