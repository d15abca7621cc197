/*
 * Binds the base saved-post list to the offline store, which the download service fills, and shows
 * its posts through a NewsAdapter like its bookmark and recent siblings.
 */
package vn.norvavan.app.news.screen.bookmark.fragment;

import vn.norvavan.app.news.adapter.NewsAdapter;
import vn.norvavan.support.app.news.adapter.FlexAdapter;

/**
 * The list of posts downloaded for offline reading.
 */
public class OfflineFragment extends vn.norvavan.support.app.news.screen.bookmark.fragment.BookmarkFragment {

    @Override
    protected String getStoreName() {
        return STORE_OFFLINE;
    }

    @Override
    protected FlexAdapter createAdapter() {
        return new NewsAdapter();
    }
}
