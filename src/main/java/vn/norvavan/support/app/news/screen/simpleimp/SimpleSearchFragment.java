/*
 * Search results cut down to posts: every item that is not a Post is dropped, order kept.
 */
package vn.norvavan.support.app.news.screen.simpleimp;

import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.item.data.ContentData;
import vn.norvavan.support.app.news.item.post.Post;
import vn.norvavan.support.app.news.screen.search.fragment.SearchFragment;
import vn.norvavan.support.app.news.util.DataUtil;

public abstract class SimpleSearchFragment extends SearchFragment {

    /**
     * Keeps only the posts of the results.
     */
    @Override
    protected ContentData onResolveData(ContentData data) {
        // A null reply, or one without items, passes through unchanged.
        if (data != null && data.getItems() != null) {
            data.setItems(DataUtil.getItems(data.getItems(), Post.class));
        }
        return data;
    }
}
