package vn.norvavan.support.app.news.ad.item;

import vn.norvavan.support.app.news.adapter.BaseFlexItem;

/**
 * A native ad's place in a list; its holder loads the ad.
 */
public class NativeItem extends BaseFlexItem {
}
