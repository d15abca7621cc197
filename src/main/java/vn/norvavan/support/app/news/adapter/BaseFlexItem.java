/*
 * Base of list items. It holds the view type the adapter switches on and an optional decorator
 * whose margins the adapter applies on each bind.
 */
package vn.norvavan.support.app.news.adapter;

import vn.norvavan.support.app.news.adapter.decoration.FlexItemDecorator;

public abstract class BaseFlexItem implements IFlexItem {

    /**
     * Protected so that subclass constructors can set their default type.
     */
    protected int mViewType;

    private FlexItemDecorator mItemDecorator;

    @Override
    public int getViewType() {
        return mViewType;
    }

    @Override
    public void setViewType(int viewType) {
        mViewType = viewType;
    }

    public FlexItemDecorator getItemDecorator() {
        return mItemDecorator;
    }

    public void setItemDecorator(FlexItemDecorator itemDecorator) {
        mItemDecorator = itemDecorator;
    }
}
