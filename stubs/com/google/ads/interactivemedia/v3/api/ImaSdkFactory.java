/*
 * Stand-in for the IMA SDK's factory (Google's video ad service, which can't be had here): loader,
 * display container and request.
 */
package com.google.ads.interactivemedia.v3.api;

import android.content.Context;

public class ImaSdkFactory {

    private static final ImaSdkFactory sInstance = new ImaSdkFactory();

    public static ImaSdkFactory getInstance() {
        return sInstance;
    }

    public AdsLoader createAdsLoader(Context context) {
        return new AdsLoader();
    }

    public AdDisplayContainer createAdDisplayContainer() {
        return new AdDisplayContainer();
    }

    public AdsRequest createAdsRequest() {
        return new AdsRequest();
    }
}
