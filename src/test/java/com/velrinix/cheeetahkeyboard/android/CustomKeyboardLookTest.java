/*
 * Checks that the look chosen in the preference store reaches the keyboard view. The tests write
 * background, photo, key colour, font, key shape and layout preferences to the store. They then
 * build a KeyboardHost and read its view's background drawable, or draw the view into a bitmap and
 * read the paint it used. Native graphics mode is on so that drawing and PNG decoding produce real
 * pixels and sizes.
 */
package com.velrinix.cheeetahkeyboard.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.view.View;

import com.fancyledkeyboard.photokeyboardaps.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import preferences.PreferenceStore;

/** What the keyboard looks like, as the look screens chose it in the preference store. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomKeyboardLookTest {

    @Rule public TemporaryFolder folder = new TemporaryFolder();

    private final Context app = RuntimeEnvironment.getApplication();
    private final PreferenceStore store = new PreferenceStore(app);

    /**
     * A new host is built on every call, so each result reflects the preferences stored just
     * before it.
     */
    private Drawable background() {
        return new KeyboardHost("en_US", InputType.TYPE_CLASS_TEXT).view().getBackground();
    }

    @Test
    public void backgroundStatusChoosesWhatIsBehindTheKeys() throws Exception {
        // Status 3 selects a solid colour, and colour index 4 comes out as keyboardColor3, one
        // lower.
        store.putInt("background_status", 3);
        store.putInt("color_keyboard", 4);
        assertEquals(app.getColor(R.color.keyboardColor3), ((ColorDrawable) background()).getColor());

        // Status 2 selects a drawable background; index 1 gives the store2 drawable, compared by
        // its solid colour.
        store.putInt("background_status", 2);
        store.putInt("background_keyboard", 1);
        assertEquals(((GradientDrawable) app.getDrawable(R.drawable.store2)).getColor().getDefaultColor(),
                ((GradientDrawable) background()).getColor().getDefaultColor());

        File photo = folder.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 300x100 PNG written to the temporary folder, used as the photo background.
            Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        store.putInt("background_status", 4);
        store.putString("photo_keyboard", photo.getPath());
        Bitmap shown = ((BitmapDrawable) background()).getBitmap();
        // The 300x100 photo is shown as a 200x400 bitmap, so the background is a resized copy, not
        // the file's own size.
        assertEquals(200, shown.getWidth());
        assertEquals(400, shown.getHeight());
    }

    /**
     * Draws the view at its current size. The view must already be laid out, because a bitmap of
     * width or height 0 cannot be created.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void keysAreDrawnInTheChosenColourFontAndShape() {
        store.putInt("color_key", 3);
        store.putInt("font_key", 2);
        LatinKeyboardViewEnglish view = new KeyboardHost("en_US", InputType.TYPE_CLASS_TEXT).view();
        Bitmap plain = draw(view);
        // The view's paint is read reflectively after a draw, since that is when it takes the key
        // colour and font.
        Paint paint = ReflectionHelpers.getField(view, "paint");
        // Key colour 3 is painted as keyboardColor1.
        assertEquals(app.getColor(R.color.keyboardColor1), paint.getColor());
        assertNotNull(paint.getTypeface());

        store.putBoolean("enable_button_key", true);
        store.putInt("button_key", 4);
        // The same view, drawn again after a key shape is stored, gives different pixels, so the
        // shape is read when drawing, not when the view is built.
        assertFalse(plain.sameAs(draw(view)));
    }

    @Test
    public void keyboardKeyPicksTheLayoutAndItsKeyPaint() {
        // Layout 10 gives a black keyboard background and a gradient key paint.
        store.putInt("keyboard_key", 10);
        LatinKeyboardViewEnglish view = new KeyboardHost("en_US", InputType.TYPE_CLASS_TEXT).view();
        assertEquals(app.getColor(R.color.black), ((ColorDrawable) view.getBackground()).getColor());
        draw(view);
        Paint paint = ReflectionHelpers.getField(view, "paint");
        assertTrue(paint.getShader() instanceof LinearGradient);

        // A chosen key colour replaces the layout's gradient: after the next draw the shader is
        // gone and the paint is black.
        store.putInt("color_key", 2);
        draw(view);
        assertNull(paint.getShader());
        assertEquals(app.getColor(R.color.black), paint.getColor());
    }
}
