/*
 * Gives ViewModelLazy the activity's ViewModelStore on demand, so the view model it creates is
 * kept in that store and cleared with it.
 */
package com.velrinix.cheeetahkeyboard.ui.font;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the activity's ViewModelStore to the view model lazy.
 */
public final class ViewModelStoreGetter extends Lambda implements Function0 {
    final ComponentActivity activity;

    public ViewModelStoreGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        // The store is read at call time rather than in the constructor, because the activity
        // builds this object in its own constructor, before it is attached to its application.
        ViewModelStore viewModelStore = activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
