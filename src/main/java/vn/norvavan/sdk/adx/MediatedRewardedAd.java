package vn.norvavan.sdk.adx;

import android.content.Context;

/**
 * A network's rewarded video, created by class name from the ad server's reply.
 */
public interface MediatedRewardedAd {

    void requestRewardedAd(Context context, String placementId, MediatedRewardedAdController controller);

    void show();

    void onPause();

    void onResume();

    void onDestroy();

    boolean isReady();
}
