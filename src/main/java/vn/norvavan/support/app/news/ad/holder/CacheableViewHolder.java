package vn.norvavan.support.app.news.ad.holder;

import android.view.View;
import android.view.ViewGroup;

import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.adapter.holder.BaseViewHolder;

/**
 * A holder whose content view is kept per position by the adapter: bound with the kept view it
 * shows that one, else it makes a new one, which getCachedView gives for keeping.
 */
public abstract class CacheableViewHolder extends BaseViewHolder {

    private View mCachedView;

    public CacheableViewHolder(OnHolderClickedListener holderClickedListener, ViewGroup itemView) {
        super(holderClickedListener, itemView);
    }

    protected abstract View createCachedView(IFlexItem item);

    public void setData(IFlexItem item, View cachedView) {
        super.setData(item);
        mCachedView = cachedView != null ? cachedView : createCachedView(item);
        ViewGroup container = (ViewGroup) itemView;
        if (mCachedView.getParent() != container) {
            container.removeAllViews();
            if (mCachedView.getParent() != null) {
                ((ViewGroup) mCachedView.getParent()).removeView(mCachedView);
            }
            container.addView(mCachedView);
        }
    }

    /**
     * Bound by an adapter that keeps no views: a new view each time.
     */
    @Override
    public void setData(IFlexItem item) {
        setData(item, null);
    }

    public View getCachedView() {
        return mCachedView;
    }
}
