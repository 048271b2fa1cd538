/*
 * Gives the language screen typed access to its back and search buttons, search field, language
 * list and enable switch. inflate reads the language layout and calls bind. bind finds the five
 * views one by one under the root and stops at the first that is absent, naming its id in the
 * exception. The root is exposed through getRootView rather than getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.fancyledkeyboard.photokeyboardaps.R;

/**
 * Binding for the language screen: the enable switch, the search row and the language list.
 */
public final class LanguageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView languagesRecyclerView;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final SwitchCompat systemLanguageCheckBox;

  private LanguageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull RecyclerView languagesRecyclerView, @NonNull ImageView searchButton,
      @NonNull EditText searchEditText, @NonNull SwitchCompat systemLanguageCheckBox) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.languagesRecyclerView = languagesRecyclerView;
    this.searchButton = searchButton;
    this.searchEditText = searchEditText;
    this.systemLanguageCheckBox = systemLanguageCheckBox;
  }

  /**
   * Returns the same ConstraintLayout given to the constructor; callers reach the screen's root
   * through this name, as this class has no getRoot.
   */
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent shape the layout params. The root is
    // added to parent only on the next line, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      // Lookups run in this order: back button, list, search button, field, switch. If, say,
      // search_button is absent, id still holds R.id.search_button when the block breaks, so the
      // message names that id even though the list was found.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.languages_recycler_view;
      RecyclerView languagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (languagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.system_language_check_box;
      SwitchCompat systemLanguageCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (systemLanguageCheckBox == null) {
        break missingId;
      }

      // The root itself is cast, not looked up; a layout whose root is not a ConstraintLayout
      // fails here with ClassCastException, after all five finds.
      return new LanguageBinding((ConstraintLayout) rootView, backButton, languagesRecyclerView,
          searchButton, searchEditText, systemLanguageCheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
