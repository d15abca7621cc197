/*
 * Wraps the items of one list load, and setItems can swap them. The list passed in is kept as
 * given, not copied.
 */
package vn.norvavan.support.app.news.item.data;

import java.util.List;

import vn.norvavan.support.app.news.adapter.IFlexItem;

/**
 * The items that one load of a list gave.
 */
public class ContentData {

    private List<? extends IFlexItem> mItems;

    public ContentData(List<? extends IFlexItem> items) {
        mItems = items;
    }

    public List<? extends IFlexItem> getItems() {
        return mItems;
    }

    public void setItems(List<? extends IFlexItem> items) {
        mItems = items;
    }
}
