/*
 * Builds the list view on inflate and, when the activity is created, starts a refresh unless
 * shouldLoadOnStart says no. Each load runs loadItems on a new thread. It tries the subclass's
 * onLoadItems first, and otherwise the config's news API when an API link exists. The result is
 * posted through a main-thread handler to onPageLoaded, which skips it if the fragment is no
 * longer added. Scrolling near the end asks for the next page, while refresh asks for page 1 and
 * replaces the items. An empty first page falls back to the offline cache file when caching is
 * supported.
 */
package vn.norvavan.support.app.news.screen.main.fragment.content.list;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import vn.norvavan.insight.TrackHelper;
import vn.norvavan.support.R;
import vn.norvavan.support.app.news.BaseActivity;
import vn.norvavan.support.app.news.ad.strategies.AdStrategy;
import vn.norvavan.support.app.news.adapter.FlexAdapter;
import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.adapter.holder.BaseViewHolder;
import vn.norvavan.support.app.news.adapter.item.NoDataItem;
import vn.norvavan.support.app.news.config.AbstractConfig;
import vn.norvavan.support.app.news.config.AdConfig;
import vn.norvavan.support.app.news.item.category.PostGroup;
import vn.norvavan.support.app.news.item.data.ContentData;
import vn.norvavan.support.app.news.item.post.Post;
import vn.norvavan.support.app.news.screen.main.fragment.content.ContentFragment;
import vn.norvavan.support.app.news.util.DataUtil;
import vn.norvavan.support.util.Util;

/**
 * A page that lists items loaded in the background, page by page as the user scrolls to the end,
 * with pull to refresh, an empty item, ads, tracking and an offline copy of the last load.
 */
public abstract class ListContentFragment extends ContentFragment implements BaseViewHolder.OnHolderClickedListener {

    /**
     * Load types handed to the news API. getLoadType picks one, home by default.
     */
    public static final int LOAD_HOME = 100;
    public static final int LOAD_CATEGORY = 200;
    public static final int LOAD_SEARCH = 300;

    /**
     * Handed to the config's list ad strategy as its start position and its spacing.
     */
    private static final int AD_START_POSITION = 3;
    private static final int AD_DISTANCE = 10;

    protected RecyclerView mRecyclerView;
    protected FlexAdapter mAdapter;
    /**
     * True from refresh until its load finishes. While true, getNextPage asks for page 1 and the
     * refresh spinner is shown.
     */
    protected boolean mIsRefresh;

    private View mRootView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Background loads post their results through this handler, so the adapter and views are
     * touched only on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Last page that brought items. It stays 0 until a first non-empty load, and scroll loading
     * waits for that.
     */
    private int mLoadedPage;
    /**
     * Stops a scroll from starting a second load while one is running.
     */
    private boolean mLoading;
    /**
     * Cleared by any empty load and set again only by refresh. So paging stops at the first empty
     * page until the next refresh.
     */
    private boolean mHasMore = true;

    protected int getLayoutId() {
        return R.layout.fragment_list_content;
    }

    protected abstract FlexAdapter createAdapter();

    protected int getLoadType() {
        return LOAD_HOME;
    }

    protected String getAPILink() {
        return null;
    }

    protected int getPostPerPage() {
        return 10;
    }

    /**
     * Scroll loading starts once the last visible position reaches the item count minus this
     * value. With 25 items and 1, that is at position 24.
     */
    public int getToleranceCount() {
        return 1;
    }

    protected int getNextPage() {
        // Refresh always asks for page 1. Otherwise it asks for the page after the last one that
        // brought items, for example 3 after pages 1 and 2.
        return mIsRefresh ? 1 : mLoadedPage + 1;
    }

    protected boolean canLoadMore() {
        return true;
    }

    public boolean hasAds() {
        return true;
    }

    protected boolean supportOfflineCaching() {
        return false;
    }

    /**
     * Whether the first page loads as soon as the page is shown.
     */
    protected boolean shouldLoadOnStart() {
        return true;
    }

    protected String getScreenId() {
        return "";
    }

    protected String getListItemEventLocation() {
        return getScreenId();
    }

    protected String getClickItemEventLocation() {
        return getScreenId();
    }

    protected String getClickItemFromGroupEventLocation(PostGroup group) {
        return null;
    }

    public int getPositionForRefreshContent() {
        return 0;
    }

    protected void adjustRecyclerViewBaseViewType(int baseViewType) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        mRecyclerView = createRecyclerView();
        adjustRecyclerViewBaseViewType(0);
        mAdapter = createAdapter();
        setupAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipe_refresh);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }
            });
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count. With 20 items and tolerance 1, a load starts once
                // position 19 is visible. It also needs a non-empty first load, no load in flight,
                // more pages expected and a subclass that allows paging.
                if (dy > 0 && !mLoading && mHasMore && canLoadMore() && mLoadedPage > 0
                        && findLastVisiblePosition() >= mAdapter.getItemCount() - getToleranceCount()) {
                    loadPage();
                }
            }
        });
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        // A subclass that returns false must call refresh itself, or the list stays empty.
        if (shouldLoadOnStart()) {
            refresh();
        }
    }

    protected void initViews() {
    }

    protected RecyclerView createRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) mRootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(createLayoutManager());
        return recyclerView;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    protected void setupAdapter() {
        mAdapter.setOnHolderClickedListener(this);
        mAdapter.setEmptyItem(createEmptyItem());
    }

    protected NoDataItem createEmptyItem() {
        return new NoDataItem();
    }

    /**
     * Loads the first page again.
     */
    public void refresh() {
        // Setting mHasMore again lets a list that ran out of pages page again after a pull.
        mIsRefresh = true;
        mHasMore = true;
        loadPage();
    }

    private void loadPage() {
        // Set before the thread starts, so scroll events during the load cannot start another one.
        mLoading = true;
        if (mSwipeRefreshLayout != null && mIsRefresh) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
        // Everything the thread needs is read here on the main thread. That covers the page
        // number, the application context (which outlives the fragment), the config, the link and
        // the arguments.
        final int page = getNextPage();
        final Context context = getContext().getApplicationContext();
        final AbstractConfig config = getConfig();
        final String apiLink = getAPILink();
        final Bundle bundle = new Bundle();
        // The param_bundle and intent_bundle keys are passed to loadNews as they are.
        // intent_bundle carries this fragment's arguments.
        bundle.putBundle("param_bundle", buildParamBundle());
        bundle.putBundle("intent_bundle", getArguments());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<? extends IFlexItem> items = loadItems(context, config, apiLink, bundle);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A result that arrives after the fragment is detached is dropped, so no
                        // detached view is touched.
                        if (isAdded()) {
                            onPageLoaded(page, items);
                        }
                    }
                });
            }
        }).start();
    }

    protected Bundle buildParamBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("key_link", getAPILink());
        return bundle;
    }

    /**
     * The items of the list, loaded in the background; when it gives none, the config's API loads
     * them and the config sets their view types.
     */
    protected List<? extends IFlexItem> onLoadItems() {
        return null;
    }

    /**
     * The items of the list, loaded in the background with the application context.
     */
    protected List<? extends IFlexItem> onLoadItems(Context context) {
        return onLoadItems();
    }

    private List<? extends IFlexItem> loadItems(Context context, AbstractConfig config, String apiLink, Bundle bundle) {
        // The subclass's items come first. The API is asked only when they are null, not when they
        // are empty, and only if a link exists. An empty list from onLoadItems therefore ends as
        // no data.
        List<? extends IFlexItem> items = onLoadItems(context);
        if (items == null && apiLink != null) {
            items = config.createNewsAPI().loadNews(context, getLoadType(), bundle);
            if (items != null) {
                // Only API results get the config's view types. Items from onLoadItems keep the
                // types they came with.
                config.applyViewTypeForPostListItem(this, items);
            }
        }
        return items;
    }

    private void onPageLoaded(int page, List<? extends IFlexItem> items) {
        mLoading = false;
        // The spinner stops whatever the result.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Page 1 means the items replace the list. Both refresh and the first load ask for it.
        boolean firstPage = page == 1;
        // onResolveData may replace the data or return null. Null, or a null or empty item list,
        // counts as an empty load.
        ContentData data = onResolveData(new ContentData(items));
        List<? extends IFlexItem> loaded = data == null ? null : data.getItems();
        // Any empty result ends paging. On page 1 it also falls back to the cache or the empty
        // item. On a later page, what is already shown stays as it is.
        if (!Util.isListValid(loaded)) {
            mHasMore = false;
            if (firstPage) {
                // The cache is read only when the subclass supports offline caching. Otherwise the
                // list goes straight to the empty result.
                List<? extends IFlexItem> restored = supportOfflineCaching() ? restoreItemsFromCache(readCache()) : null;
                if (Util.isListValid(restored)) {
                    mAdapter.setItems(restored);
                } else {
                    resolveEmptyResult();
                }
            }
        } else {
            // Recorded only for non-empty pages, so the next scroll asks for the page after this
            // one.
            mLoadedPage = page;
            if (supportOfflineCaching() && firstPage) {
                // Only a non-empty first page overwrites the cache. It is written before ads are
                // added, from the loaded items alone.
                writeCache(loaded);
            }
            List<? extends IFlexItem> shown = loaded;
            if (hasAds()) {
                AdConfig adConfig = getConfig().createAdConfig();
                AdStrategy strategy = adConfig.createAdStrategyForListViewAd(AD_START_POSITION, AD_DISTANCE);
                shown = strategy.applyAds(loaded, adConfig);
            }
            // Tracking positions continue from the current count. With 10 rows shown, a next batch
            // of 10 is tracked as positions 10 to 19.
            int from = firstPage ? 0 : mAdapter.getItemCount();
            if (firstPage) {
                mAdapter.setItems(shown);
            } else {
                mAdapter.addItems(shown);
            }
            trackListItemShown(from, shown);
            // Only the page 1 of a refresh scrolls. Appended pages keep the user's place.
            if (mIsRefresh && firstPage) {
                mRecyclerView.scrollToPosition(getPositionForRefreshContent());
            }
        }
        // Cleared after every load, so only the load that refresh started uses page 1 and the
        // spinner.
        mIsRefresh = false;
        onLoaded(data);
    }

    protected void onLoaded(ContentData contentData) {
    }

    protected ContentData onResolveData(ContentData data) {
        return data;
    }

    /**
     * Shows that the first page loaded nothing: the empty item, when there is one.
     */
    protected void resolveEmptyResult() {
        mAdapter.setItems(null);
    }

    protected List<? extends IFlexItem> restoreItemsFromCache(List<? extends IFlexItem> cachedItems) {
        return cachedItems;
    }

    private File getCacheFile() {
        // One file per class name plus screen id in the app cache dir. Two pages of the same class
        // need different screen ids to keep separate caches.
        return new File(getContext().getCacheDir(), "list_" + getClass().getName() + getScreenId() + ".json");
    }

    private void writeCache(List<? extends IFlexItem> items) {
        try (Writer writer = new FileWriter(getCacheFile())) {
            // Only items of the config's post class are written, as a JSON array.
            new Gson().toJson(DataUtil.getItems(items, getConfig().getPostClass()), writer);
        } catch (Exception e) {
            // A failed write deletes the file, so a partly written array is not read back later.
            getCacheFile().delete();
        }
    }

    private List<IFlexItem> readCache() {
        List<IFlexItem> items = new ArrayList<>();
        try (Reader reader = new FileReader(getCacheFile())) {
            JsonArray array = new JsonParser().parse(reader).getAsJsonArray();
            Gson gson = new Gson();
            for (JsonElement element : array) {
                items.add((IFlexItem) gson.fromJson(element, getConfig().getPostClass()));
            }
        } catch (Exception e) {
            // Any read or parse failure, including a missing file, gives an empty list. The caller
            // treats that as no cache.
            items.clear();
        }
        return items;
    }

    protected void trackListItemShown(int fromPosition, List<? extends IFlexItem> items) {
        TrackHelper helper = TrackHelper.getInstance();
        if (helper != null && items != null) {
            // One show event per batch, with each item added at its list position.
            TrackHelper.EventBuilder builder = helper.event("show", getListItemEventLocation());
            for (int i = 0; i < items.size(); i++) {
                builder = buildFlexItemForAntsInsightItem(builder, items.get(i), fromPosition + i);
            }
            builder.send();
        }
    }

    protected TrackHelper.EventBuilder buildFlexItemForAntsInsightItem(TrackHelper.EventBuilder builder, IFlexItem item, int position) {
        // The default adds nothing, so events carry only their name and location unless a subclass
        // adds items.
        return builder;
    }

    private int findLastVisiblePosition() {
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        int last = -1;
        // A staggered grid reports one last position per span, and the largest is taken. Other
        // layout managers give -1, which stays below the load threshold once the list holds more
        // items than the tolerance.
        if (manager instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            for (int position : ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
        }
        return last;
    }

    /**
     * A tap on a post's content opens the detail screen on the list's posts, when the post uses
     * the default action.
     */
    @Override
    public void onClicked(View view, BaseViewHolder holder) {
        IFlexItem data = holder.getItemData();
        // A tap counts when it lands on the content view or on the whole row.
        boolean onContent = view.getId() == R.id.layout_content || view == holder.itemView;
        if (data instanceof Post && ((Post) data).isUseDefaultAction() && onContent
                && getActivity() instanceof BaseActivity) {
            // The detail screen gets only the list's posts, without ads or other rows. So the
            // start index is looked up in this filtered list, not taken from the adapter position.
            ArrayList<Post> posts = new ArrayList<>(DataUtil.getItems(mAdapter.getItems(), Post.class));
            TrackHelper helper = TrackHelper.getInstance();
            if (helper != null) {
                // The tracked position is the adapter position, which also counts ads and other
                // rows.
                buildFlexItemForAntsInsightItem(helper.event("click", getClickItemEventLocation()), data,
                        holder.getAdapterPosition()).send();
            }
            ((BaseActivity) getActivity()).startDetailActivity(posts, posts.indexOf(data));
        }
    }

    protected void startSearchActivity(String query) {
        ((BaseActivity) getActivity()).startSearchActivity(query);
    }

    /**
     * Groups posts into one list item.
     */
    public PostGroup groupPost(String groupId, List<? extends Post> posts, String title, int type, int tolerance) {
        // The group is sized by posts per page. The value passed as tolerance is stored as the
        // child view type.
        PostGroup group = new PostGroup(getPostPerPage());
        group.setId(groupId);
        group.setTitle(title);
        group.setPosts(posts);
        group.setViewType(type);
        group.setChildViewType(tolerance);
        return group;
    }
}
