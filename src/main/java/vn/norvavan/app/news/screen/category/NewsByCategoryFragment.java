/*
 * Shows the posts of one category or tag, page by page. getAPILink builds the request URL from the
 * next page, the page size and either the category id or the tag title. buildParamBundle carries
 * the same paging values together with the category. Grouped posts are capped at MAX_FEATURE_POST,
 * and cached items get their view types reapplied before they are shown again.
 */
package vn.norvavan.app.news.screen.category;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import vn.norvavan.app.news.R;
import vn.norvavan.app.news.adapter.NewsAdapter;
import vn.norvavan.app.news.util.DataUtil;
import vn.norvavan.insight.TrackHelper;
import vn.norvavan.support.app.news.adapter.FlexAdapter;
import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.item.category.PostGroup;
import vn.norvavan.support.app.news.item.post.Post;
import vn.norvavan.support.app.news.screen.simpleimp.SimpleNewsByCategoryFragment;
import vn.norvavan.support.builder.UrlBuilder;
import vn.norvavan.support.util.Util;

public class NewsByCategoryFragment extends SimpleNewsByCategoryFragment {
    static final int MAX_FEATURE_POST = 10;

    @Override
    protected FlexAdapter createAdapter() {
        return new NewsAdapter();
    }

    @Override
    public PostGroup groupPost(String groupId, List<? extends Post> posts, String title, int type, int tolerance) {
        // With 15 posts, only the first 10 are kept; subList is a view over the caller's list, not
        // a copy.
        if (posts.size() > MAX_FEATURE_POST) {
            posts = posts.subList(0, MAX_FEATURE_POST);
        }
        PostGroup g = new PostGroup(getItemsPerPage());
        g.setId(groupId);
        g.setTitle(title);
        g.setPosts(posts);
        g.setViewType(type);
        // The tolerance argument is stored as the child view type; getToleranceCount supplies it
        // as the posts-per-page value.
        g.setChildViewType(tolerance);
        return g;
    }

    @Override
    public int getToleranceCount() {
        return getPostPerPage();
    }

    @Override
    protected TrackHelper.EventBuilder buildFlexItemForAntsInsightItem(final TrackHelper.EventBuilder builder, final IFlexItem item, final int position) {
        return DataUtil.buildFlexItemForAntsInsightItem(builder, item, position);
    }

    @Override
    protected List<? extends IFlexItem> restoreItemsFromCache(List<? extends IFlexItem> cachedItems) {
        List<IFlexItem> restoredItems;

        // A usable cache gets its view types reapplied in place and is then copied into a new
        // list; any other cache falls back to the base behaviour.
        if (Util.isListValid(cachedItems)) {
            restoredItems = new ArrayList<>();
            getConfig().applyViewTypeForPostListItem(this, cachedItems);
            restoredItems.addAll(cachedItems);
        } else {
            restoredItems = (List<IFlexItem>) super.restoreItemsFromCache(cachedItems);
        }
        return restoredItems;
    }

    @Override
    protected Bundle buildParamBundle() {
        Bundle bundle = super.buildParamBundle();
        // The base class may return null, so a new bundle is created to make the puts below always
        // work.
        if (bundle == null) {
            bundle = new Bundle();
        }

        bundle.putInt("page", getNextPage());
        bundle.putInt("per_page", getPostPerPage());

        // The category goes in under the key "c" and may be null.
        bundle.putParcelable("c", mCategory);

        return bundle;
    }

    @Override
    protected String getAPILink() {
        // Stays null when no category is set.
        String apiLink = null;

        if (mCategory != null) {
            // A LinkedHashMap keeps the insertion order, so page 2 with 20 per page yields page=2,
            // per_page=20, then catId or tag.
            Map<String, String> queries = new LinkedHashMap<>();
            queries.put("page", String.valueOf(getNextPage()));
            queries.put("per_page", String.valueOf(getPostPerPage()));

            int apiResId = R.string.api_news;
            // Tags go to the search API, with their title as the tag; plain categories go to the
            // news API, with their id as catId.
            if (mCategory.isTag()) {
                apiResId = R.string.api_search;
                queries.put("tag", mCategory.getTitle());
            } else {
                queries.put("catId", mCategory.getId());
            }

            final UrlBuilder builder = new UrlBuilder();
            final Context context = getActivity();
            apiLink = builder.build(context, R.string.api_base, apiResId, queries);
        }
        return apiLink;
    }
}
