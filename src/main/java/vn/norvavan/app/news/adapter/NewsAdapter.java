/*
 * Adapter that builds GIF and tag view holders by view type and keeps a per-position cache of
 * views for holders that support caching. Callers can pre-seed the cache with addPreCacheView,
 * either by position or by item. onBindViewHolder passes the cached view, or null, to a
 * CacheableViewHolder, then stores whichever view the holder reports back so a later bind of that
 * position reuses it. All other holders use FlexAdapter's binding.
 */
package vn.norvavan.app.news.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.norvavan.app.news.R;
import vn.norvavan.app.news.adapter.holder.GifDetailHolder;
import vn.norvavan.app.news.adapter.holder.GifDetailPausableHolder;
import vn.norvavan.app.news.adapter.holder.GifHolder;
import vn.norvavan.app.news.adapter.holder.GifPreviewHolder;
import vn.norvavan.app.news.adapter.holder.GifTopicHolder;
import vn.norvavan.app.news.adapter.holder.NewsTagsSingleLineHolder;
import vn.norvavan.support.app.news.ad.holder.CacheableViewHolder;
import vn.norvavan.support.app.news.adapter.FlexAdapter;
import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.adapter.holder.BaseViewHolder;
import vn.norvavan.support.util.Util;

public class NewsAdapter extends FlexAdapter {

    /**
     * Maps an adapter position to a cached view. Entries are keyed only by position, so they do
     * not move when items are inserted or removed.
     */
    private SparseArray<View> mSparserView = new SparseArray<>();

    public void addPreCacheView(int pos, View preCache) {
        // Guards against a null map, so the put below cannot fail.
        if (mSparserView == null) {
            mSparserView = new SparseArray<>();
        }

        // Drops positions outside the current items. With 5 items, pos 0 to 4 is stored, while -1
        // or 5 is ignored.
        if (!Util.isListValid(getItems()) || pos < 0 || pos > getItemCount() - 1) {
            return;
        }

        mSparserView.put(pos, preCache);
    }

    public void addPreCacheView(IFlexItem item, View preCache) {
        // Resolves the item to its position. A result that is not found or is out of range is
        // discarded by the range check in the other overload.
        int pos = findItem(item);

        addPreCacheView(pos, preCache);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Cacheable holders receive the item plus any cached view for this position, which is null
        // on the first bind.
        if (holder instanceof CacheableViewHolder) {
            ((CacheableViewHolder) holder).setData(getItem(position), mSparserView.get(position));

            View cachedView = ((CacheableViewHolder) holder).getCachedView();
            // Writes back the view the holder now uses, replacing the earlier entry, so the next
            // bind of this position receives it.
            mSparserView.put(position, cachedView);

            holder.onViewBound();

        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public BaseViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type not listed in the switch, including ANTS_FB_AD_SMALL and
        // the multi-line tag types.
        BaseViewHolder holder = null;
        switch (viewType) {
            case ViewType.NEWS_TAGS_SINGLE_LINE:
                holder = new NewsTagsSingleLineHolder(
                        getOnHolderClickedListener(),
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.holder_news_tags_single_line, parent, false));
                break;
            case ViewType.GIF_ORIGINAL:
                holder = new GifHolder(
                        getOnHolderClickedListener(),
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.holder_gif_original, parent, false));
                break;
            case ViewType.GIF_PREVIEW:
                holder = new GifPreviewHolder(
                        getOnHolderClickedListener(),
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.holder_gif_preview, parent, false));
                break;
            case ViewType.GIF_DETAIL:
                holder = new GifDetailHolder(
                        getOnHolderClickedListener(),
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.holder_gif_detail, parent, false));
                break;
            case ViewType.GIF_DETAIL_PAUSEABLE:
                // Uses the same holder_gif_detail layout as GIF_DETAIL; only the holder class
                // differs.
                holder = new GifDetailPausableHolder(
                        getOnHolderClickedListener(),
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.holder_gif_detail, parent, false));
                break;
            case ViewType.GIF_TOPIC:
                holder = new GifTopicHolder(
                        getOnHolderClickedListener(),
                        LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.holder_gif_topic, parent, false));
                break;
        }
        return holder;
    }
}
