/*
 * Requests a Facebook native ad for a placement, wrapping it in a response and attaching a
 * listener that holds both the controller and that response before loading starts.
 */
package vn.norvavan.sdk.adx.mediatednativead;

import android.content.Context;

import com.facebook.ads.NativeAd;

import vn.norvavan.sdk.adx.MediatedNativeAd;
import vn.norvavan.sdk.adx.MediatedNativeAdController;

public class FacebookNativeAd implements MediatedNativeAd {

    @Override
    public void requestNativeAd(Context context, String placementId, MediatedNativeAdController controller) {
        NativeAd nativeAd = new NativeAd(context, placementId);
        FBNativeAdResponse response = new FBNativeAdResponse(context, nativeAd);
        nativeAd.setAdListener(new FacebookNativeAdListener(controller, response));
        nativeAd.loadAd();
    }
}
