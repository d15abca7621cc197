/*
 * The top-level app config: it extends ManualNewsConfig with factories for NewsMainAPI,
 * DetailScreenConfig, NewsAdConfig and the app's own CategoryManager and ActivityVerifier, each
 * returning a new object per call.
 */
package vn.norvavan.app.news.config;

import android.support.annotation.NonNull;

import java.util.List;

import vn.norvavan.app.news.api.NewsMainAPI;
import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.adapter.ViewType;
import vn.norvavan.support.app.news.api.INewsAPI;
import vn.norvavan.support.app.news.config.AdConfig;
import vn.norvavan.support.app.news.item.post.Post;
import vn.norvavan.support.app.news.manager.CategoryManager;
import vn.norvavan.support.app.news.util.ActivityVerifier;

public class NewsMainConfig extends ManualNewsConfig {
    @Override
    public INewsAPI createNewsAPI() {
        return new NewsMainAPI();
    }

    @NonNull
    public DetailScreenConfig createDetailScreenConfig() {
        return new DetailScreenConfig();
    }

    public boolean useTabInHeader() {
        return true;
    }

    @Override
    public AdConfig createAdConfig() {
        return new NewsAdConfig();
    }

    @Override
    public CategoryManager createCategoryManager() {
        // The fully qualified app types stand in for the imported support types of the same name.
        return new vn.norvavan.app.news.manager.CategoryManager();
    }

    @Override
    public ActivityVerifier newActivityVerifier() {
        return new vn.norvavan.app.news.util.ActivityVerifier();
    }

    @Override
    public void applyViewTypeForPostListItem(List<? extends IFlexItem> items) {
        // Applies view type 1 to the list items through ViewType.applyViewTypeFor, keyed on the
        // support Post class.
        ViewType.applyViewTypeFor(Post.class, items, 1);
    }
}
