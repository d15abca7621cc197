package vn.norvavan.sdk.adx;

import android.content.Context;
import android.view.ViewGroup;

/**
 * An in-stream video ad for one zone and the content it runs with. It plays in the container as
 * soon as a network loads it and reports its playback to the listener.
 */
public class VideoAd extends AdRequestTask {

    private final AdRequestParams requestParams;
    private final ViewGroup container;
    private final AdListener listener;

    public VideoAd(Context context, String zoneId, String contentUrl, ViewGroup container, AdListener listener) {
        requestParams = createParams(context, zoneId, AdType.INVIDEO);
        requestParams.setUrl(contentUrl);
        this.container = container;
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
        listener.onAdLoaded();
    }

    @Override
    void onReceiveServerResponse(AdServerResponse response) {
        MediatedAdUnit unit = nextMediatedAd(response);
        if (unit == null) {
            failed(ResultCode.UNABLE_TO_FILL);
        } else {
            new MediatedVideoAdController(unit, this, container, listener);
        }
    }
}
