/*
 * Binds the more-menu layout from an already inflated root. bind looks up fifteen views: a back
 * row and rate, share, privacy and feedback rows, each with a container, an icon and a text. It
 * returns a binding holding them. The lookups run alphabetically by id name, from back_icon to
 * share_text. The first one that finds nothing ends the sequence and leads to an exception naming
 * that id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fancyledkeyboard.photokeyboardaps.R;

public final class MoreMenuBinding {
  /**
   * Private; set to the root passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView backText;

  /**
   * The row containers come from the cl_ ids. The icon and text fields are separate lookups from
   * the root, not children read from these layouts.
   */
  @NonNull
  public final ConstraintLayout backLayout;

  @NonNull
  public final ConstraintLayout feedbackLayout;

  @NonNull
  public final ConstraintLayout privacyLayout;

  @NonNull
  public final ConstraintLayout rateLayout;

  @NonNull
  public final ConstraintLayout shareLayout;

  @NonNull
  public final ImageView feedbackIcon;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final ImageView privacyIcon;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final ImageView rateIcon;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView shareText;

  /**
   * bind calls this only after all fifteen lookups have succeeded, so each field it assigns is
   * non-null.
   */
  private MoreMenuBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIcon,
      @NonNull TextView backText, @NonNull ConstraintLayout backLayout,
      @NonNull ConstraintLayout feedbackLayout, @NonNull ConstraintLayout privacyLayout,
      @NonNull ConstraintLayout rateLayout, @NonNull ConstraintLayout shareLayout,
      @NonNull ImageView feedbackIcon, @NonNull TextView feedbackText,
      @NonNull ImageView privacyIcon, @NonNull TextView privacyText, @NonNull ImageView rateIcon,
      @NonNull TextView rateText, @NonNull ImageView shareIcon, @NonNull TextView shareText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.backText = backText;
    this.backLayout = backLayout;
    this.feedbackLayout = feedbackLayout;
    this.privacyLayout = privacyLayout;
    this.rateLayout = rateLayout;
    this.shareLayout = shareLayout;
    this.feedbackIcon = feedbackIcon;
    this.feedbackText = feedbackText;
    this.privacyIcon = privacyIcon;
    this.privacyText = privacyText;
    this.rateIcon = rateIcon;
    this.rateText = rateText;
    this.shareIcon = shareIcon;
    this.shareText = shareText;
  }

  @NonNull
  public static MoreMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // Because each check breaks out on failure, only the first missing view is reported, even if
    // several are absent.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.back_text;
      TextView backText = ViewBindings.findChildViewById(rootView, id);
      if (backText == null) {
        break missingId;
      }

      // All five containers are checked before any row icon or text, apart from the back row.
      id = R.id.cl_back;
      ConstraintLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.cl_feedback;
      ConstraintLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.cl_privacy;
      ConstraintLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.cl_rate;
      ConstraintLayout rateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateLayout == null) {
        break missingId;
      }

      id = R.id.cl_share;
      ConstraintLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      // Because icon and text lookups follow all the containers, a layout missing both cl_share
      // and feedback_icon reports cl_share.
      id = R.id.feedback_icon;
      ImageView feedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIcon == null) {
        break missingId;
      }

      id = R.id.feedback_text;
      TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.privacy_icon;
      ImageView privacyIcon = ViewBindings.findChildViewById(rootView, id);
      if (privacyIcon == null) {
        break missingId;
      }

      id = R.id.privacy_text;
      TextView privacyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyText == null) {
        break missingId;
      }

      id = R.id.rate_icon;
      ImageView rateIcon = ViewBindings.findChildViewById(rootView, id);
      if (rateIcon == null) {
        break missingId;
      }

      id = R.id.rate_text;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_text;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new MoreMenuBinding((ConstraintLayout) rootView, backIcon, backText, backLayout,
          feedbackLayout, privacyLayout, rateLayout, shareLayout, feedbackIcon, feedbackText,
          privacyIcon, privacyText, rateIcon, rateText, shareIcon, shareText);
    }
    // For example, if only rate_text is absent, the first twelve lookups succeed, id equals
    // R.id.rate_text, and share_icon and share_text are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing id's full resource name is appended to the fixed prefix to form the exception
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
