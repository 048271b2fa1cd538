/*
 * Binds the grid screen layout: a back button, title text, item list and an included banner, which
 * is wrapped in its own BannerBinding. inflate reads the theme layout and calls bind, which finds
 * each child in order and stops at the first absent one. The root is offered as both getRoot and
 * getRootView, which return the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.fancyledkeyboard.photokeyboardaps.R;

/**
 * Binding for the grid screens (themes, backgrounds, colours, fonts, key shapes, key colours,
 * sounds); the banner is an include bound by its own binding.
 */
public final class ThemeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * Holds the nested binding, not a view; its getRoot gives the banner's LinearLayout, and its
   * bannerAdView field gives the ad view inside.
   */
  @NonNull
  public final BannerBinding bannerView;

  @NonNull
  public final RecyclerView themesRecyclerView;

  @NonNull
  public final TextView toolbarTitle;

  private ThemeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull BannerBinding bannerView, @NonNull RecyclerView themesRecyclerView,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bannerView = bannerView;
    this.themesRecyclerView = themesRecyclerView;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.banner_view;
      // The include's root is fetched as a plain View because BannerBinding.bind checks its type
      // by casting it to LinearLayout.
      View bannerViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewRoot == null) {
        break missingId;
      }
      // A failure inside this nested bind throws from BannerBinding with its own id,
      // banner_ad_view, not banner_view, and skips the remaining lookups here.
      BannerBinding bannerView = BannerBinding.bind(bannerViewRoot);

      id = R.id.themes_recycler_view;
      RecyclerView themesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (themesRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only after all four finds and the nested bind succeed; the root must be a
      // ConstraintLayout for this cast.
      return new ThemeBinding((ConstraintLayout) rootView, backButton, bannerView,
          themesRecyclerView, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
