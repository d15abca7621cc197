/*
 * Stand-in for AdMob's native ad view, the frame around a native ad's views (AdMob is an ad service
 * that can't be had here).
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    public NativeAdView(Context context) {
        super(context);
    }
}
