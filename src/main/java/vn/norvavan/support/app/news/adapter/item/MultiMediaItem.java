package vn.norvavan.support.app.news.adapter.item;

import vn.norvavan.support.app.news.adapter.BaseFlexItem;
import vn.norvavan.support.app.news.adapter.ViewType;

/**
 * An image of a post's content, or the base of other media items.
 */
public class MultiMediaItem extends BaseFlexItem {

    private String mLink;

    public MultiMediaItem() {
        mViewType = ViewType.IMAGE;
    }

    public String getLink() {
        return mLink;
    }

    public void setLink(String link) {
        mLink = link;
    }
}
