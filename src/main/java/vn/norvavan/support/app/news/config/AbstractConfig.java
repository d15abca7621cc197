package vn.norvavan.support.app.news.config;

import java.util.List;

import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.api.INewsAPI;
import vn.norvavan.support.app.news.manager.CategoryManager;
import vn.norvavan.support.app.news.screen.bookmark.fragment.BookmarkFragment;
import vn.norvavan.support.app.news.screen.main.fragment.content.list.ListContentFragment;
import vn.norvavan.support.app.news.util.ActivityVerifier;

/**
 * What an app plugs into the framework: its screens, data classes, API, ads and managers.
 */
public abstract class AbstractConfig {

    public abstract Class getMainActivityClass();

    public abstract Class getDetailActivityClass();

    public abstract Class getCategoryActivityClass();

    public abstract Class getSearchActivityClass();

    public abstract Class getNewsServiceClass();

    public abstract Class getSplashActivityClass();

    public abstract Class getBookmarkActivityClass();

    public abstract Class getOfflineFragmentClass();

    public abstract Class getRecentNewsFragmentClass();

    public abstract Class getPostClass();

    public abstract Class getDetailPostDataClass();

    public abstract Class getBookmarkFragmentClass();

    public abstract BookmarkFragment newBookmarkFragment();

    public abstract BookmarkFragment newOfflineFragment();

    public abstract BookmarkFragment newRecentNewsFragment();

    /**
     * The JSON key under which a stored detail holds its post.
     */
    public abstract String getBookmarkFragmentJsonKey();

    public INewsAPI createNewsAPI() {
        return null;
    }

    public AdConfig createAdConfig() {
        return null;
    }

    public CategoryManager createCategoryManager() {
        return null;
    }

    public ActivityVerifier newActivityVerifier() {
        return new ActivityVerifier();
    }

    public void applyViewTypeForPostListItem(List<? extends IFlexItem> items) {
    }

    /**
     * View types for the posts that a list loaded; by default the same for every list.
     */
    public void applyViewTypeForPostListItem(ListContentFragment fragment, List<? extends IFlexItem> items) {
        applyViewTypeForPostListItem(items);
    }

    public int getMaxDownloadOfflineNews() {
        return 20;
    }
}
