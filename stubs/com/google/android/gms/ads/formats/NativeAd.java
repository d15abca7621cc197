/*
 * Stand-in for AdMob's native ad base and its image (AdMob is an ad service that can't be had
 * here); an image's getUri() is its address.
 */
package com.google.android.gms.ads.formats;

import android.net.Uri;

public abstract class NativeAd {

    public abstract static class Image {

        public abstract Uri getUri();
    }
}
