/*
 * Validates a config: each of its five configured classes must carry its matching annotation, such
 * as the splash screen class carrying SplashActivity. check answers false as soon as the config is
 * null or one class is null or lacks its annotation.
 */
package vn.norvavan.support.app.news.util;

import java.lang.annotation.Annotation;

import vn.norvavan.app.support.news.auto.annotation.DetailPostData;
import vn.norvavan.app.support.news.auto.annotation.MainActivity;
import vn.norvavan.app.support.news.auto.annotation.Post;
import vn.norvavan.app.support.news.auto.annotation.SearchActivity;
import vn.norvavan.app.support.news.auto.annotation.SplashActivity;
import vn.norvavan.support.app.news.NewsApplication;
import vn.norvavan.support.app.news.config.AbstractConfig;

/**
 * Checks that the classes a config names for its screens and data carry the matching annotation.
 */
public class ActivityVerifier {

    /**
     * A null config means the running application's own config.
     */
    public boolean check(AbstractConfig config) {
        if (config == null) {
            config = NewsApplication.getInstance().getConfig();
        }
        return config != null
                && has(config.getSplashActivityClass(), SplashActivity.class)
                && has(config.getMainActivityClass(), MainActivity.class)
                && has(config.getSearchActivityClass(), SearchActivity.class)
                && has(config.getPostClass(), Post.class)
                && has(config.getDetailPostDataClass(), DetailPostData.class);
    }

    private static boolean has(Class<?> type, Class<? extends Annotation> annotation) {
        // A null class fails instead of throwing; isAnnotationPresent sees only annotations kept
        // at runtime.
        return type != null && type.isAnnotationPresent(annotation);
    }
}
