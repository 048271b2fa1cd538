/*
 * Exercises the home screen under Robolectric by advancing the main looper's clock and reading
 * started intents from the shadow activity. It covers the timed swap from progress bar to menu,
 * the redirect to input-method settings while the keyboard is not enabled or chosen, and each menu
 * tile's screen once it is. It also covers the drawer rows and the exit dialog reached by Back.
 * Each test builds its own activity, and started intents are consumed in order, one per
 * getNextStartedActivity call.
 */
package com.velrinix.cheeetahkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.fancyledkeyboard.photokeyboardaps.R;
import com.velrinix.cheeetahkeyboard.android.CustomKeyboard;
import com.velrinix.cheeetahkeyboard.ui.PrivacyPolicyActivity;
import com.velrinix.cheeetahkeyboard.ui.background.BackgroundActivity;
import com.velrinix.cheeetahkeyboard.ui.language.LanguageActivity;
import com.velrinix.cheeetahkeyboard.ui.settings.SettingActivity;
import com.velrinix.cheeetahkeyboard.ui.theme.ThemeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import preferences.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The home screen with its delays run and the keyboard-settings start they may ask for dropped. */
    private static MainActivity home() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Four seconds covers the 3.5 s menu delay and the settings check half a second later, as
        // the first test times them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private static String next(Activity activity) {
        // Gives the component's class name, or the action for an intent naming no component, such
        // as the settings one; with nothing started it throws NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    @Test
    public void menuShowsAfterDelayAndMissingKeyboardSendsToSettings() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View progress = activity.findViewById(R.id.progress_bar);
        View menu = activity.findViewById(R.id.main_menu);
        // At 3.4 s the swap has not happened; the next 100 ms, 3.5 s in all, hides the progress
        // bar and shows the menu.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3400));
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.INVISIBLE, menu.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.INVISIBLE, progress.getVisibility());
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Half a second later, with this keyboard not enabled, the input-method settings open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, next(activity));
        // The stored emoji height is 40% of keyboard_height with integer division, e.g. 250 px
        // gives 10000 / 100 = 100.
        int keyboardHeight = activity.getResources().getDimensionPixelSize(R.dimen.keyboard_height);
        assertEquals(keyboardHeight * 40 / 100, new PreferenceStore(activity).getInt("emoji_height"));

        // Left before the delays end, the home screen neither reveals its menu nor opens settings.
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        // The controller takes the activity to destroyed before any delay is due, so the four
        // seconds that follow find it already gone.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, left.get().findViewById(R.id.progress_bar).getVisibility());
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void menuTilesOpenTheirScreenOnlyWhenKeyboardIsReady() {
        MainActivity activity = home();
        ShadowActivity shadow = shadowOf(activity);
        // Robolectric starts with no enabled input method, so a tile click opens input-method
        // settings instead of its screen.
        activity.findViewById(R.id.theme).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, next(activity));

        // Enabled but not chosen: the input method picker shows, no screen opens.
        Application app = RuntimeEnvironment.getApplication();
        // Describes this app's CustomKeyboard service; its id, written to DEFAULT_INPUT_METHOD
        // below, is what makes the keyboard the chosen one.
        InputMethodInfo keyboard = new InputMethodInfo(app.getPackageName(),
                CustomKeyboard.class.getName(), "Photo Keyboard", null);
        shadowOf(app.getSystemService(InputMethodManager.class))
                .setEnabledInputMethodInfoList(List.of(keyboard));
        activity.findViewById(R.id.setting).performClick();
        assertNull(shadow.getNextStartedActivity());

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, keyboard.getId());
        // Parallel arrays: clicking tiles[i] must start screens[i], one started intent per click,
        // read back in order.
        int[] tiles = {R.id.theme, R.id.store, R.id.language, R.id.setting};
        Class<?>[] screens = {ThemeActivity.class, BackgroundActivity.class, LanguageActivity.class, SettingActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), next(activity));
        }
    }

    /** The drawer's state changes when a row of the open drawer is clicked on a new home screen. */
    private static List<Integer> drawerStatesAfterClicking(int row) {
        MainActivity activity = home();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opened without animation so the drawer is already settled before the listener is added;
        // only changes caused by the row click are recorded.
        drawer.openDrawer(GravityCompat.START, false);
        List<Integer> states = new ArrayList<>();
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int state) {
                states.add(state);
            }
        });
        activity.findViewById(row).performClick();
        return states;
    }

    @Test
    public void drawerRowsEachDoTheirOwnThing() {
        // The closing slide never settles here: that it starts is what Back is seen to do.
        assertEquals(List.of(DrawerLayout.STATE_SETTLING), drawerStatesAfterClicking(R.id.back_icon));
        // The back row behaves like the back icon and starts the close.
        assertEquals(List.of(DrawerLayout.STATE_SETTLING), drawerStatesAfterClicking(R.id.cl_back));
        MainActivity activity = home();
        String pkg = activity.getPackageName();

        activity.findViewById(R.id.cl_feedback).performClick();
        // The feedback dialog's title text becomes the subject of a SENDTO mailto intent, and
        // publishing closes the dialog.
        Dialog feedback = ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing());
        ((EditText) feedback.findViewById(R.id.titleEd)).setText("Keys");
        feedback.findViewById(R.id.publishBtn).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("Keys", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertFalse(feedback.isShowing());

        activity.findViewById(R.id.cl_rate).performClick();
        // Rate starts a market details link for this package.
        assertEquals("market://details?id=" + pkg, shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.cl_share).performClick();
        // Share wraps an ACTION_SEND in a chooser; its text ends with the same details link,
        // whatever comes before it.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + pkg));

        activity.findViewById(R.id.cl_privacy).performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), privacy.getComponent().getClassName());
        // The privacy intent is launched for real so its WebView can be checked for the policy URL
        // string resource.
        Activity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get();
        WebView web = page.findViewById(R.id.privacyPolicyWebView);
        assertEquals(page.getString(R.string.privacy_policy_url), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void backOnHomeOpensExitDialogWhoseAnswersFinish() {
        MainActivity activity = home();
        // Back does not finish home; it starts DialogActivity to ask.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        Intent exit = shadowOf(activity).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), exit.getComponent().getClassName());

        for (int answer : new int[] {R.id.btn_exit_yes, R.id.btn_exit_no}) {
            // Each answer gets a fresh dialog activity from the same exit intent, and both yes and
            // no finish that dialog; the home screen's state after an answer is not checked here.
            Activity dialog = Robolectric.buildActivity(DialogActivity.class, exit).setup().get();
            dialog.findViewById(answer).performClick();
            assertTrue(dialog.isFinishing());
        }
    }
}
