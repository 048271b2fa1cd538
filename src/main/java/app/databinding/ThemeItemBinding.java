/*
 * Binds a theme list card. inflate builds R.layout.theme_item and passes the root to bind, which
 * finds two image views, a color layout and two text views by id. It returns them with the root
 * card. The lookups run in a fixed order, and the first id that matches nothing decides the
 * exception message. The root is held as a CardView and returned by getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fancyledkeyboard.photokeyboardaps.R;

public final class ThemeItemBinding {
  /**
   * Private; set to the root passed to bind, cast to CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView applyIcon;

  @NonNull
  public final ImageView themeImage;

  @NonNull
  public final ConstraintLayout colorLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView titleText;

  private ThemeItemBinding(@NonNull CardView rootView, @NonNull ImageView applyIcon,
      @NonNull ImageView themeImage, @NonNull ConstraintLayout colorLayout,
      @NonNull TextView nameText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.applyIcon = applyIcon;
    this.themeImage = themeImage;
    this.colorLayout = colorLayout;
    this.nameText = nameText;
    this.titleText = titleText;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that attachToParent alone decides whether addView runs;
    // the parent still supplies layout params.
    View root = inflater.inflate(R.layout.theme_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // A break leaves this block with id holding the failed lookup's id; the statements below turn
    // it into the error message.
    missingId: {
      id = R.id.iv_apply;
      ImageView applyIcon = ViewBindings.findChildViewById(rootView, id);
      if (applyIcon == null) {
        break missingId;
      }

      // The two image views are looked up separately by iv_apply and iv_image, so swapping their
      // ids in the layout would silently swap the fields.
      id = R.id.iv_image;
      ImageView themeImage = ViewBindings.findChildViewById(rootView, id);
      if (themeImage == null) {
        break missingId;
      }

      id = R.id.layoutColor;
      ConstraintLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      // Both text views are plain TextView lookups. If tv_name is missing, tv_title is not
      // searched for and the message names tv_name.
      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a CardView.
      return new ThemeItemBinding((CardView) rootView, applyIcon, themeImage, colorLayout, nameText,
          titleText);
    }
    // For example, with iv_apply and iv_image present but layoutColor absent, id equals
    // R.id.layoutColor, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
