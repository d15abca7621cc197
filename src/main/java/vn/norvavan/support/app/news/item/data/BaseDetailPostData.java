package vn.norvavan.support.app.news.item.data;

import java.util.List;

import vn.norvavan.support.app.news.adapter.IFlexItem;

/**
 * The detail of a post as the API gives it; stored in JSON for bookmarks and offline reading.
 */
public abstract class BaseDetailPostData {

    public List<? extends IFlexItem> toDetailItems() {
        return null;
    }

    /**
     * The concrete class, used to read the stored JSON back.
     */
    public abstract Class toClass();

    public abstract boolean hasContent();

    public abstract String getPostId();

    public abstract List<String> extractImageLinks();

    public List<String> getImages() {
        return extractImageLinks();
    }
}
