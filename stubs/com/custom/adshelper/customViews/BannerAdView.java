// Stand-in for the ads helper library's banner: a plain empty view that layouts can hold.
package com.custom.adshelper.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BannerAdView extends View {

    public BannerAdView(Context context) {
        super(context);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
