/*
 * Base holder that stores the bound item and sends clicks to the one listener given at
 * construction. Subclasses call super.setData and then cast the stored item to their own type.
 */
package vn.norvavan.support.app.news.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import vn.norvavan.support.app.news.adapter.IFlexItem;

/**
 * Holder of a FlexAdapter item. Clicks on the item view, or on the views a subclass registers, go
 * to the listener with this holder.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public interface OnHolderClickedListener {
        void onClicked(View view, BaseViewHolder holder);
    }

    private OnHolderClickedListener mHolderClickedListener;

    private IFlexItem mItemData;

    public BaseViewHolder(View itemView) {
        // Without a listener, onClick drops every click.
        this(null, itemView);
    }

    public BaseViewHolder(OnHolderClickedListener holderClickedListener, View itemView) {
        super(itemView);
        mHolderClickedListener = holderClickedListener;
        // initView runs inside this constructor, before a subclass's own field initialisers, so
        // overrides must not rely on those fields.
        initView();
    }

    protected void initView() {
        itemView.setOnClickListener(this);
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public void setData(IFlexItem data) {
        mItemData = data;
    }

    public IFlexItem getItemData() {
        return mItemData;
    }

    /**
     * FlexAdapter calls this after setData; it does nothing by default.
     */
    public void onViewBound() {
    }

    @Override
    public void onClick(View v) {
        if (mHolderClickedListener != null) {
            mHolderClickedListener.onClicked(v, this);
        }
    }
}
