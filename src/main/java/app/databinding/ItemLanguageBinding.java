/*
 * Binds a language list item, one check box and one label, to typed fields. inflate builds
 * R.layout.item_language and calls bind. bind returns a binding only when both children are found;
 * otherwise it throws an exception naming the view it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fancyledkeyboard.photokeyboardaps.R;

public final class ItemLanguageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox enableCheckBox;

  @NonNull
  public final TextView languageText;

  private ItemLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox enableCheckBox, @NonNull TextView languageText) {
    this.rootView = rootView;
    this.enableCheckBox = enableCheckBox;
    this.languageText = languageText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then calling addView only on request, keeps the parent's layout
    // params without letting the inflater attach the view.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // The check box is looked up first, so if both views are absent the message names cb_enable
    // and tv_language is never searched for.
    missingId: {
      id = R.id.cb_enable;
      AppCompatCheckBox enableCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (enableCheckBox == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemLanguageBinding((ConstraintLayout) rootView, enableCheckBox, languageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
