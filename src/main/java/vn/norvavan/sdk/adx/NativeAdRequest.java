/*
 * Runs a native request. loadAd starts the task, and each server response or failed unit arrives
 * at onReceiveServerResponse, which starts the next unit's controller. When no unit is left, the
 * listener hears UNABLE_TO_FILL. A filled unit reaches the listener as a NativeAdResponse.
 */
package vn.norvavan.sdk.adx;

import android.content.Context;

/**
 * Loads one native ad: the ad server's reply names the networks, tried in turn until one fills.
 */
public class NativeAdRequest extends AdRequestTask {

    private final AdRequestParams requestParams;
    private final NativeAdRequestListener listener;

    public NativeAdRequest(Context context, NativeAdRequestListener listener) {
        // Native requests are built with no zone id.
        requestParams = createParams(context, null, AdType.NATIVE);
        this.listener = listener;
    }

    public void loadAd() {
        execute();
    }

    @Override
    void failed(ResultCode errorCode) {
        listener.onAdFailed(errorCode);
    }

    @Override
    AdRequestParams getRequestParams() {
        return requestParams;
    }

    @Override
    void onReceiveAd(AdResponse ad) {
        listener.onAdLoaded((NativeAdResponse) ad);
    }

    @Override
    void onReceiveServerResponse(AdServerResponse response) {
        MediatedAdUnit unit = nextMediatedAd(response);
        if (unit == null) {
            failed(ResultCode.UNABLE_TO_FILL);
        } else {
            new MediatedNativeAdController(unit, this);
        }
    }
}
