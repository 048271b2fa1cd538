/*
 * Wraps the exit dialog layout and exposes its two buttons as typed fields. Either inflate
 * overload inflates the layout and passes its root to bind. bind looks up both buttons in a fixed
 * order and builds the binding only when both are found; otherwise it throws, naming the first
 * absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.fancyledkeyboard.photokeyboardaps.R;

/**
 * Binding for the exit dialog: the Yes and No buttons.
 */
public final class ExitDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExitNo;

  @NonNull
  public final Button btnExitYes;

  private ExitDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnExitNo,
      @NonNull Button btnExitYes) {
    this.rootView = rootView;
    this.btnExitNo = btnExitNo;
    this.btnExitYes = btnExitYes;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the new root.
    // Attachment, when asked for, happens in the next step, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.btn_exit_no;
      Button btnExitNo = ViewBindings.findChildViewById(rootView, id);
      if (btnExitNo == null) {
        break missingId;
      }

      id = R.id.btn_exit_yes;
      Button btnExitYes = ViewBindings.findChildViewById(rootView, id);
      if (btnExitYes == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new ExitDialogBinding((LinearLayout) rootView, btnExitNo, btnExitYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
