/*
 * Runs keyword searches and shows the results through a NewsAdapter in a two-column staggered
 * grid. mKeyword and getNextPage feed both the request URL and the parameter bundle, so the two
 * stay on the same page, with DEF_POST_PER_PAGE (10) posts per page. A click on a gif item swaps
 * it in place between its preview and detail view types. An empty result clears the adapter
 * instead of showing an empty-state item.
 */
package vn.norvavan.app.news.screen.search.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import vn.norvavan.app.news.R;
import vn.norvavan.app.news.adapter.NewsAdapter;
import vn.norvavan.app.news.adapter.ViewType;
import vn.norvavan.app.news.adapter.holder.GifDetailHolder;
import vn.norvavan.app.news.adapter.holder.GifPreviewHolder;
import vn.norvavan.app.news.util.DataUtil;
import vn.norvavan.app.news.util.Params;
import vn.norvavan.insight.TrackHelper;
import vn.norvavan.support.app.news.adapter.FlexAdapter;
import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.adapter.holder.BaseViewHolder;
import vn.norvavan.support.app.news.item.data.ContentData;
import vn.norvavan.support.app.news.screen.simpleimp.SimpleSearchFragment;
import vn.norvavan.support.builder.UrlBuilder;

public class SearchFragment extends SimpleSearchFragment {
    @Override
    protected int getPostPerPage() {
        return Params.DEF_POST_PER_PAGE;
    }

    @Override
    public int getToleranceCount() {
        return 1;
    }

    @Override
    protected FlexAdapter createAdapter() {
        return new NewsAdapter();
    }

    @Override
    protected void setupAdapter() {
        super.setupAdapter();
        // With no empty item, an empty result shows a blank list; resolveEmptyResult relies on
        // this.
        mAdapter.setEmptyItem(null);
    }

    @Override
    public void onClicked(View view, BaseViewHolder holder) {
        // toggle a gif item between its preview and detail view types
        if (holder instanceof GifPreviewHolder) {
            // Changing the view type and then calling notifyItemChanged makes the adapter rebind
            // this item with the detail holder.
            holder.getItemData().setViewType(ViewType.GIF_DETAIL);

        } else if (holder instanceof GifDetailHolder && view.getId() == R.id.layout_content) {
            holder.getItemData().setViewType(ViewType.GIF_PREVIEW);
        } else return;

        // The item is refreshed and then scrolled to, so the toggled item stays in view after its
        // height changes.
        mAdapter.notifyItemChanged(holder.getAdapterPosition());
        mRecyclerView.smoothScrollToPosition(holder.getAdapterPosition());
    }

    @Override
    protected Bundle buildParamBundle() {
        Bundle bundle = super.buildParamBundle();

        // The base bundle may be null, so a fresh one is created before adding the query fields.
        if (bundle == null) bundle = new Bundle();
        // The bundle carries the keyword under "q", while getAPILink sends it as "title"; both use
        // the same page and limit values.
        bundle.putString(Params.Q, mKeyword);
        bundle.putInt(Params.PAGE, getNextPage());
        bundle.putInt(Params.LIMIT, getPostPerPage());
        return bundle;
    }

    @Override
    protected String getAPILink() {
        // Without a keyword, no URL is built and null is returned.
        if (mKeyword == null) return null;

        // A LinkedHashMap keeps insertion order: title, page, per_page. For example, keyword "cat"
        // on page 2 gives title=cat, page=2, per_page=10.
        Map<String, String> params = new LinkedHashMap<>();

        params.put(Params.TITLE, mKeyword);
        params.put(Params.PAGE, String.valueOf(getNextPage()));
        params.put(Params.LIMIT, String.valueOf(getPostPerPage()));

        return new UrlBuilder().build(getActivity(), R.string.api_base, R.string.api_search, params);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected TrackHelper.EventBuilder buildFlexItemForAntsInsightItem(TrackHelper.EventBuilder builder, IFlexItem flexItem, int position) {
        return DataUtil.buildFlexItemForAntsInsightItem(builder, flexItem, position);
    }

    @Override
    protected String getListItemEventLocation() {
        return "search:result";
    }

    @Override
    protected String getClickItemEventLocation() {
        return "search:result";
    }

    @Override
    protected void adjustRecyclerViewBaseViewType(int viewType) {
        // All padding is removed whatever the view type.
        mRecyclerView.setPadding(0, 0, 0, 0);
    }

    @Override
    protected ContentData onResolveData(ContentData data) {
        return super.onResolveData(data);
    }

    @Override
    protected void resolveEmptyResult() {
        // Old results are cleared so a search that finds nothing does not leave the previous list
        // on screen.
        if (mAdapter != null) mAdapter.clear();
    }
}
