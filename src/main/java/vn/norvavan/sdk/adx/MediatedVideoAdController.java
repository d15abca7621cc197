/*
 * Builds an in-stream network's adapter and gives it the container to play in, then becomes the
 * loaded response itself. Quartiles, completion, clicks and skips from the adapter go straight to
 * the ad's listener, and destroy reaches the adapter's onDestroy.
 */
package vn.norvavan.sdk.adx;

import android.view.ViewGroup;

/**
 * Runs one in-stream unit's adapter and passes its playback events to the ad's listener.
 */
public class MediatedVideoAdController extends MediatedAdController implements AdResponse {

    private final AdListener listener;
    private final MediatedVideoAd mediatedAd;

    MediatedVideoAdController(MediatedAdUnit unit, AdRequestTask requestTask, ViewGroup container,
            AdListener listener) {
        super(requestTask);
        this.listener = listener;
        mediatedAd = (MediatedVideoAd) createAdapter(unit);
        if (mediatedAd != null) {
            mediatedAd.requestVideoAd(getContext(), unit.getId(), container, this);
        }
    }

    /**
     * This controller is passed as the response; loaded drops it once the controller has been
     * cancelled.
     */
    public void onAdLoaded() {
        loaded(this);
    }

    public void onQuartile(Quartile quartile) {
        listener.onQuartile(quartile);
    }

    public void onAdCompleted() {
        listener.onAdCompleted();
    }

    public void onAdClicked() {
        listener.onAdClicked();
    }

    public void onVideoSkip() {
        listener.onVideoSkip();
    }

    @Override
    public AdType getMediaType() {
        return AdType.INVIDEO;
    }

    @Override
    public void destroy() {
        mediatedAd.onDestroy();
    }
}
