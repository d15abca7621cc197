package vn.norvavan.sdk.adx;

import android.content.Context;

/**
 * A rewarded video for one zone. loadAd asks the ad server and tries its networks in turn; once the
 * listener hears onAdLoaded, show plays the ad, which reports completion and close.
 */
public class RewardedVideoAd {

    private final AdRequestParams requestParams;
    private final AdListener listener;
    private MediatedRewardedAdController mediatedController;

    public RewardedVideoAd(Context context, String zoneId, AdListener listener) {
        requestParams = AdRequestTask.createParams(context, zoneId, AdType.REWARDED);
        this.listener = listener;
    }

    public void loadAd() {
        new RewardedAdRequestCallback(this).execute();
    }

    public boolean isReady() {
        return mediatedController != null && mediatedController.isReady();
    }

    public void show() {
        if (isReady()) {
            mediatedController.show();
        }
    }

    AdListener getRewardedAdDispatcher() {
        return listener;
    }

    AdRequestParams getRequestParameters() {
        return requestParams;
    }

    void setMediatedVideoController(MediatedRewardedAdController controller) {
        mediatedController = controller;
    }
}
