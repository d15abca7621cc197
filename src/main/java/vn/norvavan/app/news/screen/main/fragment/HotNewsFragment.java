/*
 * Home tab feed that pages through news posts and shows hot posts as a group. Request parameters
 * and the URL carry the page number and page size, and the first page also asks for a separate
 * hot-news link. Items restored from the offline cache are split again: hot posts are wrapped into
 * a PostGroup with id "10", and the rest get the config's view types. findFirstNormalPost gives
 * the scroll position used on refresh. Groups shown on screen are tracked with the event name and
 * location stored on each group.
 */
package vn.norvavan.app.news.screen.main.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import vn.norvavan.app.news.R;
import vn.norvavan.app.news.adapter.NewsAdapter;
import vn.norvavan.app.news.item.post.Post;
import vn.norvavan.app.news.util.DataUtil;
import vn.norvavan.insight.TrackHelper;
import vn.norvavan.support.app.news.adapter.FlexAdapter;
import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.adapter.item.NoDataItem;
import vn.norvavan.support.app.news.item.category.PostGroup;
import vn.norvavan.support.app.news.screen.simpleimp.SimpleHotNewsFragment;
import vn.norvavan.support.builder.UrlBuilder;
import vn.norvavan.support.util.Util;

public class HotNewsFragment extends SimpleHotNewsFragment {

    /**
     * Returns the index of the first adapter item that is either a non-hot Post or a PostGroup
     * holding at least one non-hot Post of this app's type. It returns 0 when there is no such
     * item or the list is not valid. For example, [hot group, banner, normal post] gives 2.
     */
    private int findFirstNormalPost() {
        List<IFlexItem> items = mAdapter.getItems();
        if (Util.isListValid(items)) {
            int index = 0;
            for (IFlexItem flexItem : items) {
                if (flexItem instanceof Post) {
                    if (!((Post) flexItem).isHot()) {
                        return index;
                    }

                } else if (flexItem instanceof PostGroup) {
                    List<vn.norvavan.support.app.news.item.post.Post> posts = ((PostGroup) flexItem).getPosts();
                    if (Util.isListValid(posts)) {
                        for (vn.norvavan.support.app.news.item.post.Post post : posts) {
                            if ((post instanceof Post)) {
                                if (!((Post) post).isHot()) {
                                    return index;
                                }
                            }
                        }
                    }
                }

                // The index counts every item, including items that are neither posts nor groups,
                // so it matches the adapter position.
                index++;
            }
        }

        return 0;
    }

    @Override
    protected void adjustRecyclerViewBaseViewType(int baseViewType) {
        // Intentionally does nothing
    }

    @Override
    protected TrackHelper.EventBuilder buildFlexItemForAntsInsightItem(TrackHelper.EventBuilder builder, IFlexItem item, int itemPosition) {
        return DataUtil.buildFlexItemForAntsInsightItem(builder, item, itemPosition);
    }

    @Override
    protected Bundle buildParamBundle() {
        Bundle params = super.buildParamBundle();
        if (params == null) {
            params = new Bundle();
        }

        // A refresh always counts as the first page, even when the next page number is higher.
        boolean bFirstPage = (mIsRefresh || getNextPage() == 1);
        if (bFirstPage) {
            // First page, fetch hot news from API service
            String hotNewsAPILink = getHotNewsAPILink();
            // The hot-news link goes only into the first page's parameters, so later pages load
            // plain news.
            params.putString("key_home_feature_link", hotNewsAPILink);
        }

        params.putInt("page", getNextPage());
        params.putInt("per_page", getPostPerPage());

        return params;
    }

    @Override
    protected FlexAdapter createAdapter() {
        return new NewsAdapter();
    }

    @Override
    protected NoDataItem createEmptyItem() {
        NoDataItem noDataItem = super.createEmptyItem();
        noDataItem.setDesc(getString(R.string.msg_empty));

        return noDataItem;
    }

    @Override
    protected RecyclerView createRecyclerView() {
        RecyclerView recyclerView = super.createRecyclerView();
        if (recyclerView != null) {
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        }

        return recyclerView;
    }

    @Override
    protected String getAPILink() {
        // LinkedHashMap keeps "page" before "per_page" in the query string.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("page", String.valueOf(getNextPage()));
        params.put("per_page", String.valueOf(getPostPerPage()));

        return new UrlBuilder().build(getActivity(), R.string.api_base, R.string.api_news, params);
    }

    @Override
    protected String getClickItemFromGroupEventLocation(PostGroup group) {
        // Group ids "1" and "10" map to tracking locations; any other group gives null.
        if (String.valueOf(1).equals(group.getId())) {
            return "tabArticle:Feature";

        } else if (String.valueOf(10).equals(group.getId())) {
            return "tabArticle:Hot";
        }
        return null;
    }

    protected String getHotNewsAPILink() {
        Map<String, String> params = new HashMap<>();
        // The hot-news request is limited to 5 posts.
        params.put("per_page", String.valueOf(5));

        return new UrlBuilder().build(getActivity(), R.string.api_base, R.string.api_hot_news, params);
    }

    @Override
    public int getPositionForRefreshContent() {
        return findFirstNormalPost();
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected List<? extends IFlexItem> restoreItemsFromCache(List<? extends IFlexItem> restoredItems) {
        List<IFlexItem> finalItems;
        // Cached items are split in one pass. Hot Posts go first into a single group with id "10",
        // the id mapped to "tabArticle:Hot" above, and all other items follow in their original
        // order. For example, [hotA, n1, hotB] becomes [group(hotA, hotB), n1].
        if (Util.isListValid(restoredItems)) {
            List otherItems = new ArrayList<>();
            List hotPosts = new ArrayList<>();
            for (IFlexItem item : restoredItems) {
                if (item instanceof Post && ((Post) item).isHot()) {
                    hotPosts.add((Post) item);

                } else {
                    otherItems.add(item);
                }
            }

            finalItems = new ArrayList<>();
            if (Util.isListValid(hotPosts)) {
                PostGroup hotGroup = groupPost(String.valueOf(10), hotPosts,
                        getString(R.string.hot),
                        1400, 1402);
                hotGroup.setEventName("show");
                hotGroup.setEventLocation("tabArticle:Hot");
                finalItems.add(hotGroup);
            }

            if (Util.isListValid(otherItems)) {
                // The view types for the remaining items come from the config before they are
                // appended.
                getConfig().applyViewTypeForPostListItem(this, otherItems);
                finalItems.addAll(otherItems);
            }

        } else {
            // An empty or invalid cache is handled by the base class.
            finalItems = (List<IFlexItem>) super.restoreItemsFromCache(restoredItems);
        }

        return finalItems;
    }

    @Override
    protected boolean supportOfflineCaching() {
        return true;
    }

    @Override
    protected void trackListItemShown(int fromPosition, List<? extends IFlexItem> items) {
        super.trackListItemShown(fromPosition, items);

        // Every PostGroup among the shown items gets a tracking event for its posts, using the
        // event name and location set on that group.
        List postGroups = vn.norvavan.support.app.news.util.DataUtil.getItems(items, PostGroup.class);
        if (Util.isListValid(postGroups)) {
            for (PostGroup group : (List<PostGroup>) postGroups) {
                trackShowFeaturePosts(group.getPosts(), group.getEventName(), group.getEventLocation());
            }
        }
    }
}
