package vn.norvavan.sdk.adx;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A network's in-stream video, created by class name from the ad server's reply; it plays in the
 * given container.
 */
public interface MediatedVideoAd {

    void requestVideoAd(Context context, String placementId, ViewGroup container, MediatedVideoAdController controller);

    void onDestroy();

    void onPause();

    void onResume();
}
