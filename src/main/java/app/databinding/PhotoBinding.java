/*
 * Binds the photo keyboard screen: an apply button, a back button, a circular keyboard image, a
 * preview image and a pick-photo text, all required. inflate calls bind, which finds each view
 * under the root in turn and throws on the first absent one. A binding object therefore only
 * exists with all five fields set. The root is read through getRootView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fancyledkeyboard.photokeyboardaps.R;
import com.velrinix.cheeetahkeyboard.ui.circle.CircleImageView;

/**
 * Binding for the photo keyboard screen; applyButton and keyboardPreview start hidden.
 */
public final class PhotoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final ImageView backButton;

  /**
   * CircleImageView comes from the keyboard UI package, so the layout's keyboard_image view must
   * be of that type, or assigning the generic lookup's result throws ClassCastException.
   */
  @NonNull
  public final CircleImageView keyboardImage;

  @NonNull
  public final ImageView keyboardPreview;

  @NonNull
  public final TextView pickPhotoText;

  private PhotoBinding(@NonNull ConstraintLayout rootView, @NonNull Button applyButton,
      @NonNull ImageView backButton, @NonNull CircleImageView keyboardImage,
      @NonNull ImageView keyboardPreview, @NonNull TextView pickPhotoText) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.backButton = backButton;
    this.keyboardImage = keyboardImage;
    this.keyboardPreview = keyboardPreview;
    this.pickPhotoText = pickPhotoText;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static PhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only shapes the layout params; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      // Order matters only for the error: with both apply_button and keyboard_image absent, the
      // exception names apply_button, as its check runs first.
      id = R.id.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.keyboard_image;
      CircleImageView keyboardImage = ViewBindings.findChildViewById(rootView, id);
      if (keyboardImage == null) {
        break missingId;
      }

      id = R.id.keyboard_preview;
      ImageView keyboardPreview = ViewBindings.findChildViewById(rootView, id);
      if (keyboardPreview == null) {
        break missingId;
      }

      id = R.id.pick_photo_text;
      TextView pickPhotoText = ViewBindings.findChildViewById(rootView, id);
      if (pickPhotoText == null) {
        break missingId;
      }

      // Reached after all five checks pass; a root of another type throws ClassCastException here.
      return new PhotoBinding((ConstraintLayout) rootView, applyButton, backButton,
          keyboardImage, keyboardPreview, pickPhotoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
