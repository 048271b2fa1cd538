/*
 * Lets the user pick an image from the device, previews it and, once confirmed, saves its file
 * path as the keyboard's photo background. onCreate inflates the layout, wires the back and image
 * taps, and shows any photo already saved. Tapping the image runs launchPicker, and the result
 * comes back in handlePickResult. That method resolves a file path into photoPath, checks that the
 * file decodes, fills the round image and the preview, and arms the apply button with that path.
 * applyPhotoKeyboard then writes the choice to PreferenceStore and closes the screen.
 */
package com.velrinix.cheeetahkeyboard.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.fancyledkeyboard.photokeyboardaps.R;
import com.velrinix.cheeetahkeyboard.ui.circle.CircleImageView;

import app.databinding.PhotoBinding;

import helpers.ActivityHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import utils.PathUtils;
import preferences.PreferenceStore;

public final class PhotoActivity extends AppCompatActivity {
    /**
     * Set once in onCreate; each access below checks it through Intrinsics, which throws instead
     * of returning null if onCreate has not assigned it yet.
     */
    private PhotoBinding binding;
    /**
     * Lazily built PreferenceStore, created on the first getAppPrefs call with this activity as
     * its context.
     */
    private final Lazy appPrefs;
    /**
     * Registered in the constructor so it exists before the activity starts, as the Activity
     * Result API requires; its callback is handlePickResult.
     */
    private ActivityResultLauncher<Intent> pickImageLauncher;

    /**
     * Runs when the picker returns. A result code other than RESULT_OK, such as a cancel, or a
     * result with no Intent, returns without any toast. Otherwise photoPath is reset first, so a
     * failed resolve cannot reuse the previous pick's path.
     */
    private static final void handlePickResult(PhotoActivity activity, ActivityResult result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                activity.photoPath = null;
                // On API 30+ the file path is read from the "_data" column of the picked content
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Uri contentUri = data.getData();
                    String[] filePathColumn = { "_data" };
                    Cursor cursor;
                    if (contentUri != null) {
                        // Only the "_data" column is requested; a null Uri skips the query and
                        // leaves photoPath null.
                        cursor = activity.getContentResolver().query(contentUri, filePathColumn, null, null, null);
                    } else {
                        cursor = null;
                    }
                    if (cursor != null) {
                        // The resolved path is stored in photoPath, and the steps below only ever
                        // use that field. An empty result leaves it null.
                        if (cursor.moveToFirst()) {
                            activity.photoPath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                        }
                        cursor.close();
                    }
                } else {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        // Below API 30 the path comes from PathUtils instead of a cursor query.
                        activity.photoPath = PathUtils.INSTANCE.getPath(activity, selectedImage);
                    }
                }

                // This is the path from the latest pick. A pick that resolves no path shows the
                // error toast.
                String path = activity.photoPath;
                if (path != null) {
                    // isValidImage reads only the image bounds, so files the decoder cannot parse
                    // are rejected before any full bitmap is built.
                    if (activity.isValidImage(path)) {
                        PhotoBinding photoBinding = activity.binding;
                        if (photoBinding == null) {
                            // throwUninitializedPropertyAccessException always throws, so the null
                            // assignment after it never runs; the same pattern repeats below.
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            photoBinding = null;
                        }

                        // Hides the prompt text once a usable image has been chosen.
                        photoBinding.pickPhotoText.setVisibility(View.GONE);

                        photoBinding = activity.binding;
                        if (photoBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            photoBinding = null;
                        }

                        CircleImageView keyboardImage = photoBinding.keyboardImage;
                        Bitmap bitmap = BitmapFactory.decodeFile(path);
                        // The full decode can fail even though the bounds check passed.
                        if (bitmap == null) {
                            Toast.makeText(activity, activity.getString(R.string.show_error), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        keyboardImage.setImageBitmap(bitmap);

                        photoBinding = activity.binding;
                        if (photoBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            photoBinding = null;
                        }

                        photoBinding.applyButton.setVisibility(View.VISIBLE);

                        photoBinding = activity.binding;
                        if (photoBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            photoBinding = null;
                        }

                        // The file is decoded a second time for the preview, so each of the two
                        // views gets its own bitmap.
                        Bitmap previewBitmap = BitmapFactory.decodeFile(path);
                        photoBinding.keyboardPreview.setImageBitmap(previewBitmap);
                        photoBinding = activity.binding;
                        if (photoBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            photoBinding = null;
                        }

                        photoBinding.keyboardPreview.setVisibility(View.VISIBLE);

                        photoBinding = activity.binding;
                        if (photoBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            photoBinding = null;
                        }

                        // The lambda captures this pick's path. A later successful pick replaces
                        // the listener, so apply saves the newest valid choice.
                        photoBinding.applyButton.setOnClickListener((view) -> applyPhotoKeyboard(activity, path, view));
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.show_error), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, activity.getString(R.string.show_error), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Turns off the background and color keyboard flags and turns on the photo flag, so of these
     * three modes only photo is on. It stores the path under "photo_keyboard", sets
     * "background_status" to 4, confirms with a toast and leaves the screen.
     */
    private static final void applyPhotoKeyboard(PhotoActivity activity, String path, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(path, "$path");
        PreferenceStore prefs = activity.getAppPrefs();
        prefs.putBoolean("enable_background_keyboard", false);
        prefs.putBoolean("enable_color_keyboard", false);
        prefs.putBoolean("enable_photo_keyboard", true);
        prefs.putString("photo_keyboard", path);
        prefs.putInt("background_status", 4);
        Toast.makeText(activity, activity.getString(R.string.aplply_changes), Toast.LENGTH_SHORT).show();
        activity.onBackPressed();
    }

    /**
     * This holds the file path resolved from the latest pick, or null when it resolved none.
     */
    private String photoPath;

    /**
     * Decodes with inJustDecodeBounds, which fills only outWidth and outHeight. BitmapFactory sets
     * both to -1 when the file cannot be decoded, so a text file gives -1 and false, while a
     * 640x480 JPEG gives 640 and 480 and true.
     */
    private final boolean isValidImage(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        return options.outWidth != -1 && options.outHeight != -1;
    }

    private final PreferenceStore getAppPrefs() {
        return (PreferenceStore) this.appPrefs.getValue();
    }

    /**
     * Shows the saved photo only when "enable_photo_keyboard" is true. When decodeFile returns
     * null, the not-null check throws NullPointerException, and the catch leaves the layout's
     * default image in place.
     */
    private final void loadSavedPhoto() {
        try {
            if (this.getAppPrefs().getBoolean("enable_photo_keyboard")) {
                PhotoBinding photoBinding = this.binding;
                if (photoBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    photoBinding = null;
                }

                CircleImageView keyboardImage = photoBinding.keyboardImage;
                Bitmap bitmap = BitmapFactory.decodeFile(this.getAppPrefs().getString("photo_keyboard"));
                Intrinsics.checkNotNullExpressionValue(bitmap, "decodeFile(\n            …                        )");
                keyboardImage.setImageBitmap(bitmap);
            }
        } catch (NullPointerException e) {
            // The saved photo is missing or could not be decoded
        }

    }

    private static final void onBackClick(PhotoActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

    private static final void onPickClick(PhotoActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.launchPicker();
    }

    /**
     * From API 30 this uses ACTION_PICK on the external images collection, which matches the
     * "_data" query in handlePickResult. Below that, setAction replaces ACTION_PICK with
     * ACTION_GET_CONTENT, the MIME type comes from R.string.imagesFile, and the intent is wrapped
     * in a chooser titled "Select Picture".
     */
    private final void launchPicker() {
        Intent intent;
        ActivityResultLauncher<Intent> launcher;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            launcher = this.pickImageLauncher;
        } else {
            Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
            photoPickerIntent.setType(this.getString(R.string.imagesFile));
            photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
            launcher = this.pickImageLauncher;
            intent = Intent.createChooser(photoPickerIntent, "Select Picture");
        }

        launcher.launch(intent);
    }

    /**
     * binding must be assigned before setContentView and the listeners, and loadSavedPhoto runs
     * last because it reads binding.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupWindow(this);
        PhotoBinding inflate = PhotoBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        PhotoBinding photoBinding = this.binding;
        if (photoBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            photoBinding = null;
        }

        this.setContentView(photoBinding.getRootView());
        photoBinding = this.binding;
        if (photoBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            photoBinding = null;
        }

        photoBinding.backButton.setOnClickListener((view) -> onBackClick(this, view));

        photoBinding = this.binding;
        if (photoBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            photoBinding = null;
        }

        photoBinding.keyboardImage.setOnClickListener((view) -> onPickClick(this, view));

        this.loadSavedPhoto();
    }

    /**
     * Both final fields are set during construction: preference access waits until first use,
     * while the result launcher is registered early.
     */
    public PhotoActivity() {
        this.appPrefs = LazyKt.lazy(new Function0<PreferenceStore>() {
            @Override
            public final PreferenceStore invoke() {
                return new PreferenceStore(PhotoActivity.this);
            }
        });
        ActivityResultLauncher<Intent> launcher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (result) -> handlePickResult(this, result));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul\u2026}\n            }\n        }");
        this.pickImageLauncher = launcher;
    }
}
