package vn.norvavan.support.app.news.ad.strategies;

import java.util.List;

import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.config.AdConfig;

/**
 * Where a list's ads go.
 */
public abstract class AdStrategy {

    /**
     * A new list of the items with the ad items from the config placed among them.
     */
    public abstract List<IFlexItem> applyAds(List<? extends IFlexItem> items, AdConfig adConfig);
}
