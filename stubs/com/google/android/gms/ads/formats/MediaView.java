/*
 * Stand-in for AdMob's media view of a native ad (AdMob is an ad service that can't be had here):
 * a plain coloured area where the ad's video would play.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF34A853);
    }
}
