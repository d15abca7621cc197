/*
 * Stand-in for AdMob's video controller of a native ad (AdMob is an ad service that can't be had
 * here); hasVideoContent() tells whether the ad has video content.
 */
package com.google.android.gms.ads;

public class VideoController {

    private final boolean mHasVideoContent;

    public VideoController(boolean hasVideoContent) {
        mHasVideoContent = hasVideoContent;
    }

    public boolean hasVideoContent() {
        return mHasVideoContent;
    }
}
