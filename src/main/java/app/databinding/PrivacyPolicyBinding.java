/*
 * Binds the privacy policy layout, whose one required child is a WebView. inflate reads the layout
 * and calls bind, which finds the WebView under the root or throws naming its id. The root is
 * offered under both getRoot and getRootView, which return the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fancyledkeyboard.photokeyboardaps.R;

/**
 * Binding for the privacy policy screen, a single WebView.
 */
public final class PrivacyPolicyBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView privacyPolicyWebView;

  private PrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView privacyPolicyWebView) {
    this.rootView = rootView;
    this.privacyPolicyWebView = privacyPolicyWebView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // PrivacyPolicyActivity reads the root under this name.
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The view is attached by the following addView when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      // This id is camel case in the layout, unlike the snake case ids of the other screens.
      // Renaming it in the layout changes this R.id name, and the lookup must follow.
      id = R.id.privacyPolicyWebView;
      WebView privacyPolicyWebView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyWebView == null) {
        break missingId;
      }

      return new PrivacyPolicyBinding((ConstraintLayout) rootView, privacyPolicyWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
