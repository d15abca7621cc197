package vn.norvavan.support.app.news.ad.strategies;

import java.util.ArrayList;
import java.util.List;

import vn.norvavan.support.app.news.ad.holder.NativeAdHolder;
import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.config.AdConfig;

/**
 * Small native ads at the start position and every distance after it, positions counted in the
 * resulting list; no ad follows the last item.
 */
public class Native100AdOnly extends AdStrategy {

    private final int mStartAdPos;
    private final int mDistanceBetweenAds;

    public Native100AdOnly(int startAdPos, int distanceBetweenAds) {
        mStartAdPos = startAdPos;
        mDistanceBetweenAds = distanceBetweenAds;
    }

    @Override
    public List<IFlexItem> applyAds(List<? extends IFlexItem> items, AdConfig adConfig) {
        List<IFlexItem> result = new ArrayList<>();
        int adPos = mStartAdPos;
        for (IFlexItem item : items) {
            if (result.size() == adPos) {
                result.add(adConfig.createNativeSmallAdItem(NativeAdHolder.VIEW_TYPE));
                adPos += mDistanceBetweenAds;
            }
            result.add(item);
        }
        return result;
    }
}
