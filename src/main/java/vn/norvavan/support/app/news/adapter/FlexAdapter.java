/*
 * Keeps the list's items and turns each one into a holder. getItemViewType reads the item's own
 * view type. onCreateViewHolder first offers that type to the subclass hook and otherwise picks a
 * built-in holder. onBindViewHolder sets the item's margins, hands the item to the holder, then
 * calls onViewBound. setItems replaces the whole list and notifies a full change, while addItems
 * appends and notifies only the inserted range.
 */
package vn.norvavan.support.app.news.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import vn.norvavan.support.app.news.ad.holder.NativeAdHolder;
import vn.norvavan.support.app.news.adapter.decoration.FlexItemDecorator;
import vn.norvavan.support.app.news.adapter.holder.BaseViewHolder;
import vn.norvavan.support.app.news.adapter.holder.CategoryHolder;
import vn.norvavan.support.app.news.adapter.holder.ImageHolder;
import vn.norvavan.support.app.news.adapter.holder.TextHolder;
import vn.norvavan.support.app.news.adapter.holder.VideoHolder;

/**
 * List adapter over IFlexItems. A subclass answers its own view types in onCreateBaseViewHolder;
 * for the ones it leaves null the framework's own holders are used.
 */
public class FlexAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * getItems returns this same list, so changes made through it are not announced to the
     * RecyclerView.
     */
    private final List<IFlexItem> mItems = new ArrayList<>();

    /**
     * Placeholder added when setItems leaves the list empty. addItems appends after it and never
     * removes it.
     */
    private IFlexItem mEmptyItem;

    private BaseViewHolder.OnHolderClickedListener mOnHolderClickedListener;

    public List<IFlexItem> getItems() {
        return mItems;
    }

    public IFlexItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    /**
     * The position of the item, or -1 when the list doesn't hold it.
     */
    public int findItem(IFlexItem item) {
        // Matches with equals, so it finds the first equal item.
        return mItems.indexOf(item);
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the items; an empty list shows the empty item when one is set.
     */
    public void setItems(List<? extends IFlexItem> items) {
        mItems.clear();
        // A null list counts as empty.
        if (items != null) {
            mItems.addAll(items);
        }
        // For example, setItems with an empty list and an empty item set gives a count of 1; with
        // no empty item set, the count is 0.
        if (mItems.isEmpty() && mEmptyItem != null) {
            mItems.add(mEmptyItem);
        }
        notifyDataSetChanged();
    }

    public void addItems(List<? extends IFlexItem> items) {
        if (items != null && !items.isEmpty()) {
            // start is read before addAll, so the range begins at the first new item. With 5 items
            // plus 3 new ones, positions 5 to 7 are notified. Null or empty input notifies
            // nothing.
            int start = mItems.size();
            mItems.addAll(items);
            notifyItemRangeInserted(start, items.size());
        }
    }

    public void setEmptyItem(IFlexItem emptyItem) {
        mEmptyItem = emptyItem;
    }

    public BaseViewHolder.OnHolderClickedListener getOnHolderClickedListener() {
        return mOnHolderClickedListener;
    }

    public void setOnHolderClickedListener(BaseViewHolder.OnHolderClickedListener listener) {
        mOnHolderClickedListener = listener;
    }

    /**
     * Hook for subclasses. Returning null for a view type falls through to the built-in switch
     * below.
     */
    public BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = onCreateBaseViewHolder(parent, viewType);
        if (holder == null) {
            switch (viewType) {
                case ViewType.LOADING:
                    // The loading row is a bare ProgressBar. The one-argument constructor passes a
                    // null listener, so clicks on it go nowhere.
                    holder = new BaseViewHolder(new ProgressBar(parent.getContext()));
                    break;
                case ViewType.CATEGORY:
                    holder = CategoryHolder.create(parent, mOnHolderClickedListener);
                    break;
                case ViewType.IMAGE:
                    holder = ImageHolder.create(parent, mOnHolderClickedListener);
                    break;
                // The native ad and video types come from their holder classes, not from ViewType.
                case NativeAdHolder.VIEW_TYPE:
                    holder = NativeAdHolder.create(parent, mOnHolderClickedListener);
                    break;
                case VideoHolder.VIEW_TYPE:
                    holder = VideoHolder.create(parent, mOnHolderClickedListener);
                    break;
                // Any type not matched above lands here, including subclass types the hook
                // answered with null.
                default:
                    // no-data, text, header and related-post items show their text
                    holder = TextHolder.create(parent, mOnHolderClickedListener);
                    break;
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        IFlexItem item = getItem(position);
        // Margins are applied before setData, on every bind.
        applyDecorator(holder.itemView, item);
        holder.setData(item);
        // Runs after setData, so subclasses see the newly bound item.
        holder.onViewBound();
    }

    private void applyDecorator(View view, IFlexItem item) {
        // Items that don't extend BaseFlexItem have no decorator.
        FlexItemDecorator decorator = item instanceof BaseFlexItem ? ((BaseFlexItem) item).getItemDecorator() : null;
        // The decorator is ignored when the view's layout params don't support margins.
        if (decorator != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(decorator.getMarginLeft(),
                    decorator.getMarginTop(), decorator.getMarginRight(), decorator.getMarginBottom());
        }
    }
}
