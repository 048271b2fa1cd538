/*
 * Binds the intro slides screen: the dot row, progress bar, skip text, slide pager and start
 * button. inflate reads the slides layout and calls bind, which finds the five children in turn.
 * bind throws, naming the first absent child, so each field of a built binding holds a found view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.fancyledkeyboard.photokeyboardaps.R;

/**
 * Binding for the intro slides screen; the pager and start button start hidden behind the
 * progress bar.
 */
public final class SlidesBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dotsLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView skipText;

  @NonNull
  public final ViewPager slidesPager;

  @NonNull
  public final Button startButton;

  private SlidesBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout dotsLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView skipText,
      @NonNull ViewPager slidesPager, @NonNull Button startButton) {
    this.rootView = rootView;
    this.dotsLayout = dotsLayout;
    this.progressBar = progressBar;
    this.skipText = skipText;
    this.slidesPager = slidesPager;
    this.startButton = startButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the root is attached below when asked, and that step
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.slides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the first missing view.
    int id;
    missingId: {
      // The five lookups run dot row, progress bar, skip text, pager, start button. With only the
      // pager absent, id is R.id.slidesPager at the break, and the message names it.
      id = R.id.dotsLayout;
      LinearLayout dotsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dotsLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.skipText;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.slidesPager;
      // This is the androidx.viewpager ViewPager; the layout's slidesPager must be that type, or
      // assigning the generic lookup's result throws ClassCastException.
      ViewPager slidesPager = ViewBindings.findChildViewById(rootView, id);
      if (slidesPager == null) {
        break missingId;
      }

      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // All five were found; the root is cast to ConstraintLayout, which throws ClassCastException
      // for any other root type.
      return new SlidesBinding((ConstraintLayout) rootView, dotsLayout, progressBar, skipText,
          slidesPager, startButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
