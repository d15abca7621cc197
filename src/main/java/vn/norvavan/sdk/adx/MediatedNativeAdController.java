/*
 * Builds a native network's adapter and asks it for an ad at the unit's id; the adapter hands back
 * its own NativeAdResponse through onAdLoaded.
 */
package vn.norvavan.sdk.adx;

/**
 * Runs one native unit's adapter.
 */
public class MediatedNativeAdController extends MediatedAdController {

    MediatedNativeAdController(MediatedAdUnit unit, AdRequestTask requestTask) {
        super(requestTask);
        MediatedNativeAd mediatedAd = (MediatedNativeAd) createAdapter(unit);
        if (mediatedAd != null) {
            mediatedAd.requestNativeAd(getContext(), unit.getId(), this);
        }
    }

    public void onAdLoaded(NativeAdResponse response) {
        loaded(response);
    }
}
