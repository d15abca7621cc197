/*
 * Fetches news over HTTP with DataLoader and converts the response types (TempPost, TempCategory)
 * into app list and detail items. The INewsAPI entry points take an outer Bundle, unpack its
 * "param_bundle" and "intent_bundle", and delegate to overloads with plain arguments. Those
 * overloads build a URL from R.string.api_base plus an endpoint resource using UrlBuilder. Offline
 * download pages through loadOfflineNews, fetches each post's detail through
 * loadDetailPostDataById, prefetches its images and hands the detail to a callback. The class
 * keeps no fields, so calls share no state, and a failed or empty response comes back as null
 * rather than an empty list.
 */
package vn.norvavan.app.news.api;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import vn.norvavan.app.news.R;
import vn.norvavan.app.news.item.category.Category;
import vn.norvavan.app.news.item.post.DetailPostData;
import vn.norvavan.app.news.item.temp.TempCategory;
import vn.norvavan.app.news.item.temp.TempPost;
import vn.norvavan.app.news.util.DataUtil;
import vn.norvavan.support.app.news.NewsApplication;
import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.api.INewsAPI;
import vn.norvavan.support.app.news.config.AbstractConfig;
import vn.norvavan.support.app.news.item.data.BaseDetailPostData;
import vn.norvavan.support.app.news.item.post.Post;
import vn.norvavan.support.app.news.offline.DownloadOfflineCallback;
import vn.norvavan.support.app.news.offline.DownloadOfflineManager;
import vn.norvavan.support.app.news.offline.DownloadOfflineResult;
import vn.norvavan.support.app.news.screen.main.fragment.content.list.ListContentFragment;
import vn.norvavan.support.builder.UrlBuilder;
import vn.norvavan.support.loader.DataLoader;
import vn.norvavan.support.loader.image.ImageLoader;
import vn.norvavan.support.util.Util;

public class NewsMainAPI implements INewsAPI {

    /**
     * Builds the search URL from the query, page, page size and _embed=1. A random non-negative
     * "rand" value (0 to Integer.MAX_VALUE - 1) makes the URL text differ between calls, so two
     * requests for page 2 of the same query still get different links.
     */
    private String buildSearchNewsAPILink(Context context, String query, int cPage, int maxItem) {
        HashMap<String, String> urlParams = new HashMap<>();
        urlParams.put("search", query);
        urlParams.put("per_page", String.valueOf(maxItem));
        urlParams.put("page", String.valueOf(cPage));
        urlParams.put("_embed", String.valueOf(1));
        urlParams.put("rand", String.valueOf(new Random().nextInt(Integer.MAX_VALUE)));
        return new UrlBuilder().build(context, R.string.api_base, R.string.api_search, urlParams);
    }

    /**
     * Reads the home list arguments from the param bundle and delegates to the String overload.
     * getInt yields 0 for a missing "page" or "per_page".
     */
    private List<? extends IFlexItem> loadHomeNews(Context context, Bundle intentBundle, @NonNull Bundle paramBundle) {
        String mainNewsLink = paramBundle.getString("key_link");
        String featureNewsLink = paramBundle.getString("key_home_feature_link");
        int cPage = paramBundle.getInt("page");

        int maxOneLoad = paramBundle.getInt("per_page");

        return loadHomeNews(context, mainNewsLink, featureNewsLink, cPage, maxOneLoad);
    }

    @NonNull
    @Override
    public DownloadOfflineResult downloadOffline(Context context, Bundle param, DownloadOfflineCallback callback) {
        Bundle intentBundle = param.getBundle("intent_bundle");
        @NonNull Bundle paramBundle = param.getBundle("param_bundle");
        return downloadOfflineNews(context, intentBundle, paramBundle, callback);
    }

    @NonNull
    public DownloadOfflineResult downloadOfflineNews(Context context, Bundle intentBundle, @NonNull Bundle paramBundle,
                                                     DownloadOfflineCallback callback) {
        // The cast requires the application context to be a NewsApplication; any other Application
        // type throws ClassCastException here.
        final AbstractConfig config = ((NewsApplication) context.getApplicationContext()).getConfig();
        DownloadOfflineResult result;
        if (config != null) {
            final int maxDownload = config.getMaxDownloadOfflineNews();
            boolean hasError = false;
            int page = 1;
            int totalPost = 0;
            int savedPost = 0;
            DownloadOfflineManager manager = DownloadOfflineManager.getInstance();
            result = null;
            // Pages until a page comes back null or empty, or until totalPost reaches the
            // configured maximum. totalPost counts posts listed, not posts saved, and grows a
            // whole page at a time, so it can pass the limit: with a maximum of 25 and 10 posts
            // per page, three pages run and totalPost ends at 30.
            while (!hasError && totalPost < maxDownload) {
                // Cancellation is checked once per page, before the page is fetched. The result is
                // code -30, and the counts gathered so far are still set on it below.
                if (manager.isCanceled()) {
                    result = new DownloadOfflineResult(-30);
                    break;
                }
                List<? extends Post> newsData = loadOfflineNews(context, page);
                // An empty page ends the loop the same way a failed request does. Running out of
                // posts is therefore not told apart from an error, and both finish with code 0.
                if (newsData == null || newsData.size() < 1) {
                    hasError = true;
                } else {
                    hasError = false;
                    totalPost += newsData.size();

                    for (Post currentPost : newsData) {
                        // Each post costs one more request for its detail. A post whose detail
                        // fails is skipped: its images are not prefetched and it is not counted as
                        // saved.
                        BaseDetailPostData detailPostData = loadDetailPostDataById(context, currentPost.getId());
                        if (detailPostData != null) {
                            List<String> linkImages = detailPostData.extractImageLinks();
                            if (Util.isListValid(linkImages)) {
                                for (String link : linkImages) {
                                    // loadOnly fetches each image link without showing it, so the
                                    // images are loaded before the screen needs them.
                                    ImageLoader.getInstance().loadOnly().setLink(link).ok();
                                }
                            }
                            if (callback != null) {
                                // savedPost counts only the posts the callback accepts by
                                // returning true. With a null callback, savedPost stays 0 even
                                // though totalPost grows.
                                if (callback.onOfflineDataLoaded(detailPostData)) {
                                    savedPost++;
                                }
                                Log.e("kkk", String.format("Saved %1$s/%2$s tin", savedPost, totalPost));
                            }
                        }
                    }
                    page++;
                }
            }
            // result is still null here unless the loop was cancelled, so every normal exit gets
            // code 0.
            if (result == null) {
                result = new DownloadOfflineResult(0);
            }
            result.setDownloaded(totalPost);
            result.setSaved(savedPost);
            // page is the next page to request after the last good one. It is not advanced on an
            // empty page or on a cancel, so for those exits it names the page that came back empty
            // or was never fetched.
            result.setCurrentPage(page);
            return result;
        } else {
            // Code -10 is returned when the application has no config, and no request is made.
            result = new DownloadOfflineResult(-10);
        }
        return result;
    }

    @Override
    public String getNewestNewsAPILink(Context context) {
        HashMap<String, String> urlParams = new HashMap<>();
        urlParams.put("page", String.valueOf(1));
        urlParams.put("per_page", String.valueOf(1));
        return new UrlBuilder().build(context, R.string.api_base, R.string.api_news, urlParams);
    }

    @Override
    public List<? extends IFlexItem> loadAllCategories(Context context, Bundle intentBundle) {
        HashMap<String, String> urlParams = new HashMap<>();
        // Only one request is made, with a page size of 50, so categories past the first 50 are
        // not loaded.
        urlParams.put("per_page", String.valueOf(50));
        String link = new UrlBuilder().build(context, R.string.api_base, R.string.api_category, urlParams);

        // The anonymous TypeToken subclass keeps the generic List<TempCategory> type, so the
        // loader can deserialize into a typed list.
        Type type = new TypeToken<List<TempCategory>>() {
        }.getType();

        DataLoader.Builder<List<TempCategory>> builder = new DataLoader.Builder<>();
        builder.setObjectType(type);
        builder.setLink(link);
        List<TempCategory> data = builder.ok();
        List<Category> result;
        // A null or empty response becomes null. Otherwise each TempCategory is copied into a new
        // Category in the same order.
        if (!Util.isListValid(data)) {
            result = null;
        } else {
            result = new ArrayList<>();
            for (TempCategory tempData : data) {
                result.add(DataUtil.convertCategory(new Category(), tempData));
            }
        }
        return result;
    }

    public BaseDetailPostData loadDetailPostDataById(Context context, String id) {
        // The endpoint is built with no parameters, and the id is then appended as a path segment
        // with its own query string. For id "42" the link ends in "/42?_embed=1". The id is
        // inserted without encoding.
        String apiLink = new UrlBuilder().build(context, R.string.api_base, R.string.api_post_detail, null);
        apiLink += "/" + id + "?_embed=1";

        DataLoader.Builder<TempPost> builder = new DataLoader.Builder<>();
        builder.setObjectType(TempPost.class);
        builder.setLink(apiLink);
        TempPost data = builder.ok();
        BaseDetailPostData result;
        if (data == null) {
            result = null;
        } else {
            // The fully qualified name picks the app's Post, not the imported support Post, and
            // that Post takes its fields from the TempPost through copyFrom.
            vn.norvavan.app.news.item.post.Post post = new vn.norvavan.app.news.item.post.Post();
            post.copyFrom(data);
            DetailPostData detailPostData = new DetailPostData();
            detailPostData.setDetailPost(post);
            result = detailPostData;
        }
        return result;
    }

    /**
     * Only mainNewsLink is requested, and the cache is turned off for it. A null or empty response
     * becomes null.
     */
    public List<? extends IFlexItem> loadHomeNews(Context context, String mainNewsLink, String featureNewsLink,
                                                  int cPage, int maxOneLoad) {
        List<? extends IFlexItem> result;

        DataLoader.Builder<List<TempPost>> builder = new DataLoader.Builder<>();
        builder.setLink(mainNewsLink)
                .setObjectType(new TypeToken<List<TempPost>>() {
                }.getType())
                .setUseCache(false);

        List<TempPost> list = builder.ok();
        if (!Util.isListValid(list)) {
            result = null;
        } else {
            result = DataUtil.convertToPostList(list);
        }
        return result;
    }

    @Override
    public List<? extends IFlexItem> loadNews(Context context, int loadType, Bundle bundle) {
        // Dispatches on the list type. A missing param bundle or an unknown loadType returns null
        // without any request.
        List<? extends IFlexItem> result = null;
        Bundle paramBundle = bundle.getBundle("param_bundle");
        if (paramBundle != null) {
            Bundle intentBundle = bundle.getBundle("intent_bundle");
            switch (loadType) {
                case ListContentFragment.LOAD_HOME:
                    result = loadHomeNews(context, intentBundle, paramBundle);
                    break;
                case ListContentFragment.LOAD_CATEGORY:
                    result = loadNewsByCategory(context, intentBundle, paramBundle);
                    break;
                case ListContentFragment.LOAD_SEARCH:
                    result = searchNews(context, intentBundle, paramBundle);
                    break;
            }
        }
        return result;
    }

    /**
     * Shared by the category and search loaders. It fetches the link without cache and converts
     * the result, returning null for a null or empty list.
     */
    public List<? extends Post> loadNews(String link) {
        DataLoader.Builder<List<TempPost>> builder = new DataLoader.Builder<>();
        builder.setLink(link)
                .setObjectType(new TypeToken<List<TempPost>>() {
                }.getType())
                .setUseCache(false);

        List<TempPost> list = builder.ok();
        if (!Util.isListValid(list)) {
            return null;
        } else {
            return DataUtil.convertToPostList(list);
        }
    }

    public List<? extends IFlexItem> loadNewsByCategory(Context context, Bundle intentBundle, @NonNull Bundle paramBundle) {
        String apiLink = paramBundle.getString("key_link");
        Category category = paramBundle.getParcelable("c");
        // page defaults to 1 when missing, but per_page defaults to 0.
        int cPage = paramBundle.getInt("page", 1);
        int maxOneLoad = paramBundle.getInt("per_page");
        return loadNewsByCategory(context, apiLink, category, cPage, maxOneLoad);
    }

    public List<? extends IFlexItem> loadNewsByCategory(Context context, String apiLink, Category category, int cPage,
                                                        int maxOneLoad) {
        // A missing category returns null before any URL is built.
        if (category == null) return null;
        HashMap<String, String> urlParams = new HashMap<>();
        urlParams.put("page", String.valueOf(cPage));
        urlParams.put("_embed", String.valueOf(1));
        urlParams.put("per_page", String.valueOf(maxOneLoad));
        urlParams.put("rand", String.valueOf(new Random().nextInt(Integer.MAX_VALUE)));
        // The categories filter uses the category's id, so the request returns only posts in that
        // category.
        urlParams.put("categories", String.valueOf(category.getId()));
        String fullLink = new UrlBuilder().build(context, R.string.api_base, R.string.api_news, urlParams);
        return loadNews(fullLink);
    }

    @Override
    public <T extends BaseDetailPostData> T loadNewsDetail(Context context, Bundle bundle) {
        Bundle paramBundle = bundle.getBundle("param_bundle");
        // The unchecked cast means the caller's T must fit a DetailPostData. Otherwise the
        // ClassCastException shows up in the caller, not here.
        return paramBundle == null ? null : (T) loadDetailPostDataById(context, paramBundle.getString("id"));
    }

    /**
     * Fetches one page from the news endpoint with only a page number, so the page size is
     * whatever the server uses by default. An x-auth-token header carries the app_id string
     * resource.
     */
    public List<? extends Post> loadOfflineNews(Context context, int cPage) {
        HashMap<String, String> urlParams = new HashMap<>();
        urlParams.put("page", String.valueOf(cPage));

        String link = new UrlBuilder().build(context, R.string.api_base, R.string.api_news, urlParams);

        DataLoader.Builder<List<TempPost>> builder = new DataLoader.Builder<>();
        builder.setLink(link)
                .setUseCache(false)
                .setObjectType(new TypeToken<List<TempPost>>() {
                }.getType());
        builder.addRequestProperty("x-auth-token", context.getString(R.string.app_id));

        List<TempPost> list = builder.ok();
        if (!Util.isListValid(list)) {
            return null;
        } else {
            return DataUtil.convertToPostList(list);
        }
    }

    public List<? extends IFlexItem> searchNews(Context context, Bundle intentBundle, @NonNull Bundle paramBundle) {
        String link = paramBundle.getString("key_link");
        // A missing query becomes an empty string, and page defaults to 1.
        String q = paramBundle.getString("q", "");
        int cPage = paramBundle.getInt("page", 1);
        int maxOneLoad = paramBundle.getInt("per_page");
        return searchNews(context, link, q, cPage, maxOneLoad);
    }

    public List<? extends IFlexItem> searchNews(Context context, String apiLink, String query, int cPage, int maxOneLoad) {
        // The URL is built from the resources and the query, not from apiLink.
        String fullLink = buildSearchNewsAPILink(context, query, cPage, maxOneLoad);
        return loadNews(fullLink);
    }
}
