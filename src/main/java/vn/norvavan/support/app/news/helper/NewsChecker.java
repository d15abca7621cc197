package vn.norvavan.support.app.news.helper;

import java.util.List;

import vn.norvavan.support.app.news.NewsApplication;
import vn.norvavan.support.app.news.item.post.Post;

/**
 * Looks for posts newer than the ones the user has seen; the app says how they are loaded.
 */
public abstract class NewsChecker {

    protected final NewsApplication mApplication;

    public NewsChecker(NewsApplication application) {
        mApplication = application;
    }

    public abstract List<? extends Post> loadNewestNews(String url);
}
