/*
 * Builds list holders for native ads. create wraps each holder in an empty full-width frame.
 * CacheableViewHolder.setData then either reuses a kept ad view or calls createCachedView, which
 * inflates the ad layout and starts an ad request for that one view. The request's success
 * callback later fills in the view and reveals it.
 */
package vn.norvavan.support.app.news.ad.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import vn.norvavan.sdk.adx.NativeAdRequest;
import vn.norvavan.sdk.adx.NativeAdRequestListener;
import vn.norvavan.sdk.adx.NativeAdResponse;
import vn.norvavan.sdk.adx.NativeMediaView;
import vn.norvavan.sdk.adx.ResultCode;
import vn.norvavan.support.R;
import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.adapter.holder.BaseViewHolder;

/**
 * A small native ad in a list. Each new view loads its own ad through the ad SDK and shows its
 * title, text and media once loaded; until then, or when no network fills it, it stays hidden.
 */
public class NativeAdHolder extends CacheableViewHolder {

    /**
     * FlexAdapter matches this type when creating holders, and Native100AdOnly passes it to
     * createNativeSmallAdItem.
     */
    public static final int VIEW_TYPE = 1656;

    public NativeAdHolder(OnHolderClickedListener holderClickedListener, ViewGroup itemView) {
        super(holderClickedListener, itemView);
    }

    public static NativeAdHolder create(ViewGroup parent, BaseViewHolder.OnHolderClickedListener listener) {
        // The frame is the container that CacheableViewHolder.setData clears and puts the ad view
        // into. It gets RecyclerView.LayoutParams because it sits directly in the list.
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new NativeAdHolder(listener, container);
    }

    @Override
    protected View createCachedView(IFlexItem item) {
        // itemView is passed as the parent only so the layout's params resolve. attachToRoot is
        // false because setData attaches the view itself.
        final View adView = LayoutInflater.from(getContext()).inflate(R.layout.holder_native_ad, (ViewGroup) itemView,
                false);
        // The request object is not kept. Its callback writes into adView, which is the kept
        // object, so it can arrive after this holder has been rebound elsewhere.
        new NativeAdRequest(getContext(), new NativeAdRequestListener() {
            @Override
            public void onAdLoaded(NativeAdResponse response) {
                ((TextView) adView.findViewById(R.id.ad_title)).setText(response.getTitle());
                ((TextView) adView.findViewById(R.id.ad_text)).setText(response.getDescription());
                ((NativeMediaView) adView.findViewById(R.id.ad_media)).setNativeAd(response);
                adView.setVisibility(View.VISIBLE);
            }

            // A failed load changes nothing, so the view keeps whatever visibility the inflated
            // layout gave it.
            @Override
            public void onAdFailed(ResultCode resultCode) {
            }
        }).loadAd();
        // Returned at once, before any ad has loaded.
        return adView;
    }
}
