package vn.norvavan.sdk.adx;

import android.content.Context;
import android.webkit.WebView;

/**
 * Shows the ad server's script inside an ad view.
 */
class AdWebView extends WebView {

    final AdView adView;

    AdWebView(AdView adView) {
        super(adView.getContext());
        this.adView = adView;
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new AdWebChromeClient(this));
    }

    /**
     * The context the ad view was made with, an activity.
     */
    Context getActivityContext() {
        return adView.getContext();
    }

    void loadScript(AdServerResponse response) {
        loadDataWithBaseURL((String) response.getExtras().get("DOMAIN"), response.getScript(), "text/html",
                "UTF-8", null);
    }
}
