/*
 * Binds the main screen layout from an already inflated root. bind looks up eighteen views by id
 * in a fixed order, wraps the included banner through BannerBinding.bind, and returns a binding
 * that holds them all. The first view that cannot be found stops the sequence and leads to an
 * exception naming it, so no binding is ever returned with only some views bound. The five paired
 * layouts and icons (language, photo, setting, store, theme) are separate lookups from the root.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.fancyledkeyboard.photokeyboardaps.R;

public final class MainScreenBinding {
  /**
   * Private; bind sets it to the root it was given, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a raw view; it wraps the view found under in_banner_view.
   */
  @NonNull
  public final BannerBinding bannerView;

  @NonNull
  public final ImageView menuIcon;

  /**
   * Each layout/icon pair is searched from the root, not from inside the layout, so the icon only
   * has to be somewhere under the root.
   */
  @NonNull
  public final ConstraintLayout languageLayout;

  @NonNull
  public final ImageView languageIcon;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout mainMenuLayout;

  @NonNull
  public final ConstraintLayout photoLayout;

  @NonNull
  public final ImageView photoIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout settingLayout;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final ConstraintLayout storeLayout;

  @NonNull
  public final ImageView storeIcon;

  @NonNull
  public final EditText testKeyboardEdit;

  @NonNull
  public final ConstraintLayout themeLayout;

  @NonNull
  public final ImageView themeIcon;

  @NonNull
  public final TextView labelText;

  /**
   * bind calls this only after every lookup has succeeded, so each field set here is non-null.
   */
  private MainScreenBinding(@NonNull ConstraintLayout rootView, @NonNull BannerBinding bannerView,
      @NonNull ImageView menuIcon, @NonNull ConstraintLayout languageLayout,
      @NonNull ImageView languageIcon, @NonNull LinearLayout linearContainer,
      @NonNull ConstraintLayout mainLayout, @NonNull ConstraintLayout mainMenuLayout,
      @NonNull ConstraintLayout photoLayout, @NonNull ImageView photoIcon,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout settingLayout,
      @NonNull ImageView settingIcon, @NonNull ConstraintLayout storeLayout,
      @NonNull ImageView storeIcon, @NonNull EditText testKeyboardEdit,
      @NonNull ConstraintLayout themeLayout, @NonNull ImageView themeIcon,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.menuIcon = menuIcon;
    this.languageLayout = languageLayout;
    this.languageIcon = languageIcon;
    this.linearContainer = linearContainer;
    this.mainLayout = mainLayout;
    this.mainMenuLayout = mainMenuLayout;
    this.photoLayout = photoLayout;
    this.photoIcon = photoIcon;
    this.progressBar = progressBar;
    this.settingLayout = settingLayout;
    this.settingIcon = settingIcon;
    this.storeLayout = storeLayout;
    this.storeIcon = storeIcon;
    this.testKeyboardEdit = testKeyboardEdit;
    this.themeLayout = themeLayout;
    this.themeIcon = themeIcon;
    this.labelText = labelText;
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    // A break leaves this block with id still holding the id of the lookup that failed; the code
    // below turns that id into the error message.
    missingId: {
      id = R.id.in_banner_view;
      // The included view is fetched as a plain View and null-checked before BannerBinding.bind
      // runs. A missing include is therefore reported under in_banner_view.
      View inBannerView = ViewBindings.findChildViewById(rootView, id);
      if (inBannerView == null) {
        break missingId;
      }
      // Nothing here catches exceptions, so a failure inside BannerBinding.bind goes straight to
      // the caller, and this method does not rename it.
      BannerBinding bannerView = BannerBinding.bind(inBannerView);

      // Every lookup after the banner follows the same pattern: set id, search the root, and break
      // on null.
      id = R.id.iv_menu;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.language;
      ConstraintLayout languageLayout = ViewBindings.findChildViewById(rootView, id);
      if (languageLayout == null) {
        break missingId;
      }

      id = R.id.language_icon;
      ImageView languageIcon = ViewBindings.findChildViewById(rootView, id);
      if (languageIcon == null) {
        break missingId;
      }

      id = R.id.ll_0;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.main_menu;
      ConstraintLayout mainMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainMenuLayout == null) {
        break missingId;
      }

      id = R.id.photo;
      ConstraintLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      id = R.id.photo_icon;
      ImageView photoIcon = ViewBindings.findChildViewById(rootView, id);
      if (photoIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.setting;
      ConstraintLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.setting_icon;
      ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.store;
      ConstraintLayout storeLayout = ViewBindings.findChildViewById(rootView, id);
      if (storeLayout == null) {
        break missingId;
      }

      id = R.id.store_icon;
      ImageView storeIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeIcon == null) {
        break missingId;
      }

      id = R.id.test_keyboard;
      // A found view whose class differs from the declared local type throws ClassCastException at
      // this assignment, not a missing-view error.
      EditText testKeyboardEdit = ViewBindings.findChildViewById(rootView, id);
      if (testKeyboardEdit == null) {
        break missingId;
      }

      id = R.id.theme;
      ConstraintLayout themeLayout = ViewBindings.findChildViewById(rootView, id);
      if (themeLayout == null) {
        break missingId;
      }

      id = R.id.theme_icon;
      ImageView themeIcon = ViewBindings.findChildViewById(rootView, id);
      if (themeIcon == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new MainScreenBinding((ConstraintLayout) rootView, bannerView, menuIcon, languageLayout,
          languageIcon, linearContainer, mainLayout, mainMenuLayout, photoLayout, photoIcon,
          progressBar, settingLayout, settingIcon, storeLayout, storeIcon, testKeyboardEdit,
          themeLayout, themeIcon, labelText);
    }
    // If every view up to photo exists but photo_icon is missing, the sequence stops at the ninth
    // lookup and the message names photo_icon. Later ids such as tv_label are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown type is NullPointerException, and the missing id appears only in the message
    // text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
