package vn.norvavan.sdk.adx.mediatedrewarded;

import android.content.Context;

import com.google.android.gms.ads.c.b_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.i;

import vn.norvavan.sdk.adx.MediatedRewardedAd;
import vn.norvavan.sdk.adx.MediatedRewardedAdController;

/**
 * Mediates an AdMob rewarded video. The listener forwards the SDK callbacks to the controller.
 */
public class AdMobRewardedAd implements MediatedRewardedAd {

    b_2 videoAd;
    AdMobRewardedAdListener listener;
    private Context context;

    @Override
    public void requestRewardedAd(Context context, String placementId, MediatedRewardedAdController controller) {
        this.context = context;
        videoAd = i.a(context);

        listener = new AdMobRewardedAdListener(controller, getClass().getName());

        // Registered before the request so load callbacks reach the controller.
        videoAd.a(listener);

        c_2 adRequest = new c_2.a_2().a();
        videoAd.a(placementId, adRequest);
    }

    @Override
    public void show() {
        // Showing happens only when isReady(). Otherwise the call is only logged.
        if (!isReady()) {
            listener.printToClog("show called while videoAd ad view was unavailable");
        } else {
            if (videoAd != null)
                videoAd.a();
        }
    }

    /**
     * The lifecycle calls pass the context kept from requestRewardedAd. Before any request they do
     * nothing.
     */
    @Override
    public void onPause() {
        if (videoAd != null)
            videoAd.a(context);
    }

    @Override
    public void onResume() {
        if (videoAd != null)
            videoAd.b(context);
    }

    @Override
    public void onDestroy() {
        if (videoAd != null)
            videoAd.c(context);
    }

    @Override
    public boolean isReady() {
        return videoAd != null && videoAd.b();
    }
}
