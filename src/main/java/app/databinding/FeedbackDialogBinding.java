/*
 * Binds the feedback dialog layout to typed fields. inflate builds the view tree from
 * R.layout.feedback_dialog, adds it to a parent if asked, and passes the root to bind. bind looks
 * up six child views by id and returns a binding that holds them. The lookups run in a fixed order
 * inside a labeled block, and the first one that finds nothing skips the constructor and goes to
 * the shared error path.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fancyledkeyboard.photokeyboardaps.R;

public final class FeedbackDialogBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it with the view it was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText descriptionEdit;

  @NonNull
  public final ConstraintLayout feedbackLayout;

  @NonNull
  public final Button publishButton;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final EditText titleEdit;

  private FeedbackDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText descriptionEdit, @NonNull ConstraintLayout feedbackLayout,
      @NonNull Button publishButton, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull EditText titleEdit) {
    this.rootView = rootView;
    this.descriptionEdit = descriptionEdit;
    this.feedbackLayout = feedbackLayout;
    this.publishButton = publishButton;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.titleEdit = titleEdit;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is attached to
   * nothing.
   */
  @NonNull
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params. attachToParent
    // alone then decides whether addView runs.
    View root = inflater.inflate(R.layout.feedback_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // A break anywhere in this block jumps past the return to the exception below, while id still
    // holds the id of the lookup that failed.
    missingId: {
      id = R.id.descEd;
      EditText descriptionEdit = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEdit == null) {
        break missingId;
      }

      id = R.id.feedback;
      ConstraintLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.publishBtn;
      Button publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      // The layout's second text view, from the app's own R class.
      id = R.id.text2;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.titleEd;
      EditText titleEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new FeedbackDialogBinding((ConstraintLayout) rootView, descriptionEdit,
          feedbackLayout, publishButton, primaryText, secondaryText, titleEdit);
    }
    // For example, if descEd is found but feedback is not, id equals R.id.feedback and the message
    // ends with that id's full resource name, such as package:id/feedback.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
