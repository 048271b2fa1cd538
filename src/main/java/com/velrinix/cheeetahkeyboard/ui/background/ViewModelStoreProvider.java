/*
 * Returns the given activity's ViewModelStore, so a ViewModelLazy using it keeps its view model
 * for that activity and across configuration changes.
 */
package com.velrinix.cheeetahkeyboard.ui.background;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    final ComponentActivity activity;

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProvider(ComponentActivity activity) {
        // Arity 0, matching Function0's no-argument invoke.
        super(0);
        this.activity = activity;
    }
}
