/*
 * Lists key button themes in a two-column grid and applies the one tapped. The constructor only
 * prepares lazies. The view model comes from ViewModelLazy using the activity's store, a
 * ThemeViewModel.Factory built from the Application, and default extras. The adapter receives this
 * activity as its KeyThemeSelectListener. onCreate inflates the binding, sets the toolbar title
 * and back button, and then feeds each theme list the view model emits into the adapter.
 * onThemeSelected passes a tap to the view model and shows a toast.
 */
package com.velrinix.cheeetahkeyboard.ui.keybutton;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.KeyTheme;
import app.theme.KeyThemeAdapter;
import app.viewmodel.ThemeViewModel;

import com.custom.adshelper.customViews.BannerAdView;
import com.fancyledkeyboard.photokeyboardaps.R;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.databinding.ThemeBinding;

import helpers.ActivityHelper;
import keyboard.KeyboardStatusChecker;

public final class KeyButtonActivity extends AppCompatActivity implements KeyThemeAdapter.KeyThemeSelectListener {
    private ThemeBinding binding;
    private final Lazy bannerAd;
    private final Lazy viewModel;
    private final Lazy adapter;

    public KeyButtonActivity() {
        // Reading this value before onCreate sets the binding hits the null check and throws; the
        // binding is not touched until first access.
        bannerAd = LazyKt.lazy(new Function0() {
            @Override
            public final BannerAdView invoke() {
                ThemeBinding localBinding = KeyButtonActivity.getBinding(KeyButtonActivity.this);
                if (localBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    localBinding = null;
                }
                return localBinding.bannerView.bannerAdView;
            }
        });

        Function0 factoryProvider = new Function0() {
            @Override
            public final ViewModelProvider.Factory invoke() {
                ThemeViewModel.Factory factory = ThemeViewModel.Factory;
                Application application = KeyButtonActivity.this.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "application");
                return factory.create(application);
            }
        };

        // The view model is resolved on the first getViewModel call, from this activity's
        // ViewModelStore, so it outlives configuration changes.
        viewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(ThemeViewModel.class),
                new ViewModelStoreGetter(this),
                factoryProvider,
                new CreationExtrasGetter(null, this)
        );

        // The adapter calls back into onThemeSelected through this activity as its listener.
        adapter = LazyKt.lazy(new Function0() {
            @Override
            public final KeyThemeAdapter invoke() {
                return new KeyThemeAdapter(KeyButtonActivity.this);
            }
        });
    }

    /**
     * This static accessor gives the constructor's anonymous lazies access to the private binding.
     */
    public static final ThemeBinding getBinding(KeyButtonActivity activity) {
        return activity.binding;
    }

    private final ThemeViewModel getViewModel() {
        return (ThemeViewModel) viewModel.getValue();
    }

    private final KeyThemeAdapter getAdapter() {
        return (KeyThemeAdapter) adapter.getValue();
    }

    /**
     * Each emitted theme list fully replaces the adapter's items.
     */
    private static final void submitThemes(KeyButtonActivity activity, List themes) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getAdapter().setItems(themes);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupWindow(this);
        ThemeBinding localBinding = ThemeBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(localBinding, "inflate(layoutInflater)");
        // This must be set before initViews, which reads this.binding and throws if it is null.
        binding = localBinding;
        if (localBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            localBinding = null;
        }
        setContentView(localBinding.getRootView());
        initViews();
        ThemeBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        RecyclerView recyclerView = binding.themesRecyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(getAdapter());
        // The view model is first created by this call. Tied to the activity's lifecycle, the
        // observer receives theme lists only while the activity is started and is dropped on
        // destroy.
        getViewModel().getThemes().observe(this, themes -> submitThemes(this, themes));
    }

    private final void initViews() {
        ActivityHelper.setupWindow(this);
        ThemeBinding localBinding = binding;
        ThemeBinding binding = null;
        if (localBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            localBinding = null;
        }
        localBinding.toolbarTitle.setText(getString(R.string.key_button));
        ThemeBinding localBinding2 = this.binding;
        if (localBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding = localBinding2;
        }
        // Back clicks go through onBackPressed, just like the system back action.
        binding.backButton.setOnClickListener(view -> onBackClicked(this, view));
    }

    private static final void onBackClicked(KeyButtonActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onBackPressed();
    }

    @Override
    public void onThemeSelected(KeyTheme theme, int position) {
        Intrinsics.checkNotNullParameter(theme, "theme");
        // The theme comes first and the position second here, the reverse of the listener's
        // parameter order; the aplply_changes toast follows.
        getViewModel().selectTheme(theme, position);
        KeyboardStatusChecker.showToast(this, R.string.aplply_changes);
    }
}
