package vn.norvavan.support.app.news.config;

import vn.norvavan.support.app.news.ad.strategies.AdStrategy;
import vn.norvavan.support.app.news.adapter.IFlexItem;

/**
 * The app's ads: how lists place them and the items that hold them.
 */
public abstract class AdConfig {

    public abstract AdStrategy createAdStrategyForListViewAd(int startAdPos, int distanceBetweenAds);

    public abstract IFlexItem createNativeSmallAdItem(int viewType);
}
