/*
 * Handles a rewarded video ad request. On the server reply it builds a mediated rewarded
 * controller from the next queued mediated unit, and it forwards load and failure events to the
 * ad's rewarded dispatcher. The ad is held through a weak reference, so each callback first checks
 * that it is still alive. cancel stops the HTTP request and any mediated controller and empties
 * the queued units.
 */
package vn.norvavan.sdk.adx;

import java.lang.ref.WeakReference;

import vn.norvavan.sdk.adx.utils.Clog;

class RewardedAdRequestCallback extends AdRequestTask {

	private final WeakReference<RewardedVideoAd> adRef;
	private MediatedRewardedAdController mediatedController;

	RewardedAdRequestCallback(RewardedVideoAd ad) {
		adRef = new WeakReference<RewardedVideoAd>(ad);
	}

	@Override
	public void cancel() {

		if (adRequest != null) {

			adRequest.cancel(true);
			adRequest = null;
		}

		// Drops any mediated units still queued, so none is used after cancelling.
		setMediatedAds(null);

		if(mediatedController != null) {

			mediatedController.cancel(true);
			mediatedController = null;
		}
	}

	@Override
	public void failed(ResultCode errorCode) {
		RewardedVideoAd ad = this.adRef.get();
		if (ad != null) {

			ad.getRewardedAdDispatcher().onAdFailed(errorCode);
		}
	}

	@Override
	public AdRequestParams getRequestParams() {
		printMediatedClasses();

		RewardedVideoAd ad = this.adRef.get();
		if (ad != null) {
			return ad.getRequestParameters();
		}
		return null;
	}

	@Override
	public void onReceiveAd(AdResponse ad) {
		printMediatedClasses();

		RewardedVideoAd rewardad = this.adRef.get();

		if(mediatedController != null) {

			// The reference is dropped without cancelling the controller, because the rewarded ad
			// takes its controller from the response below.
			mediatedController = null;
		}

		if (rewardad != null) {

			// Responses of any other media type are ignored, and no failure event is sent for
			// them.
			if(ad != null && ad.getMediaType() == AdType.REWARDED) {

				RewardedAdResponse rewardedResponse = (RewardedAdResponse)ad;
				rewardad.setMediatedVideoController(rewardedResponse.getMediatedRewardedAdController());
				rewardad.getRewardedAdDispatcher().onAdLoaded();
			}
		}
		else {

			// When the rewarded ad is already gone, the received ad is destroyed.
			ad.destroy();
		}
	}

	@Override
	public void onReceiveServerResponse(AdServerResponse response) {
		RewardedVideoAd ad = adRef.get();

		if (ad != null) {

			boolean hasInvideoAds = (response != null && response.hasAds());
			// Mediated units already queued in the task also count, so a reply with no ads can
			// still go ahead.
			boolean hasMediatedAds = (getMediatedAds() != null && !getMediatedAds().isEmpty());

			if (!hasInvideoAds && !hasMediatedAds) {

				Clog.w(Clog.httpRespLogTag, Clog.getString(R.string.adx_response_no_ads));
				ad.getRewardedAdDispatcher().onAdFailed(ResultCode.UNABLE_TO_FILL);
			}
			else {
				if(hasInvideoAds) {

					// A reply with ads replaces the queue with its mediated list. That list is
					// null when the entry had no mediated array, which leads to the failure below.
					setMediatedAds(response.getMediatedList());
				}

				//create mediated rewarded ad

				if (getMediatedAds() != null && !getMediatedAds().isEmpty()) {

					// Takes the next unit off the queue, and passes this task so the controller
					// can report back through it.
					mediatedController = MediatedRewardedAdController.create(popMediatedAd(), this, ad.getRewardedAdDispatcher());
				}
				else {

					failed(ResultCode.UNABLE_TO_FILL);
				}
			}
		}
		else {
			// failed reads the same weak reference, so with the ad gone no event is sent.
			failed(ResultCode.UNABLE_TO_FILL);
		}
	}
}
