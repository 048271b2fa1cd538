/*
 * Binds one settings menu row. inflate builds R.layout.setting_menu_item and calls bind, which
 * finds the icon and the title by id and uses the root itself as the row layout. In the result,
 * rootView and menuLayout refer to the same ConstraintLayout object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fancyledkeyboard.photokeyboardaps.R;

public final class SettingMenuItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final TextView menuTitle;

  private SettingMenuItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView menuIcon,
      @NonNull ConstraintLayout menuLayout, @NonNull TextView menuTitle) {
    this.rootView = rootView;
    this.menuIcon = menuIcon;
    this.menuLayout = menuLayout;
    this.menuTitle = menuTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached, then adding the view only when attachToParent is true, lets the parent
    // supply layout params without the inflater attaching the view.
    View root = inflater.inflate(R.layout.setting_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingMenuItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // A break leaves this block with id set to the id of the lookup that failed.
    missingId: {
      id = R.id.im_menu_icon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      // The row layout is the root itself, which findChildViewById cannot return because it
      // searches only the root's descendants. It is cast directly, with no null check and no id to
      // report, and a non-ConstraintLayout root throws ClassCastException here, before
      // tv_menu_title is looked up.
      ConstraintLayout menuLayout = (ConstraintLayout) rootView;

      id = R.id.tv_menu_title;
      TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      return new SettingMenuItemBinding((ConstraintLayout) rootView, menuIcon, menuLayout,
          menuTitle);
    }
    // Only the icon and title lookups can reach this line. If the icon is missing, the message
    // names im_menu_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
