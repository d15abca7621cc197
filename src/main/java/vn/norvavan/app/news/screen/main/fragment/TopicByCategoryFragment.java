/*
 * A home-screen variant of the category news list that shows topics in a two-column staggered
 * grid, with no ads, no load-more and offline caching turned on. Every tracking hook reports the
 * same tab location string. A click goes to the superclass first. A topic holder then also opens a
 * search for the post's title.
 */
package vn.norvavan.app.news.screen.main.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import vn.norvavan.app.news.R;
import vn.norvavan.app.news.adapter.holder.GifTopicHolder;
import vn.norvavan.app.news.item.post.Post;
import vn.norvavan.app.news.screen.category.NewsByCategoryFragment;
import vn.norvavan.support.app.news.BaseActivity;
import vn.norvavan.support.app.news.adapter.holder.BaseViewHolder;
import vn.norvavan.support.app.news.item.category.PostGroup;

public class TopicByCategoryFragment extends NewsByCategoryFragment {
    /**
     * This location string is shared by every tracking hook here, and getScreenId appends the
     * category id to it; for example, category id 7 gives "home:tabTopic7".
     */
    public static final String AI_EVENT_LOCATION_HOME_TAB_EXTRA_CAT = "home:tabTopic";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_by_cat_home;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public void onSelected() {
        // The navigation event is recorded before the superclass handles the selection.
        trackAIEvent("nav", AI_EVENT_LOCATION_HOME_TAB_EXTRA_CAT);
        super.onSelected();
    }

    @Override
    protected String getListItemEventLocation() {
        return AI_EVENT_LOCATION_HOME_TAB_EXTRA_CAT;
    }

    @Override
    protected String getClickItemEventLocation() {
        return AI_EVENT_LOCATION_HOME_TAB_EXTRA_CAT;
    }

    @Override
    protected String getClickItemFromGroupEventLocation(PostGroup postGroup) {
        return AI_EVENT_LOCATION_HOME_TAB_EXTRA_CAT;
    }

    @Override
    protected void adjustRecyclerViewBaseViewType(int viewType) {
    }

    @Override
    protected String getScreenId() {
        // With no category set, the screen id is the empty string rather than the bare tab
        // location.
        return mCategory != null ? AI_EVENT_LOCATION_HOME_TAB_EXTRA_CAT + mCategory.getId() : "";
    }

    @Override
    public boolean hasAds() {
        return false;
    }

    @Override
    public void onClicked(View view, BaseViewHolder holder) {
        // The inherited click handling always runs, even for holders that are not topics.
        super.onClicked(view, holder);

        if (holder instanceof GifTopicHolder) {
            // a topic click opens a search for its title
            if (getActivity() instanceof BaseActivity) {
                // This cast assumes a GifTopicHolder always carries a Post; any other item type
                // would throw ClassCastException.
                Post post = (Post) holder.getItemData();
                startSearchActivity(post.getTitle());
            }
        }
    }

    @Override
    protected boolean canLoadMore() {
        // Only the first load is shown, because further pages are never requested.
        return false;
    }

    @Override
    protected boolean supportOfflineCaching() {
        return true;
    }

}
