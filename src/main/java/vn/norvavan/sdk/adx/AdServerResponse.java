/*
 * Parses the ad server's JSON array reply for one request into fields read afterwards: a script, a
 * video URL, mediated ad units, a refresh time and extras. The request-based constructor first
 * copies the package name, type, zone and banner size from AdRequestParams, because parseAds
 * matches entries by package name and parseMediated picks zones by type and size. Only the first
 * entry with a matching package, a true start flag and a non-empty script is used. A JSON error or
 * an empty reply leaves hasAds false, and the boolean constructor builds an empty response marked
 * only as cached or not.
 */
package vn.norvavan.sdk.adx;

import android.net.Uri;

import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vn.norvavan.sdk.adx.utils.JsonUtil;
import vn.norvavan.sdk.adx.utils.StringUtil;

class AdServerResponse {

	private String script;
	private String videoUrl;
	private boolean hasAds = false;
	private boolean cached = false;
	private String packageName;
	private String vastType;
	private String vastBaseUrl;
	/**
	 * Stays -1 unless a matched entry reaches parseMediated, which reads time_refresh.
	 */
	private int refreshTime = -1;
	private HashMap<String, Object> extras = new HashMap<String, Object>();
	private LinkedList<MediatedAdUnit> mediatedList;
	private AdType adType;
	private String zoneId;
	private int width;
	private int height;

	public AdServerResponse(String serverResponseString, AdRequestParams params) {

		if(params != null && !StringUtil.isEmpty(serverResponseString)) {

			packageName = params.getContext().getPackageName();
			adType = params.getAdType();

			if(adType == AdType.INVIDEO || adType == AdType.VAST) {

				vastBaseUrl = params.getUrl();

				if(!StringUtil.isEmpty(params.getPlacement())) {

					vastType = params.getPlacement();
				}
			}

			zoneId = params.getZoneId();
			// These are -1 for non-banner types, because AdRequestParams hides the banner size
			// from them.
			width = params.getBannerWidth();
			height = params.getBannerHeight();

			parseJson(serverResponseString);
		}
	}

	public AdServerResponse(boolean isCached) {
		this.cached = isCached;
	}

	/**
	 * Appends the zone, encoded base URL and type to the trimmed link. For example, "A/", "12", "B",
	 * "preroll" gives "A/12.vast.xml?url=B&type=preroll". An empty link is returned as is.
	 */
	private String buildVastUrl(String vastUrl, String zone, String baseUrl, String type) {

		if(StringUtil.isEmpty(vastUrl) == false) {

			String url = vastUrl.trim();

            url = url + zone + ".vast.xml?url=" + Uri.encode(baseUrl) + "&type=" + type;
            vastUrl = url;
		}

		return vastUrl;
	}

	private void parseJson(String serverResponse) {

		do
		{
			try {
				if(StringUtil.isEmpty(serverResponse)) {
					break;
				}

				// The reply must be a JSON array at the top level. An object or malformed text
				// throws JSONException and leaves every field at its default.
				JSONArray jsonArr = new JSONArray(serverResponse);

				//parse ads
				if (parseAds(jsonArr)) {

				}
			} catch (JSONException e) {
				break;
			}
		}while(false);
	}

	private boolean parseAds(JSONArray jsonArr) {

		boolean success = false;

		for (int i = 0; i < jsonArr.length(); i++) {

			JSONObject jsonObj = JsonUtil.getJSONObjectFromArray(jsonArr, i);
			String appPackage = JsonUtil.getJSONString(jsonObj, "package_name");

			// packageName is set by the constructor before parsing starts, and entries for other
			// apps are skipped.
			if (packageName.equalsIgnoreCase(appPackage)) {

				if (JsonUtil.getJSONBoolean(jsonObj, "start")) {

					script = JsonUtil.getJSONString(jsonObj, "script");
					// start is recorded even when the script turns out empty and the loop moves on
					// to the next entry.
					putExtra("start", true);

					if(!StringUtil.isEmpty(script)) {

						putExtra("DOMAIN", JsonUtil.getJSONString(jsonObj, "domain"));

						if (adType == AdType.INVIDEO) {

							JSONObject zoneObj = JsonUtil.getJSONObject(jsonObj, "zone_video");
							videoUrl = JsonUtil.getJSONString(zoneObj, "link_video");

							// A matched in-video entry with no video link ends the whole search
							// and leaves hasAds false, even if later entries would match.
							if (StringUtil.isEmpty(videoUrl)) {

								break;
							}

							if(!StringUtil.isEmpty(vastType)) {

								videoUrl = buildVastUrl(videoUrl, zoneId, vastBaseUrl, vastType);
							}
							else {

								videoUrl = buildVastUrl(videoUrl, zoneId, vastBaseUrl, "preroll");
							}

							parseMediated(jsonObj);
						}
						else if(adType == AdType.VAST) {

							JSONObject zoneObj = JsonUtil.getJSONObject(jsonObj, "zone_video");
							videoUrl = JsonUtil.getJSONString(zoneObj, "link_video");

							if (StringUtil.isEmpty(videoUrl)) {

								break;
							}

							// As for in-video ads, no placement gives preroll.
							videoUrl = buildVastUrl(videoUrl, zoneId, vastBaseUrl,
									StringUtil.isEmpty(vastType) ? "preroll" : vastType);
						}
						else {

							// Other types, such as banner or rewarded, carry no video link and
							// rely on the mediated list alone. hasAds becomes true below even if
							// that list ends up empty.
							parseMediated(jsonObj);
						}

						hasAds = true;
						success = true;

						break;
					}
				}
			}
		}

		return success;
	}

	private boolean parseMediated(JSONObject jsonObj) {
		String zoneName = JsonUtil.getJSONString(jsonObj, "package_name");
		// Checks again the package name that parseAds already matched, so this fails only for an
		// entry from elsewhere.
		if (zoneName.equalsIgnoreCase(packageName) == false) { return false; }

		refreshTime = JsonUtil.getJSONInt(jsonObj, "time_refresh");

		JSONArray jsonArr = JsonUtil.getJSONArray(jsonObj, "mediated");
		// mediatedList stays null when there is no mediated array, so getMediatedList may return
		// null.
		if(jsonArr == null || jsonArr.length() == 0) { return false; }

		mediatedList = new LinkedList<MediatedAdUnit>();

		for (int i = 0; i < jsonArr.length(); i++) {

			jsonObj = JsonUtil.getJSONObjectFromArray(jsonArr, i);
			JSONObject idZoneObj = JsonUtil.getJSONObject(jsonObj, "id");

			String adSizeView = null;
			String zoneKey = "";

			// The ad type picks the key used both for the zone list under id and for the partner
			// name. VAST and unlisted types keep an empty key.
			if(adType == AdType.BANNER) {

				zoneKey = "banner";
			}
			else if(adType == AdType.INTERSTITIAL) {

				zoneKey = "interstitial";
			}
			else if(adType == AdType.NATIVE) {

				zoneKey = "native";
			}
			else if(adType == AdType.INVIDEO) {

				zoneKey = "invideo";
			}
			else if(adType == AdType.REWARDED) {

				zoneKey = "rewarded";
			}


			JSONArray zoneIds = JsonUtil.getJSONArray(idZoneObj, zoneKey);
			String zone = null;

			// A missing or empty zone list, or a missing partner or zone below, ends the loop:
			// units already added are kept and the rest are dropped.
			if(zoneIds == null || zoneIds.length() == 0) {

				break;
			}

			adSizeView = AdSize.getAdSizeView(adType, width, height);

			// Entries with a size field are used only when it equals the computed size label, and
			// plain string entries are taken as they are. Each match overwrites the previous one,
			// so the last match wins.
			for(int j = 0; j < zoneIds.length(); j++) {

					JSONObject szObj = JsonUtil.getJSONObjectFromArray(zoneIds, j);
					String sz = JsonUtil.getJSONString(szObj, "size");

					if(sz != null) {

						if(adSizeView.equals(sz)) {

							zone = JsonUtil.getJSONString(szObj, "id");
						}
					}
					else {

						zone = JsonUtil.getStringFromArray(zoneIds, j);
					}
			}

			String partner = JsonUtil.getJSONString(jsonObj, zoneKey);

			if(StringUtil.isEmpty(partner) || StringUtil.isEmpty(zone)) {

				break;
			}

			// Each unit gets the request's banner width and height, which are -1 when the type is
			// not banner.
			MediatedAdUnit mAd = new MediatedAdUnit(partner, "", width, height, zone, "");
			mediatedList.add(mAd);
		}

		return !mediatedList.isEmpty();
	}

	void putExtra(String key, Object value) {

		extras.put(key, value);
	}

	boolean isCached() {

		return cached;
	}

	AdType getAdType() {

		return adType;
	}

	String getScript() {

		// A missing script or video URL reads as an empty string rather than null.
		return script != null ? script : "";
	}

	String getVideoUrl() {

		return videoUrl != null ? videoUrl : "";
	}

	String getZoneId() {

		return zoneId;
	}

	int getHeight() {

		return height;
	}

	int getWidth() {

		return width;
	}

	LinkedList<MediatedAdUnit> getMediatedList() {

		return mediatedList;
	}

	boolean hasAds() {

		return hasAds;
	}

	HashMap<String, Object> getExtras() {

		return extras;
	}

	int getRefreshTime() {

		return refreshTime;
	}
}
