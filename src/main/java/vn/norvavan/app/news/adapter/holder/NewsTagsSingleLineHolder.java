/*
 * Binds a list row to a post by joining the titles of its tags into the single tv_tags text view,
 * after the base holder has taken the item.
 */
package vn.norvavan.app.news.adapter.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vn.norvavan.app.news.R;
import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.adapter.holder.BaseViewHolder;
import vn.norvavan.support.app.news.item.category.Category;
import vn.norvavan.support.app.news.item.post.Post;

/**
 * A post's tags in one line.
 */
public class NewsTagsSingleLineHolder extends BaseViewHolder {

    public NewsTagsSingleLineHolder(OnHolderClickedListener holderClickedListener, View itemView) {
        super(holderClickedListener, itemView);
    }

    @Override
    public void setData(IFlexItem data) {
        super.setData(data);
        // Titles keep the tags' order; tags titled World and Sport give "World · Sport".
        List<String> titles = new ArrayList<>();
        // Data that isn't a Post, or a post with no tags, leaves the list empty, so the view is
        // set to empty text rather than keeping the previous row's tags.
        List<Category> tags = data instanceof Post ? ((Post) data).getTags() : null;
        if (tags != null) {
            for (Category tag : tags) {
                titles.add(tag.getTitle());
            }
        }
        ((TextView) findViewById(R.id.tv_tags)).setText(TextUtils.join(" · ", titles));
    }
}
