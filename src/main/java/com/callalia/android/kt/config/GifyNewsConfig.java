package com.callalia.android.kt.config;

import java.util.List;

import com.callalia.android.kt.api.GifyNewsApi;

import vn.norvavan.app.news.config.DetailScreenConfig;
import vn.norvavan.app.news.config.NewsMainConfig;
import vn.norvavan.app.news.screen.main.fragment.TopicByCategoryFragment;
import vn.norvavan.app.news.screen.search.fragment.SearchFragment;
import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.adapter.ViewType;
import vn.norvavan.support.app.news.api.INewsAPI;
import vn.norvavan.support.app.news.item.post.Post;
import vn.norvavan.support.app.news.screen.main.fragment.content.list.ListContentFragment;

/**
 * Chooses list item view types by screen and supplies the Gify API and detail screen config.
 */
public final class GifyNewsConfig extends NewsMainConfig {
    @Override
    public void applyViewTypeForPostListItem(ListContentFragment fragment, List<? extends IFlexItem> postList) {
        // Topic lists get 3305, search lists get 3301 and every other list gets 3325. Search's
        // 3301 must match the value that GifyNewsApi.searchNews passes.
        if (fragment instanceof TopicByCategoryFragment) {
            ViewType.applyViewTypeFor(Post.class, postList, 3305);
        } else if (fragment instanceof SearchFragment) {
            ViewType.applyViewTypeFor(Post.class, postList, 3301);
        } else {
            ViewType.applyViewTypeFor(Post.class, postList, 3325);
        }
    }

    @Override
    public DetailScreenConfig createDetailScreenConfig() {
        return (DetailScreenConfig)(new GifyDetailScreenConfig());
    }

    @Override
    public INewsAPI createNewsAPI() {
        // Creates a new GifyNewsApi on every call. The class has no fields, so instances are
        // interchangeable.
        return (INewsAPI)(new GifyNewsApi());
    }
}
