package vn.norvavan.support.app.news.adapter;

/**
 * An item of a FlexAdapter list; its view type picks the holder that shows it.
 */
public interface IFlexItem {

    int getViewType();

    void setViewType(int viewType);
}
