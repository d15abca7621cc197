/*
 * Tells the support library which of this app's classes fill each screen role: the main, detail,
 * category, search, splash and bookmark activities, the news service, the bookmark, offline and
 * recent fragments, and the post and detail item types. Each role has a getter that returns a
 * Class, and the fragment roles also have factories that return fresh instances.
 */
package vn.norvavan.app.news.config;

import vn.norvavan.app.news.item.post.DetailPostData;
import vn.norvavan.app.news.item.post.Post;
import vn.norvavan.app.news.screen.SplashActivity;
import vn.norvavan.app.news.screen.bookmark.BookmarkActivity;
import vn.norvavan.app.news.screen.bookmark.fragment.BookmarkFragment;
import vn.norvavan.app.news.screen.bookmark.fragment.OfflineFragment;
import vn.norvavan.app.news.screen.bookmark.fragment.RecentNewsFragment;
import vn.norvavan.app.news.screen.category.CategoryActivity;
import vn.norvavan.app.news.screen.detail.DetailActivity;
import vn.norvavan.app.news.screen.main.MainActivity;
import vn.norvavan.app.news.screen.search.SearchActivity;
import vn.norvavan.app.news.service.NewsService;
import vn.norvavan.support.app.news.config.AbstractConfig;

public class ManualNewsConfig extends AbstractConfig {
    @Override
    public Class getMainActivityClass() {
        // Each class getter returns the class itself, not an instance, so the caller decides how
        // to use it.
        return MainActivity.class;
    }

    @Override
    public Class getDetailActivityClass() {
        return DetailActivity.class;
    }

    @Override
    public Class getCategoryActivityClass() {
        return CategoryActivity.class;
    }

    @Override
    public Class getSearchActivityClass() {
        return SearchActivity.class;
    }

    @Override
    public Class getNewsServiceClass() {
        return NewsService.class;
    }

    @Override
    public Class getSplashActivityClass() {
        return SplashActivity.class;
    }

    @Override
    public Class getBookmarkActivityClass() {
        return BookmarkActivity.class;
    }

    @Override
    public Class getOfflineFragmentClass() {
        return OfflineFragment.class;
    }

    @Override
    public Class getRecentNewsFragmentClass() {
        return RecentNewsFragment.class;
    }

    /**
     * The app's Post and DetailPostData from vn.norvavan.app.news.item.post, not the support-library
     * types.
     */
    @Override
    public Class getPostClass() {
        return Post.class;
    }

    @Override
    public Class getDetailPostDataClass() {
        return DetailPostData.class;
    }

    @Override
    public Class getBookmarkFragmentClass() {
        return BookmarkFragment.class;
    }

    @Override
    public vn.norvavan.support.app.news.screen.bookmark.fragment.BookmarkFragment newBookmarkFragment() {
        return new BookmarkFragment();
    }

    @Override
    public String getBookmarkFragmentJsonKey() {
        // Returns the fixed key "mDetailPost" to the support library, so any change must match the
        // key that bookmark data is read with.
        return "mDetailPost";
    }

    @Override
    public vn.norvavan.support.app.news.screen.bookmark.fragment.BookmarkFragment newOfflineFragment() {
        return new OfflineFragment();
    }

    @Override
    public vn.norvavan.support.app.news.screen.bookmark.fragment.BookmarkFragment newRecentNewsFragment() {
        return new RecentNewsFragment();
    }
}
