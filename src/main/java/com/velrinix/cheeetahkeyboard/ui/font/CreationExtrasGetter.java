/*
 * Serves as the zero-argument function that ViewModelLazy calls for CreationExtras when it first
 * builds a view model. It holds an optional producer and the activity whose default extras are the
 * fallback.
 */
package com.velrinix.cheeetahkeyboard.ui.font;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies creation extras from the given producer, falling back to the activity's defaults.
 */
public final class CreationExtrasGetter extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final ComponentActivity activity;

    public CreationExtrasGetter(Function0 function0, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = function0;
        this.activity = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 producer = extrasProducer;
        CreationExtras extras = null;
        // The activity's defaults are used when the producer is null or returns null. FontActivity
        // passes a null producer, so it always gets the defaults.
        if (producer != null && (extras = (CreationExtras) producer.invoke()) != null) {
            return extras;
        }
        extras = activity.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
        return extras;
    }
}
