/*
 * Builds a padded plain TextView row for categories and writes the bound Category's title into it.
 */
package vn.norvavan.support.app.news.adapter.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.item.category.Category;

/**
 * A row of the category list, showing the category's title.
 */
public class CategoryHolder extends BaseViewHolder {

    public CategoryHolder(OnHolderClickedListener holderClickedListener, TextView itemView) {
        super(holderClickedListener, itemView);
    }

    public static CategoryHolder create(ViewGroup parent, OnHolderClickedListener listener) {
        TextView textView = new TextView(parent.getContext());
        // Converts 16 dp to pixels, truncated; at density 1.5 that is 24 px.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        // The one-argument setTextSize takes sp.
        textView.setTextSize(18);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CategoryHolder(listener, textView);
    }

    @Override
    public void setData(IFlexItem data) {
        // The cast below assumes every item of this type is a Category; any other item throws
        // ClassCastException.
        super.setData(data);
        ((TextView) itemView).setText(((Category) data).getTitle());
    }
}
