/*
 * Stand-in for AdMob's video controller of a native ad (AdMob is an ad service that can't be had
 * here); a() tells whether the ad has video content.
 */
package com.google.android.gms.ads;

public class j {

    private final boolean mHasVideoContent;

    public j(boolean hasVideoContent) {
        mHasVideoContent = hasVideoContent;
    }

    public boolean a() {
        return mHasVideoContent;
    }
}
