/*
 * Sets the list ad strategy to Native100AdOnly with the given start position and spacing. Small
 * native ad items ignore the requested viewType and always use NativeAdHolder.VIEW_TYPE.
 */
package vn.norvavan.app.news.config;

import vn.norvavan.support.app.news.ad.holder.NativeAdHolder;
import vn.norvavan.support.app.news.ad.item.NativeItem;
import vn.norvavan.support.app.news.ad.strategies.AdStrategy;
import vn.norvavan.support.app.news.ad.strategies.Native100AdOnly;
import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.config.AdConfig;

public class NewsAdConfig extends AdConfig {

    @Override
    public AdStrategy createAdStrategyForListViewAd(int startAdPos, int distanceBetweenAds) {
        return new Native100AdOnly(startAdPos, distanceBetweenAds);
    }

    @Override
    public IFlexItem createNativeSmallAdItem(int viewType) {
        NativeItem result = new NativeItem();
        result.setViewType(NativeAdHolder.VIEW_TYPE);
        return result;
    }
}
