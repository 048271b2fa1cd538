/*
 * Lists fonts in a two-column grid and applies the one the user taps. The constructor only sets up
 * lazies. ViewModelLazy builds the view model from the activity's store, a factory made from the
 * Application, and default creation extras. The adapter gets this activity as its selection
 * listener. onCreate inflates the binding, wires the toolbar and back button, then observes the
 * view model's font list and copies each emitted list into the adapter. A tap comes back through
 * onFontSelected, which hands it to the view model and shows a toast.
 */
package com.velrinix.cheeetahkeyboard.ui.font;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fonts.FontAdapter;
import app.fonts.FontItem;
import app.fonts.FontViewModel;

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

public final class FontActivity extends AppCompatActivity implements FontAdapter.FontSelectListener {
    private ThemeBinding binding;
    private final Lazy bannerAd;
    private final Lazy viewModel;
    private final Lazy adapter;

    public FontActivity() {
        // The binding is read only when this value is first requested; if that happens before
        // onCreate assigns it, the null check throws.
        bannerAd = LazyKt.lazy(new Function0() {
            @Override
            public final BannerAdView invoke() {
                ThemeBinding localBinding = FontActivity.getBinding(FontActivity.this);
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
                FontViewModel.Companion companion = FontViewModel.Companion;
                Application application = FontActivity.this.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "application");
                return companion.createFactory(application);
            }
        };

        // Nothing is created here. The first getViewModel call looks up or creates the view model
        // in the activity's ViewModelStore, so the same instance is returned across configuration
        // changes.
        viewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(FontViewModel.class),
                new ViewModelStoreGetter(this),
                factoryProvider,
                new CreationExtrasGetter(null, this)
        );

        // The adapter reports taps to this activity through FontSelectListener, which leads to
        // onFontSelected.
        adapter = LazyKt.lazy(new Function0() {
            @Override
            public final FontAdapter invoke() {
                return new FontAdapter(FontActivity.this);
            }
        });
    }

    /**
     * This static accessor lets the anonymous lazies in the constructor read the private binding
     * field.
     */
    public static final ThemeBinding getBinding(FontActivity activity) {
        return activity.binding;
    }

    private final FontViewModel getViewModel() {
        return (FontViewModel) viewModel.getValue();
    }

    private final FontAdapter getAdapter() {
        return (FontAdapter) adapter.getValue();
    }

    /**
     * Every list the view model emits replaces the adapter's items.
     */
    private static final void submitFonts(FontActivity activity, List fonts) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getAdapter().setItems(fonts);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupWindow(this);
        ThemeBinding localBinding = ThemeBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(localBinding, "inflate(layoutInflater)");
        // Must be assigned before initViews runs, because initViews reads this.binding and throws
        // when it is null.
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
        // This is the first getViewModel call, so the view model is created here. With the
        // activity as lifecycle owner, the observer gets lists only while the activity is started
        // and is removed when it is destroyed.
        getViewModel().getFonts().observe(this, fonts -> submitFonts(this, fonts));
    }

    private final void initViews() {
        ActivityHelper.setupWindow(this);
        ThemeBinding localBinding = binding;
        ThemeBinding binding = null;
        if (localBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            localBinding = null;
        }
        localBinding.toolbarTitle.setText(getString(R.string.font));
        ThemeBinding localBinding2 = this.binding;
        if (localBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            binding = localBinding2;
        }
        // The back button uses onBackPressed, the same path as the system back action.
        binding.backButton.setOnClickListener(view -> onBackClicked(this, view));
    }

    private static final void onBackClicked(FontActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onBackPressed();
    }

    @Override
    public void onFontSelected(int position, FontItem font) {
        Intrinsics.checkNotNullParameter(font, "font");
        // Both the tapped position and the font go to the view model; then the aplply_changes
        // string is shown as a toast.
        getViewModel().applyFont(font, position);
        KeyboardStatusChecker.showToast(this, R.string.aplply_changes);
    }
}
