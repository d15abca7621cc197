/*
 * Loads and shows a Facebook rewarded video for the mediation layer. requestRewardedAd creates the
 * ad, attaches a listener built with the controller and this class's name, and starts loading.
 * show logs whether the SDK accepted the call, and pause and resume do nothing. show needs
 * requestRewardedAd first, because it logs through that listener.
 */
package vn.norvavan.sdk.adx.mediatedrewarded;

import android.content.Context;

import com.facebook.ads.RewardedVideoAd;

import vn.norvavan.sdk.adx.MediatedRewardedAd;
import vn.norvavan.sdk.adx.MediatedRewardedAdController;

public class FacebookRewardedAd implements MediatedRewardedAd {

    RewardedVideoAd videoAd;
    FacebookRewardedAdListener listener;

    @Override
    public void requestRewardedAd(Context context, String placementId, MediatedRewardedAdController controller) {
        videoAd = new RewardedVideoAd(context, placementId);

        listener = new FacebookRewardedAdListener(controller, getClass().getName());

        videoAd.setAdListener(listener);

        videoAd.loadAd();
    }

    @Override
    public void show() {
        if (!isReady()) {
            listener.printToClog("show called while videoAd ad view was unavailable");
        } else {
            // The SDK's boolean result is only logged, not passed to the controller.
            if (videoAd.show()) {
                listener.printToClog("videoAd called successfully");
            } else {
                listener.printToClog("videoAd call failed");
            }
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestroy() {
        if (videoAd != null)
            videoAd.destroy();
    }

    @Override
    public boolean isReady() {
        // Ready only once the ad exists and the SDK reports it loaded.
        return videoAd != null && videoAd.isAdLoaded();
    }
}
