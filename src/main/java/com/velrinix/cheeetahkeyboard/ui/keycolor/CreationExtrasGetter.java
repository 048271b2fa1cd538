/*
 * Supplies the CreationExtras that a lazily built view model is created with. invoke asks the
 * optional producer first, and falls back to the activity's default extras when there is no
 * producer or the producer returns null.
 */
package com.velrinix.cheeetahkeyboard.ui.keycolor;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasGetter extends Lambda implements Function0 {
    final ComponentActivity activity;
    final Function0 extrasProducer;

    public CreationExtrasGetter(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras = null;
        if (this.extrasProducer != null) {
            // The producer's result is cast here, so a producer that returns some other type fails
            // with ClassCastException instead of falling back.
            creationExtras = (CreationExtras) this.extrasProducer.invoke();
            if (creationExtras == null) {
                creationExtras = this.activity.getDefaultViewModelCreationExtras();
            }
        } else {
            creationExtras = this.activity.getDefaultViewModelCreationExtras();
        }
        Intrinsics.checkNotNullExpressionValue(creationExtras, "this.defaultViewModelCreationExtras");
        return creationExtras;
    }
}
