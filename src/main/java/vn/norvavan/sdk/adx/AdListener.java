package vn.norvavan.sdk.adx;

/**
 * Hears an ad view, a rewarded video or an in-stream video ad. Each kind calls the events it has.
 */
public interface AdListener {

    void onAdLoaded();

    void onAdFailed(ResultCode resultCode);

    void onAdExpanded();

    void onAdCollapsed();

    void onAdClicked();

    void onAdCompleted();

    void onAdClosed();

    void onQuartile(Quartile quartile);

    void onVideoSkip();
}
