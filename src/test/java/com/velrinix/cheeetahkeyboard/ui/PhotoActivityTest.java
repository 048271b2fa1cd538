/*
 * Drives the photo screen through a full pick. A click on the keyboard image starts a pick intent,
 * and the stub content provider answers the lookup of the returned uri with one file path. The
 * screen then decodes that file. A decodable image leads to the preview and, on apply, to saved
 * preferences and a finished screen. An empty lookup, a non-image or a corrupt image each lead to
 * an error toast and no apply button. The helper pick sets the provider's static path before it
 * builds the activity, so each pick decides what that activity's query returns.
 */
package com.velrinix.cheeetahkeyboard.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.fancyledkeyboard.photokeyboardaps.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import preferences.PreferenceStore;

/** A picked image comes back through the result launcher, is resolved by "_data" and applied. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoActivityTest {

    /**
     * Gives each test a fresh directory for its image files, which is removed after the test.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /**
     * Reads the preferences the activity writes; the assertions depend on both seeing the same
     * stored values.
     */
    private final PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication());

    /** The media provider: every uri has one row whose "_data" is {@link #path}, none for null. */
    public static class Media extends ContentProvider {
        /**
         * Static, so pick can set it before the provider instance exists; null makes every query
         * return an empty cursor.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The cursor takes the requested projection as its columns, but each row holds one
            // value, so a query must ask for exactly one column or addRow throws.
            MatrixCursor cursor = new MatrixCursor(columns);
            if (path != null) {
                cursor.addRow(new Object[] {path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Registers the provider under the media store authority so the activity's lookup reaches
     * Media; it is registered again on each call, and one test picks three times.
     */
    private static Activity pick(String path) {
        Media.path = path;
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Activity activity = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        activity.findViewById(R.id.keyboard_image).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, started.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, started.intent.getData());
        // Media ignores the uri, so the id appended here does not change what the lookup returns.
        Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7");
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // Runs the work the result callback posted to the main looper, so the checks that follow
        // see its outcome.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void pickedImageIsPreviewedAndApplyMakesItTheKeyboardPhoto() throws Exception {
        File png = folder.newFile("photo.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        Activity activity = pick(png.getPath());
        // After a successful decode the hint text is hidden and the preview is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.pick_photo_text).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.keyboard_preview).getVisibility());

        activity.findViewById(R.id.apply_button).performClick();

        assertTrue(store.getBoolean("enable_photo_keyboard"));
        assertEquals(png.getPath(), store.getString("photo_keyboard"));
        assertEquals(4, store.getInt("background_status"));
        assertFalse(store.getBoolean("enable_background_keyboard"));
        assertTrue(activity.isFinishing());
        // A fresh screen loads the saved path by itself, so a non-null drawable shows the path was
        // stored and still decodes.
        Activity again = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        assertNotNull(((ImageView) again.findViewById(R.id.keyboard_image)).getDrawable());
    }

    @Test
    public void pickedFileThatIsNoImageShowsTheErrorAndSavesNothing() throws Exception {
        // Named .png but holding text, so only decoding, not the file name, can reject it.
        File text = folder.newFile("notes.png");
        Files.writeString(text.toPath(), "not an image");
        Activity activity = pick(text.getPath());

        assertEquals(activity.getString(R.string.show_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.apply_button).getVisibility());
        assertFalse(store.contains("photo_keyboard"));

        // Nothing found for the picked content, or a file whose header reads but whose image doesn't.
        pick(null);
        // Toasts add up across the test: one from the text file and one from this empty lookup.
        assertEquals(2, ShadowToast.shownToastCount());
        File damaged = folder.newFile("damaged.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", damaged);
        // Bytes 0 to 40 stay, which covers the 8-byte signature and the 25-byte header chunk, and
        // so do the last 12, the size of a PNG end chunk with its length, type and CRC.
        byte[] bytes = Files.readAllBytes(damaged.toPath());
        // The image data between the header chunk and the end chunk is overwritten.
        Arrays.fill(bytes, 41, bytes.length - 12, (byte) 0xFF);
        Files.write(damaged.toPath(), bytes);
        activity = pick(damaged.getPath());
        // The third toast of the test; as with the text file, the apply button stays hidden.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(View.GONE, activity.findViewById(R.id.apply_button).getVisibility());
    }
}
