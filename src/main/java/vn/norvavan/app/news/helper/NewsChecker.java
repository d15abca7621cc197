/*
 * Fetches the newest posts from a given URL for the support library's news checker, without using
 * the cache and with the app's auth header. The JSON reply is read as TempPost objects and
 * converted to app Post objects through DataUtil.
 */
package vn.norvavan.app.news.helper;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import vn.norvavan.app.news.common.Constant;
import vn.norvavan.app.news.item.temp.TempPost;
import vn.norvavan.app.news.util.DataUtil;
import vn.norvavan.support.app.news.NewsApplication;
import vn.norvavan.support.app.news.item.post.Post;
import vn.norvavan.support.loader.DataLoader;
import vn.norvavan.support.util.Util;

public class NewsChecker extends vn.norvavan.support.app.news.helper.NewsChecker {
    public NewsChecker(NewsApplication newsApplication) {
        super(newsApplication);
    }

    @Override
    public List<? extends Post> loadNewestNews(String url) {
        DataLoader.Builder<List<TempPost>> dataLoader = new DataLoader.Builder<>();
        dataLoader.setLink(url)
                .setObjectType(new TypeToken<List<TempPost>>() {}.getType())
                .setUseCache(false);
        dataLoader.addRequestProperty("x-auth-token", Constant.X_AUTH);
        // When Util.isListValid rejects the loaded list, the method returns null rather than an
        // empty list, so callers must check for null.
        List<TempPost> tempPosts = dataLoader.ok();

        return Util.isListValid(tempPosts) ? DataUtil.convertToPostList(tempPosts) : null;
    }
}
