/*
 * Supplies the CreationExtras that a ViewModelLazy uses to build a view model. It returns the
 * producer's extras when a producer is given and returns non-null, and otherwise the activity's
 * default extras.
 */
package com.velrinix.cheeetahkeyboard.ui.background;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final ComponentActivity activity;

    @Override
    public final CreationExtras invoke() {
        Function0 producer = this.extrasProducer;
        CreationExtras extras;
        if (producer != null) {
            extras = (CreationExtras) producer.invoke();
            if (extras != null) {
                return extras;
            }
        }

        // Reached when no producer was given, as BackgroundActivity passes null, or when the
        // producer returned null.
        extras = this.activity.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
        return extras;
    }

    public CreationExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
        // Arity 0 for the Kotlin Lambda base, matching Function0's no-argument invoke.
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }
}
