/*
 * Forwards AdMob rewarded-video callbacks to the mediation controller and logs each one under the
 * mediation tag. A reward maps to completion, a close to a close, leaving the application to a
 * click, a load to loaded, and a load failure to INTERNAL_ERROR. Started and opened only log. With
 * a null controller, the callbacks do nothing beyond logging.
 */
package vn.norvavan.sdk.adx.mediatedrewarded;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import vn.norvavan.sdk.adx.MediatedRewardedAdController;
import vn.norvavan.sdk.adx.ResultCode;
import vn.norvavan.sdk.adx.utils.Clog;

public class AdMobRewardedAdListener implements RewardedVideoAdListener {

    private final MediatedRewardedAdController controller;
    private final String className;

    public AdMobRewardedAdListener(MediatedRewardedAdController controller, String className) {
        this.controller = controller;
        this.className = className;
    }

    /**
     * The reward counts as completion even when it is null. Its amount is logged only when present.
     */
    @Override
    public void onRewarded(RewardItem reward) {
        if (reward != null) {
            printToClog("onRewarded  " + reward.getAmount());
        }

        if (controller != null) {
            controller.onAdCompleted();
        }
    }

    @Override
    public void onRewardedVideoStarted() {
        printToClog("onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        printToClog("onRewardedVideoAdClosed  ");

        if (controller != null) {
            controller.onAdClosed();
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        printToClog("onRewardedVideoAdLeftApplication  ");

        // Leaving the app is the only event here reported as a click.
        if (controller != null) {
            controller.onAdClicked();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        printToClog("onRewardedVideoAdLoaded  ");
        if (controller != null) {
            controller.onAdLoaded();
        }

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        // The AdMob code appears only in the log; the controller gets INTERNAL_ERROR for any code.
        printToClogError(" | AdMob - onError called for rewarded video ad with error code " + i);

        if (controller != null) {
            controller.onAdFailed(ResultCode.INTERNAL_ERROR);
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        printToClog("onRewardedVideoStarted");
    }

    /**
     * Logs as "<className> - <msg>"; package-private so the ad class can log through it too.
     */
    void printToClog(String msg) {
        Clog.d(Clog.mediationLogTag, className + " - " + msg);
    }

    void printToClogError(String msg) {
        Clog.d(Clog.mediationLogTag, className + " - " + msg);
    }
}
