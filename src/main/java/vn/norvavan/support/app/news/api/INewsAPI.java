/*
 * Contract an app implements so the framework can fetch categories, post lists, a post's detail
 * and the newest-news link, and download posts for offline use. The returned list items go into
 * FlexAdapter, so their view types decide which holders show them.
 */
package vn.norvavan.support.app.news.api;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.item.data.BaseDetailPostData;
import vn.norvavan.support.app.news.offline.DownloadOfflineCallback;
import vn.norvavan.support.app.news.offline.DownloadOfflineResult;

/**
 * What the framework asks of an app's API. Bundles carry "intent_bundle" and "param_bundle".
 */
public interface INewsAPI {

    DownloadOfflineResult downloadOffline(Context context, Bundle param, DownloadOfflineCallback callback);

    String getNewestNewsAPILink(Context context);

    List<? extends IFlexItem> loadAllCategories(Context context, Bundle intentBundle);

    <T extends BaseDetailPostData> T loadNewsDetail(Context context, Bundle bundle);

    /**
     * loadType: ListContentFragment.LOAD_HOME, LOAD_CATEGORY or LOAD_SEARCH.
     */
    List<? extends IFlexItem> loadNews(Context context, int loadType, Bundle bundle);
}
