package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.custom.adshelper.customViews.BannerAdView;
import com.fancyledkeyboard.photokeyboardaps.R;

/**
 * Binding for the banner layout that screens include; only bind is offered, as the layout is
 * always inflated through an include.
 */
public final class BannerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerAdView bannerAdView;

  private BannerBinding(@NonNull LinearLayout rootView, @NonNull BannerAdView bannerAdView) {
    this.rootView = rootView;
    this.bannerAdView = bannerAdView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      id = R.id.banner_ad_view;
      BannerAdView bannerAdView = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for the cast.
      return new BannerBinding((LinearLayout) rootView, bannerAdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
