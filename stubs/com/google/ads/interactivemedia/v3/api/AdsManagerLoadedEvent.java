/*
 * Stand-in for the IMA SDK's ads-manager-loaded event (Google's video ad service, which can't be
 * had here).
 */
package com.google.ads.interactivemedia.v3.api;

public class AdsManagerLoadedEvent {

    private final AdsManager mAdsManager;

    public AdsManagerLoadedEvent(AdsManager adsManager) {
        mAdsManager = adsManager;
    }

    public AdsManager getAdsManager() {
        return mAdsManager;
    }
}
