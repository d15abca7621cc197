/*
 * Fetches post lists for the home feed, for one topic and for a search, and returns the fixed
 * category list. Each network method builds a URL from the api_base string resource plus an
 * endpoint, adds the api key, limit and offset parameters named by QueryParams, and loads it
 * through DataLoader with caching off. A Gson TypeToken subclass names the response type for each
 * request. The ObjDataList response's data is turned into Post items by DataUtil, while categories
 * come from CategoryProvider with no request. Every method turns a 1-based page into an offset the
 * same way, so paging behaves alike across them.
 */
package com.callalia.android.kt.api;

import android.content.Context;
import android.os.Bundle;

import com.callalia.android.R;
import com.callalia.android.kt.category.CategoryProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.norvavan.app.news.adapter.ViewType;
import vn.norvavan.app.news.api.NewsMainAPI;
import vn.norvavan.app.news.item.category.Category;
import vn.norvavan.app.news.item.post.Post;
import vn.norvavan.app.news.item.temp.ObjDataList;
import vn.norvavan.app.news.item.temp.TempPost;
import vn.norvavan.app.news.item.temp.TempPostTopic;
import vn.norvavan.app.news.util.DataUtil;
import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.builder.UrlBuilder;
import vn.norvavan.support.loader.DataLoader;

public final class GifyNewsApi extends NewsMainAPI {

    @Override
    public List<? extends IFlexItem> loadHomeNews(Context context, String lastTime, String viewType,
                                        int page, int itemPerPage) {
        if (context == null) {
            return null;
        }

        Map<String, String> params = new HashMap<>();
        params.put(QueryParams.KEYS.getApiKeyParam(), context.getString(R.string.app_id));
        // Page is 1-based: page 3 with 20 items per page gives offset 40. Page 0 or below would
        // give a negative value, so it is clamped to 0 and the first page is returned.
        int offset = (page - 1) * itemPerPage;
        if (offset < 0) {
            offset = 0;
        }
        params.put(QueryParams.KEYS.getLimitParam(), String.valueOf(itemPerPage));
        params.put(QueryParams.KEYS.getOffsetParam(), String.valueOf(offset));
        UrlBuilder urlBuilder = new UrlBuilder();
        String url = urlBuilder.build(context, R.string.api_base, R.string.api_news, params);
        // Starts empty so that a null or dataless response gives an empty list; only a null
        // context returns null.
        List<Post> postList = new ArrayList<>();

        DataLoader.Builder<ObjDataList<TempPost>> builder = new DataLoader.Builder<>();
        builder.setLink(url);
        builder.setObjectType(new HomeNewsType().getType());
        builder.setUseCache(false);
        // The check below treats a null result the same as a response without data.
        final ObjDataList<TempPost> objList = builder.ok();

        if (objList != null && objList.hasData()) {
            postList = DataUtil.convertToPostList(objList.data);
        }

        return postList;
    }

    /**
     * Sends page and itemPerPage as limit and offset, as loadHomeNews does. Returns null if context
     * or category is null, and an empty list if the response has no data.
     */
    public final List<? extends IFlexItem> loadTopicPosts(Context context, Category category, int page, int itemPerPage) {
        List<Post> posts = null;
        if (context != null && category != null) {
            // The URL is assembled by hand instead of with UrlBuilder. The topic path takes the
            // category id as its format argument, and the query string carries the same api key,
            // limit and offset parameters as the other requests.
            String url = context.getString(R.string.api_base);
            url += context.getString(R.string.api_topic_, category.getId());
            url += "?" + QueryParams.KEYS.getApiKeyParam() + "=" + context.getString(R.string.app_id);
            int offset = (page - 1) * itemPerPage;
            if (offset < 0) {
                offset = 0;
            }
            url += "&" + QueryParams.KEYS.getLimitParam() + "=" + itemPerPage
                    + "&" + QueryParams.KEYS.getOffsetParam() + "=" + offset;

            // Set only after both null checks pass, so a null context or category returns null
            // while a missing payload returns an empty list.
            posts = new ArrayList<>();

            DataLoader.Builder<ObjDataList<TempPostTopic>> builder = new DataLoader.Builder<>();
            builder.setLink(url);
            builder.setObjectType(new TopicPostsType().getType());
            builder.setUseCache(false);
            final ObjDataList<TempPostTopic> objList = builder.ok();

            if (objList != null && objList.hasData()) {
                posts = DataUtil.convertTopicToPostList(objList.data);
            }
        }

        return posts;
    }

    /**
     * lastTime is ignored; category lists use the same topic endpoint and paging as
     * loadTopicPosts.
     */
    @Override
    public List<? extends IFlexItem> loadNewsByCategory(Context context, String lastTime, Category category,
                                              int page, int itemPerPage) {
        return loadTopicPosts(context, category, page, itemPerPage);
    }

    @Override
    public List<? extends IFlexItem> loadAllCategories(Context context, Bundle data) {
        List<IFlexItem> categories = new ArrayList<>();
        if (context == null) {
            return categories;
        }

        // No request is made and the Bundle is unused. A null context gets the empty list above,
        // otherwise the seven local categories are returned.
        return CategoryProvider.instance.buildCategories(context);
    }

    @Override
    public List<? extends IFlexItem> searchNews(Context context, String searchId, String key, int page, int itemPerPage) {
        if (context == null) {
            return null;
        }

        Map<String, String> params = new HashMap<>();
        params.put(QueryParams.KEYS.getApiKeyParam(), context.getString(R.string.app_id));
        int offset = (page - 1) * itemPerPage;
        if (offset < 0) {
            offset = 0;
        }
        params.put(QueryParams.KEYS.getLimitParam(), String.valueOf(itemPerPage));
        params.put(QueryParams.KEYS.getOffsetParam(), String.valueOf(offset));
        // A null search key is still sent, as an empty q parameter.
        params.put(QueryParams.KEYS.getQueryParam(), key == null ? "" : key);

        UrlBuilder urlBuilder = new UrlBuilder();
        String url = urlBuilder.build(context, R.string.api_base, R.string.api_search, params);
        List<Post> postList = new ArrayList<>();

        DataLoader.Builder<ObjDataList<TempPost>> builder = new DataLoader.Builder<>();
        builder.setLink(url);
        builder.setObjectType(new SearchNewsType().getType());
        builder.setUseCache(false);
        final ObjDataList<TempPost> objList = builder.ok();

        if (objList != null && objList.hasData()) {
            // GIF_PREVIEW is the same view type that GifyNewsConfig gives to SearchFragment lists,
            // so keep the two in step.
            postList = DataUtil.convertToPostList(objList.data,
                    false,
                    false,
                    ViewType.GIF_PREVIEW);
        }

        return postList;
    }
}
