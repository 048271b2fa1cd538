/*
 * Launches screens through Robolectric activity controllers with native graphics, running each
 * one's main-looper delays before looking at it. It then prints the shown view tree and renders
 * the decor view into a bitmap saved as PNG. The typing path drives a KeyboardHost instead and
 * prints the field's text, with no activity launched.
 */
package com.velrinix.cheeetahkeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fancyledkeyboard.photokeyboardaps.R;
import com.velrinix.cheeetahkeyboard.android.KeyboardHost;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would, under Robolectric (not one of the tests; see the README):
 * the launcher screen, its delays, Start, and the screen it ends on printed and drawn to a PNG.
 * -Dstart.activity=<class> starts that screen instead; -Dstart.type=<text> starts the keyboard
 * for a text field and types the text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The start.type property is checked first, so it wins over start.activity.
        String text = System.getProperty("start.type");
        if (text != null) {
            KeyboardHost host = new KeyboardHost("en_US", InputType.TYPE_CLASS_TEXT);
            host.type(text);
            System.out.println("Field holds: \"" + host.text() + "\"");
            return;
        }
        String name = System.getProperty("start.activity");
        // Without start.activity the package manager's launch intent for this app is used.
        Intent intent = name != null
                ? new Intent().setClassName(RuntimeEnvironment.getApplication(), name)
                : RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = launch(intent);
        // Only the default launch clicks startButton, then launches whatever activity that click
        // started; a screen named by property is shown as it opens.
        if (name == null) {
            activity.findViewById(R.id.startButton).performClick();
            activity = launch(shadowOf(activity).getNextStartedActivity());
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        print(root);
        // Sized to the laid-out decor view; createBitmap throws if either side is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if target does
        // not exist there.
        String png = "target/start-" + activity.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + png);
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The intent must name a component whose class is an Activity, else this throws.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // After setup has taken the activity to resumed and visible, seven seconds of main-looper
        // time let posted delays fire before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        return activity;
    }

    private static void print(View view) {
        // A hidden view is skipped with its whole subtree; shown ones print depth first as
        // resource entry name or '-', class, and quoted text for a TextView.
        if (!view.isShown()) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(id + " " + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
