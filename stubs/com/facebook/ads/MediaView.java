/*
 * Stand-in for the native ad media view of Facebook Audience Network (the served SDK needs
 * Facebook's ad service, which can't be had here): a plain coloured area where the ad's image or
 * video would show.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd nativeAd) {
        setBackgroundColor(0xFF3B5998);
    }
}
