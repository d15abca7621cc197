/*
 * Builds a padded TextView and fills it from one of three item kinds, choosing the text source by
 * runtime type.
 */
package vn.norvavan.support.app.news.adapter.holder;

import android.graphics.Typeface;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.adapter.item.NoDataItem;
import vn.norvavan.support.app.news.adapter.item.TextItem;
import vn.norvavan.support.app.news.item.post.Post;

/**
 * Shows the text of an item: a text block, a post's title, or the no-data message.
 */
public class TextHolder extends BaseViewHolder {

    public TextHolder(OnHolderClickedListener holderClickedListener, TextView itemView) {
        super(holderClickedListener, itemView);
    }

    public static TextHolder create(ViewGroup parent, OnHolderClickedListener listener) {
        TextView textView = new TextView(parent.getContext());
        // 8 dp of padding on each side, converted to pixels and truncated.
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new TextHolder(listener, textView);
    }

    @Override
    public void setData(IFlexItem data) {
        super.setData(data);
        TextView textView = (TextView) itemView;
        // Starts as null, so an item of any other type clears text left by a previous bind.
        CharSequence text = null;
        if (data instanceof TextItem) {
            TextItem item = (TextItem) data;
            // Content is rendered as HTML; null content stays null.
            text = item.getContent() == null ? null : Html.fromHtml(item.getContent());
            // Set on every bind, so a reused view loses an earlier item's bold. Style 1 is bold
            // and any other value is normal.
            textView.setTypeface(null, item.getFontStyle() == 1 ? Typeface.BOLD : Typeface.NORMAL);
            // Only a positive size is applied, so 0 keeps the view's current size, including one
            // set by an earlier bind.
            if (item.getTextSize() > 0) {
                textView.setTextSize(item.getTextSize());
            }
        } else if (data instanceof Post) {
            // Posts show only their title.
            text = ((Post) data).getTitle();
        } else if (data instanceof NoDataItem) {
            text = ((NoDataItem) data).getDesc();
        }
        textView.setText(text);
    }
}
