/*
 * Maps AdMob interstitial callbacks onto a controller. A load reports loaded, and a failed load
 * logs the AdMob error code as an error and reports INTERNAL_ERROR so the next network can be
 * tried. Opening the ad reports it expanded; other AdMob callbacks are not handled here.
 */
package vn.norvavan.sdk.adx.mediatedviews;

import com.google.android.gms.ads.AdListener;

import vn.norvavan.sdk.adx.MediatedInterstitialAdViewController;
import vn.norvavan.sdk.adx.ResultCode;
import vn.norvavan.sdk.adx.utils.Clog;

/**
 * Turns AdMob interstitial callbacks into controller calls, logged under the mediation tag.
 */
public class AdMobAdListener extends AdListener {

    private final MediatedInterstitialAdViewController controller;
    private final String className;

    public AdMobAdListener(MediatedInterstitialAdViewController controller, String className) {
        this.controller = controller;
        this.className = className;
    }

    @Override
    public void onAdLoaded() {
        printToClog("onAdLoaded");
        controller.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        printToClogError("onAdFailedToLoad " + errorCode);
        controller.onAdFailed(ResultCode.INTERNAL_ERROR);
    }

    @Override
    public void onAdOpened() {
        printToClog("onAdOpened");
        controller.onAdExpanded();
    }

    /**
     * Debug and error lines share the mediation tag and the class name prefix.
     */
    void printToClog(String msg) {
        Clog.d(Clog.mediationLogTag, className + " - " + msg);
    }

    void printToClogError(String msg) {
        Clog.e(Clog.mediationLogTag, className + " - " + msg);
    }
}
