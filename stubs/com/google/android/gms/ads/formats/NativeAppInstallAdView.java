/*
 * Stand-in for AdMob's native app-install ad view (AdMob is an ad service that can't be had here).
 * The media view is registered, not added: it must already be inside this view.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;

import com.google.android.gms.ads.formats.MediaView;

public class NativeAppInstallAdView extends NativeAdView {

    private MediaView mMediaView;

    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    public void setMediaView(MediaView mediaView) {
        mMediaView = mediaView;
    }
}
