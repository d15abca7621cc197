/*
 * Stand-in for the IMA SDK's ads-manager-loaded event (Google's video ad service, which can't be
 * had here); a() is the manager.
 */
package com.google.ads.interactivemedia.v3.b;

public class j {

    private final i mAdsManager;

    public j(i adsManager) {
        mAdsManager = adsManager;
    }

    public i a() {
        return mAdsManager;
    }
}
