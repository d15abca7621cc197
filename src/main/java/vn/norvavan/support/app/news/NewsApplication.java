package vn.norvavan.support.app.news;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

import vn.norvavan.insight.TrackHelper;
import vn.norvavan.sdk.adx.utils.Clog;
import vn.norvavan.support.app.news.config.AbstractConfig;
import vn.norvavan.support.app.news.helper.NewsChecker;
import vn.norvavan.support.app.news.manager.CategoryManager;
import vn.norvavan.support.app.news.util.Util;

/**
 * Starts the framework: the app's config, images, tracker, news checker and the app check.
 */
public abstract class NewsApplication extends Application {

    private static NewsApplication sInstance;

    private AbstractConfig mConfig;

    private NewsChecker mNewsChecker;

    private boolean mAppValid;

    private CategoryManager mCategoryManager;

    public static NewsApplication getInstance() {
        return sInstance;
    }

    protected abstract AbstractConfig createConfig();

    protected abstract NewsChecker createNewsChecker();

    protected abstract boolean enableAITracker();

    protected abstract int getAIAppTrackerConfig();

    public abstract String getAppToken();

    public abstract boolean supportFCM();

    /**
     * Whether the app's screens and data classes are the ones the framework expects.
     */
    public boolean validateApp() {
        return true;
    }

    /**
     * Runs once the app is known to be valid.
     */
    public void makeSureAppValid() {
        mAppValid = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mConfig = createConfig();
        Fresco.initialize(this);
        Clog.setErrorContext(this);
        if (enableAITracker()) {
            TrackHelper.init(this, getAIAppTrackerConfig());
        }
        mNewsChecker = createNewsChecker();
        if (validateApp()) {
            makeSureAppValid();
        }
    }

    public AbstractConfig getConfig() {
        return mConfig;
    }

    /**
     * The category manager that the config creates, made on first use.
     */
    public synchronized CategoryManager getCategoryManager() {
        if (mCategoryManager == null) {
            mCategoryManager = mConfig.createCategoryManager();
        }
        return mCategoryManager;
    }

    public boolean isAppValid() {
        return mAppValid;
    }

    public String getVersionName() {
        return Util.getAppVersionName(this);
    }
}
