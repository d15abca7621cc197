/*
 * Drives one interstitial network: the constructor builds the adapter and asks it for an ad, and
 * the adapter calls back onAdLoaded and onAdExpanded. Once loaded, this controller is itself the
 * response, and its show and destroy go on to the adapter.
 */
package vn.norvavan.sdk.adx;

import android.app.Activity;

/**
 * Runs one interstitial unit's adapter; once loaded it is the response that the ad view shows.
 */
public class MediatedInterstitialAdViewController extends MediatedAdController implements AdResponse {

    private final AdListener dispatcher;
    private final MediatedInterstitialAdView mediatedAd;

    MediatedInterstitialAdViewController(MediatedAdUnit unit, AdRequestTask requestTask, Activity activity,
            AdListener dispatcher) {
        super(requestTask);
        this.dispatcher = dispatcher;
        // If the class can't be created, createAdapter has already reported the failure, so the
        // next unit may start before this constructor returns; the null then skips the request.
        mediatedAd = (MediatedInterstitialAdView) createAdapter(unit);
        if (mediatedAd != null) {
            mediatedAd.requestAd(this, activity, unit.getParam(), unit.getId());
        }
    }

    void show() {
        mediatedAd.show();
    }

    public void onAdLoaded() {
        loaded(this);
    }

    public void onAdExpanded() {
        dispatcher.onAdExpanded();
    }

    @Override
    public AdType getMediaType() {
        return AdType.INTERSTITIAL;
    }

    @Override
    public void destroy() {
        mediatedAd.destroy();
    }
}
