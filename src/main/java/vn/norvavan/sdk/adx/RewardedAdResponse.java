/*
 * Wraps a loaded rewarded controller as an AdResponse so the request can hand it on; destroy
 * reaches the network adapter through the controller.
 */
package vn.norvavan.sdk.adx;

class RewardedAdResponse implements AdResponse {

    private final MediatedRewardedAdController controller;

    RewardedAdResponse(MediatedRewardedAdController controller) {
        this.controller = controller;
    }

    MediatedRewardedAdController getMediatedRewardedAdController() {
        return controller;
    }

    @Override
    public AdType getMediaType() {
        return AdType.REWARDED;
    }

    @Override
    public void destroy() {
        controller.destroy();
    }
}
