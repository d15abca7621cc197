/*
 * Picks which saved-post list to show from the store named in the launching intent, lets the app
 * config create that fragment, and sets it as the screen's content.
 */
package vn.norvavan.app.news.screen.bookmark;

import android.os.Bundle;

import vn.norvavan.support.app.news.BaseActivity;
import vn.norvavan.support.app.news.helper.MoreMenuHelper;
import vn.norvavan.support.app.news.screen.bookmark.fragment.BookmarkFragment;

/**
 * Shows the bookmarks, the recently viewed or the offline posts, as the more menu asks.
 */
public class BookmarkActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String store = getIntent().getStringExtra(MoreMenuHelper.EXTRA_STORE);
        BookmarkFragment fragment;
        // The constant is the receiver of equals, so a missing extra is fine; it and any unknown
        // name fall through to the bookmark list.
        if (BookmarkFragment.STORE_OFFLINE.equals(store)) {
            fragment = getConfig().newOfflineFragment();
        } else if (BookmarkFragment.STORE_RECENT.equals(store)) {
            fragment = getConfig().newRecentNewsFragment();
        } else {
            fragment = getConfig().newBookmarkFragment();
        }
        setContentFragment(fragment);
    }
}
