/*
 * Translates IMA SDK errors and ad events into calls on a mediated video controller, logging each
 * one under the given class name. IMAVideoAd creates it once an ads manager is loaded. It keeps
 * that manager so it can start playback on LOADED and destroy it on COMPLETED. Each controller
 * call is skipped when the controller is null, and event types without a case are ignored.
 */
package vn.norvavan.sdk.adx.mediatedvideo;

import android.util.Log;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsManager;

import vn.norvavan.sdk.adx.MediatedVideoAdController;
import vn.norvavan.sdk.adx.Quartile;
import vn.norvavan.sdk.adx.ResultCode;
import vn.norvavan.sdk.adx.utils.Clog;

public class IMAVideoListener implements AdErrorEvent.AdErrorListener, AdEvent.AdEventListener {

    private AdsManager mAdsManager;
    private MediatedVideoAdController controller;
    private final String className;

    public IMAVideoListener(AdsManager mAdsManager, MediatedVideoAdController adController, String className) {
        this.mAdsManager = mAdsManager;
        this.controller = adController;
        this.className = className;
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        // The SDK's message is logged, but every error reaches the controller as INTERNAL_ERROR
        // whatever its type.
        printToClogError(" | IMA - onError called for AdView with error message " + adErrorEvent.getError().getMessage());
        if (controller != null) {
            controller.onAdFailed(ResultCode.INTERNAL_ERROR);
        }
    }

    // Forward ad events to the controller
    @Override
    public void onAdEvent(AdEvent adEvent) {
        switch (adEvent.getType()) {
            case LOADED:
                printToClog(" | IMA LOADED");
                // Playback starts as soon as the ad loads, before the controller is told, so IMA
                // video has no separate show step.
                mAdsManager.start();
                if (controller != null) {
                    controller.onAdLoaded();
                }
                break;
            // The order of cases has no effect; each IMA quartile event maps to its own Quartile
            // constant.
            case THIRD_QUARTILE:
                printToClog(" | IMA THIRD_QUARTILE");
                if (controller != null) {
                    controller.onQuartile(Quartile.QUARTILE_THIRD);
                }
                break;
            case FIRST_QUARTILE:
                printToClog(" | IMA FIRST_QUARTILE");
                if (controller != null) {
                    controller.onQuartile(Quartile.QUARTILE_FIRST);
                }
                break;
            case MIDPOINT:
                printToClog(" | IMA MIDPOINT");
                if (controller != null) {
                    controller.onQuartile(Quartile.QUARTILE_MID);
                }
                break;
            case COMPLETED:
                printToClog(" | IMA COMPLETED");
                // The field is nulled after destroy so a repeated COMPLETED event does not destroy
                // the manager twice.
                if (mAdsManager != null) {
                    mAdsManager.destroy();
                    mAdsManager = null;
                }
                if (controller != null) {
                    controller.onAdCompleted();
                }
                break;
            case CLICKED:
                printToClog(" | IMA CLICKED");
                if (controller != null) {
                    controller.onAdClicked();
                }
                break;
            case SKIPPED:
                printToClog(" | IMA SKIPPED");
                if (controller != null) {
                    controller.onVideoSkip();
                }
                break;
        }
    }

    /**
     * Normal messages go straight to android.util.Log, while errors go through Clog. Both use the
     * mediation tag and prefix the class name.
     */
    void printToClog(String msg) {
        Log.d(Clog.mediationLogTag, className + " - " + msg);
    }

    void printToClogError(String msg) {
        Clog.d(Clog.mediationLogTag, className + " - " + msg);
    }
}
