package vn.norvavan.sdk.adx;

import android.content.Context;

/**
 * A network's native ad, created by class name from the ad server's reply.
 */
public interface MediatedNativeAd {

    void requestNativeAd(Context context, String placementId, MediatedNativeAdController controller);
}
