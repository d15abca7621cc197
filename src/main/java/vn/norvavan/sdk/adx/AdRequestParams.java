/*
 * Collects the settings for one ad request: identifiers, sizes, targeting values and extra
 * name/value pairs. Callers fill it through setters, then call isValid. Several getters filter by
 * ad type: banner dimensions read as -1 unless the type is BANNER, and the size list reads as null
 * unless the type is INTERSTITIAL. isValid checks identifiers, then the URL for video types, then
 * size information for banner and interstitial, and logs the first problem it finds.
 * toTargetingParameters passes the keywords, gender and extra pairs, with the SDK-wide location,
 * to a TargetingParameters object.
 */
package vn.norvavan.sdk.adx;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Pair;

import java.util.ArrayList;

import vn.norvavan.sdk.adx.utils.Clog;
import vn.norvavan.sdk.adx.utils.StringUtil;

class AdRequestParams {
	private String placement;
	private float  density;
	/**
	 * -1 marks a dimension that was never set, and isValid treats any value of zero or less as
	 * missing.
	 */
	private int    bannerWidth = -1;
	private int    bannerHeight = -1;
	private int    sizeWidth = -1;
	private int    sizeHeight = -1;
	private int    maxWidth = -1;
	private int    maxHeight = -1;
	private boolean maxSizeSet = false;
	private String appId;
	private String zoneId;
	private String keywords;
	private Context context;
	private boolean testMode = false;
	private ArrayList<AdSize> sizes;
	private AdView.GENDER gender = AdView.GENDER.UNKNOWN;
	/**
	 * Ordered extra name/value pairs. Several entries may share a name, because addParam never
	 * checks for an existing one.
	 */
	private ArrayList<Pair<String, String>> params;
	private String url; //VAST
	private AdType adType;

	AdRequestParams(Context context) {

		this.params = new ArrayList<Pair<String,String>>();
		this.context = context;
		this.density = 0.f;
	}

	String getPlacement() {
		return placement;
	}

	void setDensity(float density) {
		this.density = density;
	}

	void setBannerWidth(int width) {

		this.bannerWidth = width;
	}

	void setPlacement(String placement) {

		this.placement = placement;
	}

	/**
	 * The pair is ignored when the name is empty or the value is null, so every stored entry has a
	 * usable name and a non-null value.
	 */
	void addParam(String name, String value) {

		if (!StringUtil.isEmpty(name) && value != null) {

			params.add(new Pair<String, String>(name, value));
		}
	}

	void setSizes(ArrayList<AdSize> sizes) {

		this.sizes = sizes;
	}

	void setAdType(AdType adType) {

		this.adType = adType;
	}

	void setGender(AdView.GENDER gender) {

		this.gender = gender;
	}

	void setTestMode(boolean testMode) {

		this.testMode = testMode;
	}

	String getUrl() {

		return url;
	}

	void setBannerHeight(int height) {

		this.bannerHeight = height;
	}

	void setUrl(String url) {

		this.url = url;
	}

	String getZoneId() {

		return zoneId;
	}

	void setSizeWidth(int width) {

		this.sizeWidth = width;
	}

	void setZoneId(String zoneId) {

		this.zoneId = zoneId;
	}

	Context getContext() {
		return context;
	}

	void setSizeHeight(int height) {

		this.sizeHeight = height;
	}

	void setAppId(String appId) {

		this.appId = appId;
	}

	int getBannerWidth() {

		// Non-banner types get -1 even when a width was set, so AdServerResponse sees an unset
		// size for them.
		if(adType != AdType.BANNER) {

			return -1;
		}

		return bannerWidth;
	}

	void setKeywords(String keywords) {

		this.keywords = keywords;
	}

	int getBannerHeight() {

		if(adType != AdType.BANNER) {

			return -1;
		}

		return bannerHeight;
	}

	/**
	 * Only the first entry whose name matches exactly is removed, so later pairs with the same
	 * name stay.
	 */
	void removeParam(String name) {

		if (!StringUtil.isEmpty(name)) {

			for (int i = 0; i < params.size(); ++i) {

				if (params.get(i).first.equals(name)) {

					params.remove(i);
					break;
				}
			}
		}
	}

	String getAppId() {
		return appId;
	}

	boolean isTestMode() {
		return testMode;
	}

	ArrayList<AdSize> getSizes() {

		// Only interstitial requests report their sizes; every other type gets null, even after
		// setSizes.
		if (adType != AdType.INTERSTITIAL) {

			return null;
		}

		return sizes;
	}

	float getDensity() {
		return density;
	}

	String getKeywords() {
		return keywords;
	}

	AdView.GENDER getGender() {
		return gender;
	}

	void clearParams() {

		params.clear();
	}

	ArrayList<Pair<String,String>> getParams() {
		return params;
	}

	AdType getAdType() {

		return adType;
	}

	/**
	 * The do/while(false) lets each failed check break out with isValid still false, so only the
	 * first problem is logged. adType must be set before this is called, because it is
	 * dereferenced once appId is present.
	 */
	boolean isValid() {
		boolean isValid = false;

		do {
			if (StringUtil.isEmpty(appId)) {
				Clog.e(Clog.baseLogTag, Clog.getString(R.string.adx_no_identification));
				break;
			}
			else if (!adType.equals(AdType.NATIVE) && StringUtil.isEmpty(zoneId)) {

				Clog.e(Clog.baseLogTag, String.format(Clog.getString(R.string.adx_no_idzone), adType.toString()));
				break;
			}
			else if((adType.equals(AdType.INVIDEO) || adType.equals(AdType.VAST)) && StringUtil.isEmpty(url)) {

				Clog.e(Clog.baseLogTag, String.format(Clog.getString(R.string.adx_no_url), adType.toString()));
				break;
			}
			else if(adType.equals(AdType.BANNER) || adType.equals(AdType.INTERSTITIAL)) {

				int width;
				int height;

				// When the max-size flag is set, the max dimensions take part. A non-positive
				// value there only logs a warning, and the banner size check below decides the
				// outcome.
				if(maxSizeSet) {

					width = maxWidth;
					height = maxHeight;

					if(width <= 0 || height <= 0) {

						Clog.w(Clog.baseLogTag, Clog.getString(R.string.adx_max_size_not_set));
					}
				}
				else {

					width = sizeWidth;
					height = sizeHeight;
				}

				// Fails only when both pairs are incomplete. For example, a size of 320 by -1 with
				// a banner of 320x50 passes, while -1 sizes with a banner of 320x0 fail.
				if ((width <= 0 || height <= 0) && (bannerWidth <= 0 || bannerHeight <= 0)) {

					Clog.e(Clog.baseLogTag, Clog.getString(R.string.adx_no_size_info));
					break;
				}
			}
			isValid = true;
		} while(false);

		return isValid;
	}

	String getOrientation() {

		// Gives "h" for landscape and "v" for every other orientation, including portrait and
		// undefined.
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? "h" : "v";
	}

	TargetingParameters toTargetingParameters() {

		return new TargetingParameters(keywords, gender, params, SDKSettings.getLocation());
	}
}
