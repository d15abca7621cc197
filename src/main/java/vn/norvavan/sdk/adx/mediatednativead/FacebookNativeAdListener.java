/*
 * Listens to one Facebook native ad load. On success it hands the response given at construction
 * to the controller. On any error it logs the message and reports INTERNAL_ERROR, which, unless
 * the controller was cancelled, makes the request try its next network.
 */
package vn.norvavan.sdk.adx.mediatednativead;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

import vn.norvavan.sdk.adx.MediatedNativeAdController;
import vn.norvavan.sdk.adx.ResultCode;
import vn.norvavan.sdk.adx.utils.Clog;

/**
 * Turns a Facebook native ad's load result into controller calls.
 */
class FacebookNativeAdListener implements AdListener {

    private final MediatedNativeAdController controller;
    private final FBNativeAdResponse response;

    FacebookNativeAdListener(MediatedNativeAdController controller, FBNativeAdResponse response) {
        this.controller = controller;
        this.response = response;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        controller.onAdLoaded(response);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Clog.d(Clog.mediationLogTag, "Facebook native ad - onError " + error.getErrorMessage());
        controller.onAdFailed(ResultCode.INTERNAL_ERROR);
    }
}
