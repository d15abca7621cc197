/*
 * Binds the base saved-post list to the bookmark store and shows its posts through a NewsAdapter;
 * the offline and recent siblings differ only in their store.
 */
package vn.norvavan.app.news.screen.bookmark.fragment;

import vn.norvavan.app.news.adapter.NewsAdapter;
import vn.norvavan.support.app.news.adapter.FlexAdapter;

/**
 * The list of bookmarked posts.
 */
public class BookmarkFragment extends vn.norvavan.support.app.news.screen.bookmark.fragment.BookmarkFragment {

    @Override
    protected String getStoreName() {
        return STORE_BOOKMARK;
    }

    @Override
    protected FlexAdapter createAdapter() {
        return new NewsAdapter();
    }
}
