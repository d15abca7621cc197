/*
 * Connects the app to the news framework. It supplies GifyNewsApi as the data source and
 * GifyDetailScreenConfig for the detail screen. It also chooses the GIF view type that each kind
 * of list fragment uses for its posts.
 */
package com.callalia.android.kt.config;

import static vn.norvavan.app.news.adapter.ViewType.GIF_DETAIL_PAUSEABLE;
import static vn.norvavan.app.news.adapter.ViewType.GIF_PREVIEW;
import static vn.norvavan.app.news.adapter.ViewType.GIF_TOPIC;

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

public final class GifyNewsConfig extends NewsMainConfig {
    @Override
    public void applyViewTypeForPostListItem(ListContentFragment fragment, List<? extends IFlexItem> postList) {
        // Topic lists get GIF_TOPIC, search lists get GIF_PREVIEW and every other list gets
        // GIF_DETAIL_PAUSEABLE. Search's GIF_PREVIEW must match the value that
        // GifyNewsApi.searchNews passes.
        if (fragment instanceof TopicByCategoryFragment) {
            // The topic check runs first, so a fragment that is both a TopicByCategoryFragment and
            // a SearchFragment would get GIF_TOPIC.
            ViewType.applyViewTypeFor(Post.class, postList, GIF_TOPIC);
        } else if (fragment instanceof SearchFragment) {
            ViewType.applyViewTypeFor(Post.class, postList, GIF_PREVIEW);
        } else {
            ViewType.applyViewTypeFor(Post.class, postList, GIF_DETAIL_PAUSEABLE);
        }
    }

    @Override
    public DetailScreenConfig createDetailScreenConfig() {
        // A new detail config object is created on every call.
        return (DetailScreenConfig)(new GifyDetailScreenConfig());
    }

    @Override
    public INewsAPI createNewsAPI() {
        // A new GifyNewsApi is created on every call.
        return (INewsAPI)(new GifyNewsApi());
    }
}
