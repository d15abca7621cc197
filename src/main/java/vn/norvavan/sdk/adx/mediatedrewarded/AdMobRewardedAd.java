/*
 * Loads and shows an AdMob rewarded video for the mediation layer. requestRewardedAd gets the
 * rewarded instance for the context, attaches a listener that forwards events to the controller,
 * and starts loading. show, isReady and the lifecycle calls then act on that instance. show must
 * follow requestRewardedAd, since its not-ready branch logs through the listener that call
 * creates.
 */
package vn.norvavan.sdk.adx.mediatedrewarded;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import vn.norvavan.sdk.adx.MediatedRewardedAd;
import vn.norvavan.sdk.adx.MediatedRewardedAdController;

public class AdMobRewardedAd implements MediatedRewardedAd {

    RewardedVideoAd videoAd;
    AdMobRewardedAdListener listener;
    /**
     * Kept because pause, resume and destroy each need the context.
     */
    private Context context;

    @Override
    public void requestRewardedAd(Context context, String placementId, MediatedRewardedAdController controller) {
        this.context = context;
        videoAd = MobileAds.getRewardedVideoAdInstance(context);

        // The class name becomes the prefix of every log line.
        listener = new AdMobRewardedAdListener(controller, getClass().getName());

        videoAd.setRewardedVideoAdListener(listener);

        AdRequest adRequest = new AdRequest.Builder().build();
        videoAd.loadAd(placementId, adRequest);
    }

    @Override
    public void show() {
        if (!isReady()) {
            listener.printToClog("show called while videoAd ad view was unavailable");
        } else {
            if (videoAd != null)
                videoAd.show();
        }
    }

    @Override
    public void onPause() {
        if (videoAd != null)
            videoAd.pause(context);
    }

    @Override
    public void onResume() {
        if (videoAd != null)
            videoAd.resume(context);
    }

    @Override
    public void onDestroy() {
        if (videoAd != null)
            videoAd.destroy(context);
    }

    @Override
    public boolean isReady() {
        return videoAd != null && videoAd.isLoaded();
    }
}
