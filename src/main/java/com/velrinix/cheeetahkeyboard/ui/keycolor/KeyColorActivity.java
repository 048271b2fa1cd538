/*
 * Shows a two-column grid of key themes fed by a view model's colors LiveData, and applies the
 * theme the user taps. The constructor only sets up three lazies: the banner view, the
 * ThemeViewModel and the KeyThemeAdapter. None of them resolves until it is first read, so the
 * binding-backed banner lookup must not run before onCreate assigns binding. onCreate inflates the
 * binding, sets up the toolbar and attaches the adapter, then observes colors so that each emitted
 * list replaces the adapter's items. A tap comes back through KeyThemeSelectListener, which
 * forwards the theme and its position to the view model and shows a toast.
 */
package com.velrinix.cheeetahkeyboard.ui.keycolor;

import android.app.ActionBar;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ThemeBinding;
import app.theme.KeyThemeAdapter;
import app.theme.KeyTheme;

import com.custom.adshelper.customViews.BannerAdView;
import com.fancyledkeyboard.photokeyboardaps.R;

import helpers.ActivityHelper;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import theme.ThemeViewModel;

import keyboard.KeyboardStatusChecker;

public final class KeyColorActivity extends AppCompatActivity implements KeyThemeAdapter.KeyThemeSelectListener {
    /**
     * Null until onCreate inflates it. Each read below checks it and throws
     * UninitializedPropertyAccessException naming binding if it is still unset.
     */
    private ThemeBinding binding;
    /**
     * Built from ViewModelLazy, so the ThemeViewModel is fetched from the activity's
     * ViewModelStore on first use. The same instance comes back while that store is kept,
     * including across configuration changes.
     */
    private final Lazy viewModelLazy;
    private final Lazy themeAdapterLazy;
    /**
     * Resolves the banner view out of the binding on first getValue, so a read before onCreate
     * throws instead of returning null.
     */
    private final Lazy bannerAdLazy;

    public KeyColorActivity() {
        final class BannerAdLookup extends Lambda implements Function0 {
            BannerAdLookup() {
                super(0);
            }

            @Override
            public final BannerAdView invoke() {
                ThemeBinding themeBinding = KeyColorActivity.getBinding(KeyColorActivity.this);
                if (themeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    themeBinding = null;
                }
                return themeBinding.bannerView.bannerAdView;
            }
        }
        // LazyKt.lazy runs the lookup once, on first access, and caches the view it returns.
        this.bannerAdLazy = LazyKt.lazy(new BannerAdLookup());

        final class ViewModelFactoryProvider extends Lambda implements Function0 {
            ViewModelFactoryProvider() {
                super(0);
            }

            @Override
            public final ViewModelProvider.Factory invoke() {
                // The factory gets the Application rather than the activity, so the view model it
                // builds holds a context that outlives this screen.
                ThemeViewModel.Factory factory = ThemeViewModel.Factory;
                Application application = KeyColorActivity.this.getApplication();
                Intrinsics.checkNotNullExpressionValue(application, "application");
                return factory.create(application);
            }
        }

        ViewModelFactoryProvider viewModelFactoryProvider = new ViewModelFactoryProvider();
        // The store getter, the factory provider and the extras getter are only invoked on the
        // first getValue. Passing a null producer makes CreationExtrasGetter use the activity's
        // default extras.
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ThemeViewModel.class), new ViewModelStoreGetter(this), viewModelFactoryProvider, new CreationExtrasGetter(null, this));
        final class ThemeAdapterFactory extends Lambda implements Function0 {
            ThemeAdapterFactory() {
                super(0);
            }

            @Override
            public final KeyThemeAdapter invoke() {
                // The activity is passed in as the select listener, so taps in the grid come back
                // to onThemeSelected.
                return new KeyThemeAdapter(KeyColorActivity.this);
            }
        }

        this.themeAdapterLazy = LazyKt.lazy(new ThemeAdapterFactory());
    }

    /**
     * Static accessor used by the nested lambdas. It returns the raw field, which is null before
     * onCreate.
     */
    public static final ThemeBinding getBinding(KeyColorActivity activity) {
        return activity.binding;
    }

    private final ThemeViewModel getViewModel() {
        return (ThemeViewModel) this.viewModelLazy.getValue();
    }

    private final KeyThemeAdapter getThemeAdapter() {
        return (KeyThemeAdapter) this.themeAdapterLazy.getValue();
    }

    /**
     * Observer target: each list the LiveData emits replaces the adapter's items wholesale through
     * setItems.
     */
    private static final void updateThemes(KeyColorActivity activity, List themes) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getThemeAdapter().setItems(themes);
    }

    /**
     * Fills the toolbar title from the key_color string and wires the back button. It reads
     * binding, so it may run only after onCreate has assigned it.
     */
    private final void setupViews() {
        ActivityHelper.setupWindow(this);
        ThemeBinding themeBinding = this.binding;
        ThemeBinding themeBinding2 = null;
        if (themeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            themeBinding = null;
        }
        themeBinding.toolbarTitle.setText(getString(R.string.key_color));
        ThemeBinding themeBinding3 = this.binding;
        if (themeBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            themeBinding2 = themeBinding3;
        }
        // The back button goes through onBackPressed, so it behaves like the system back key.
        themeBinding2.backButton.setOnClickListener(view -> KeyColorActivity.onBackClick(this, view));
    }

    @Override
    public void onThemeSelected(KeyTheme theme, int position) {
        Intrinsics.checkNotNullParameter(theme, "theme");
        // The theme and its grid position go to the view model unchanged, and the toast is shown
        // once applyTheme returns.
        getViewModel().applyTheme(theme, position);
        KeyboardStatusChecker.showToast(this, R.string.aplply_changes);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupWindow(this);
        // The binding is inflated and stored before setupViews and the recycler setup, because
        // both read this.binding and would throw if it were unset.
        ThemeBinding inflate = ThemeBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        ThemeBinding themeBinding = null;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        setContentView(inflate.getRootView());
        setupViews();
        ThemeBinding themeBinding2 = this.binding;
        if (themeBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            themeBinding = themeBinding2;
        }
        RecyclerView recyclerView = themeBinding.themesRecyclerView;
        // Span count 2 lays the themes out in two columns: items 0 and 1 share the first row,
        // items 2 and 3 the second, and so on.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(getThemeAdapter());
        // getActionBar returns the platform action bar, which can be null, so up navigation is
        // enabled only when one exists.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // With the activity as LifecycleOwner, lists are delivered only while it is at least
        // started, and the observer is dropped on destroy. The adapter is attached just above, so
        // the first list lands in the visible grid.
        getViewModel().getColors().observe(this, themes -> KeyColorActivity.updateThemes(this, themes));
    }

    private static final void onBackClick(KeyColorActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }
}
