/*
 * Binds a sound list card. inflate builds R.layout.sound_item and passes the root to bind, which
 * finds a main layout, an apply button, an inner card and a title. It returns them together with
 * the root card. The root here is a CardView, so getRoot returns a CardView, and bind casts to
 * that type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fancyledkeyboard.photokeyboardaps.R;

public final class SoundItemBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final Button applyButton;

  /**
   * Typed as CardView; bind's assignment throws ClassCastException if the view found under
   * sound_image is of another class.
   */
  @NonNull
  public final CardView soundImage;

  @NonNull
  public final TextView soundTitle;

  private SoundItemBinding(@NonNull CardView rootView, @NonNull ConstraintLayout mainLayout,
      @NonNull Button applyButton, @NonNull CardView soundImage, @NonNull TextView soundTitle) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.applyButton = applyButton;
    this.soundImage = soundImage;
    this.soundTitle = soundTitle;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SoundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; the view is added to it only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.sound_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SoundItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // The lookups run in the order layoutMain, sound_apply, sound_image, sound_title. A break at
    // any step skips the return and goes to the exception below.
    missingId: {
      id = R.id.layoutMain;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.sound_apply;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.sound_image;
      CardView soundImage = ViewBindings.findChildViewById(rootView, id);
      if (soundImage == null) {
        break missingId;
      }

      id = R.id.sound_title;
      TextView soundTitle = ViewBindings.findChildViewById(rootView, id);
      if (soundTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a CardView.
      return new SoundItemBinding((CardView) rootView, mainLayout, applyButton, soundImage,
          soundTitle);
    }
    // If layoutMain is found but sound_apply is not, id equals R.id.sound_apply, and the message
    // carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
