/*
 * Stand-in for AdMob's native app-install ad (AdMob is an ad service that can't be had here); the
 * stand-in loader serves content ads only.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

public abstract class NativeAppInstallAd extends NativeAd {

    public abstract VideoController getVideoController();

    public abstract List<Image> getImages();
}
