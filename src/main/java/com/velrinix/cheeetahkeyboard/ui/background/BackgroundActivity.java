/*
 * Lists keyboard themes in a two-column grid and applies the one the user taps. onCreate inflates
 * the layout, sets up the toolbar, attaches the adapter, and observes the StoreViewModel's stores
 * so each new list is pushed into the adapter. The adapter is built with this activity, which
 * implements its selection listener. onThemeSelected passes the theme and position to the view
 * model and shows a confirmation toast. The view model, adapter and banner view are all resolved
 * lazily through fields set in the constructor.
 */
package com.velrinix.cheeetahkeyboard.ui.background;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.custom.adshelper.customViews.BannerAdView;
import com.fancyledkeyboard.photokeyboardaps.R;

import keyboard.KeyboardStatusChecker;

import app.databinding.ThemeBinding;

import helpers.ActivityHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.theme.KeyTheme;
import app.theme.KeyThemeAdapter;

import app.store.StoreViewModel;

public final class BackgroundActivity extends AppCompatActivity implements KeyThemeAdapter.KeyThemeSelectListener {
    private ThemeBinding binding;


    /**
     * ViewModelLazy resolved on the first getViewModel call and scoped to this activity's
     * ViewModelStore.
     */
    private final Lazy viewModelLazy;
    private final Lazy adapterLazy;
    /**
     * Reads the banner view from binding, so resolving it before onCreate assigns binding throws.
     */
    private final Lazy bannerAdLazy;

    private final StoreViewModel getViewModel() {
        return (StoreViewModel) this.viewModelLazy.getValue();
    }

    private final KeyThemeAdapter getAdapter() {
        return (KeyThemeAdapter) this.adapterLazy.getValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupWindow(this);
        ThemeBinding inflate = ThemeBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        ThemeBinding themeBinding = this.binding;
        if (themeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            themeBinding = null;
        }

        this.setContentView(themeBinding.getRootView());
        this.setupToolbar();
        themeBinding = this.binding;
        if (themeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            themeBinding = null;
        }

        RecyclerView recyclerView = themeBinding.themesRecyclerView;
        // Two items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(this.getAdapter());
        StoreViewModel viewModel = this.getViewModel();
        // Observing with this activity as owner delivers updates only while it is at least started
        // and removes the observer on destroy, so no manual cleanup is needed.
        viewModel.getStores().observe(this, stores -> this.getAdapter().setItems(stores));

    }

    /**
     * Sets the toolbar title from R.string.background_image and makes the back button close the
     * screen. It reads binding, so onCreate calls it only after binding is set.
     */
    private final void setupToolbar() {
        ActivityHelper.setupWindow(this);
        ThemeBinding themeBinding = this.binding;
        if (themeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            themeBinding = null;
        }

        themeBinding.toolbarTitle.setText(this.getString(R.string.background_image));
        themeBinding = this.binding;
        if (themeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            themeBinding = null;
        }

        View backButton = themeBinding.backButton;
        backButton.setOnClickListener((view) -> onBackClick(this, view));

    }

    private static final void onBackClick(BackgroundActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

    /**
     * The theme and its position are passed through unchanged, and the toast follows right after
     * the call with no check of its outcome.
     */
    @Override
    public void onThemeSelected(KeyTheme theme, int position) {
        Intrinsics.checkNotNullParameter(theme, "theme");
        StoreViewModel viewModel = this.getViewModel();
        viewModel.applyThemeToStores(theme, position);
        KeyboardStatusChecker.showToast(this, R.string.aplply_changes);

    }

    /**
     * ViewModelLazy runs the factory lambda only on first access, not here, so getApplication is
     * read once the activity is attached. The null producer passed to CreationExtrasProvider makes
     * it fall back to the activity's default extras.
     */
    public BackgroundActivity() {
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(StoreViewModel.class), new ViewModelStoreProvider(this), new Function0<ViewModelProvider.Factory>() {
            @Override
            public final ViewModelProvider.Factory invoke() {
                StoreViewModel.Companion companion = StoreViewModel.Companion;
                Application application = BackgroundActivity.this.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "application");
                return companion.provideFactory(application);
            }
        }, new CreationExtrasProvider(null, this));
        this.adapterLazy = LazyKt.lazy(new Function0<KeyThemeAdapter>() {
            @Override
            public final KeyThemeAdapter invoke() {
                return new KeyThemeAdapter(BackgroundActivity.this);
            }
        });
        this.bannerAdLazy = LazyKt.lazy(new Function0<BannerAdView>() {
            @Override
            public final BannerAdView invoke() {
                ThemeBinding themeBinding = BackgroundActivity.this.binding;
                if (themeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    themeBinding = null;
                }

                return themeBinding.bannerView.bannerAdView;
            }
        });
    }

}
