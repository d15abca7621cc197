package vn.norvavan.sdk.adx;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner or an interstitial for one zone, made with an activity. A banner shows the ad server's
 * script in a web view; an interstitial tries the reply's networks in turn and show() shows the one
 * that loaded.
 */
public class AdView extends FrameLayout {

    public enum GENDER {
        UNKNOWN, MALE, FEMALE
    }

    private final boolean interstitial;
    private final AdListener listener;
    private final AdRequestParams requestParams;
    private MediatedInterstitialAdViewController interstitialController;

    private final AdRequestTask request = new AdRequestTask() {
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
            interstitialController = (MediatedInterstitialAdViewController) ad;
            listener.onAdLoaded();
        }

        @Override
        void onReceiveServerResponse(AdServerResponse response) {
            if (!interstitial && response != null && response.hasAds()) {
                AdWebView webView = new AdWebView(AdView.this);
                webView.loadScript(response);
                removeAllViews();
                addView(webView);
                listener.onAdLoaded();
                return;
            }
            MediatedAdUnit unit = nextMediatedAd(response);
            if (unit == null) {
                failed(ResultCode.UNABLE_TO_FILL);
            } else {
                new MediatedInterstitialAdViewController(unit, this, (Activity) getContext(), listener);
            }
        }
    };

    public AdView(Context context, String zoneId, int width, int height, boolean interstitial, AdListener listener) {
        super(context);
        this.interstitial = interstitial;
        this.listener = listener;
        requestParams = AdRequestTask.createParams(context, zoneId, interstitial ? AdType.INTERSTITIAL : AdType.BANNER);
        requestParams.setBannerWidth(width);
        requestParams.setBannerHeight(height);
    }

    public void loadAd() {
        request.execute();
    }

    public void show() {
        if (interstitialController != null) {
            interstitialController.show();
        }
    }

    boolean isInterstitial() {
        return interstitial;
    }

    /**
     * This SDK has no call that expands a banner, so it never is.
     */
    boolean isADXExpanded() {
        return false;
    }

    AdListener getAdDispatcher() {
        return listener;
    }
}
