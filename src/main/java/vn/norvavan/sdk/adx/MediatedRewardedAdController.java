/*
 * Builds a rewarded network's adapter and asks it for an ad at the unit's id. A load is wrapped in
 * a RewardedAdResponse for the request. Readiness, show and destroy go straight to the adapter,
 * and completed, closed and clicked go to the dispatcher.
 */
package vn.norvavan.sdk.adx;

/**
 * Runs one rewarded unit's adapter and passes its playback events to the ad's dispatcher.
 */
public class MediatedRewardedAdController extends MediatedAdController {

    private final AdListener dispatcher;
    private final MediatedRewardedAd mediatedAd;

    private MediatedRewardedAdController(MediatedAdUnit unit, AdRequestTask requestTask, AdListener dispatcher) {
        super(requestTask);
        this.dispatcher = dispatcher;
        mediatedAd = (MediatedRewardedAd) createAdapter(unit);
        if (mediatedAd != null) {
            mediatedAd.requestRewardedAd(getContext(), unit.getId(), this);
        }
    }

    static MediatedRewardedAdController create(MediatedAdUnit unit, AdRequestTask requestTask, AdListener dispatcher) {
        return new MediatedRewardedAdController(unit, requestTask, dispatcher);
    }

    boolean isReady() {
        return mediatedAd.isReady();
    }

    void show() {
        mediatedAd.show();
    }

    void destroy() {
        mediatedAd.onDestroy();
    }

    /**
     * A new wrapper is made because this controller is not itself an AdResponse; the wrapper gives
     * it back through getMediatedRewardedAdController.
     */
    public void onAdLoaded() {
        loaded(new RewardedAdResponse(this));
    }

    public void onAdCompleted() {
        dispatcher.onAdCompleted();
    }

    public void onAdClosed() {
        dispatcher.onAdClosed();
    }

    public void onAdClicked() {
        dispatcher.onAdClicked();
    }
}
