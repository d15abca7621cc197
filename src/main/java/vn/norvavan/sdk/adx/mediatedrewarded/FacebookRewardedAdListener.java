/*
 * Maps one Facebook rewarded video's callbacks onto its controller. A load reports the ad loaded,
 * and an error reports INTERNAL_ERROR so the next network can be tried. Completion and close go on
 * to the ad's dispatcher. Each event is first written to the debug log as the class name, a dash
 * and the event.
 */
package vn.norvavan.sdk.adx.mediatedrewarded;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

import vn.norvavan.sdk.adx.MediatedRewardedAdController;
import vn.norvavan.sdk.adx.ResultCode;
import vn.norvavan.sdk.adx.utils.Clog;

/**
 * Turns Facebook rewarded video callbacks into controller calls, logged under the mediation tag.
 */
public class FacebookRewardedAdListener implements RewardedVideoAdListener {

    private final MediatedRewardedAdController controller;
    private final String className;

    public FacebookRewardedAdListener(MediatedRewardedAdController controller, String className) {
        this.controller = controller;
        this.className = className;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        printToClog("onAdLoaded");
        controller.onAdLoaded();
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // The Facebook error message is only logged; the controller hears a fixed INTERNAL_ERROR
        // code.
        printToClog("onError " + error.getErrorMessage());
        controller.onAdFailed(ResultCode.INTERNAL_ERROR);
    }

    @Override
    public void onRewardedVideoCompleted() {
        printToClog("onRewardedVideoCompleted");
        controller.onAdCompleted();
    }

    @Override
    public void onRewardedVideoClosed() {
        printToClog("onRewardedVideoClosed");
        controller.onAdClosed();
    }

    void printToClog(String msg) {
        Clog.d(Clog.mediationLogTag, className + " - " + msg);
    }
}
