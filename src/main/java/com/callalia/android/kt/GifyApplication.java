package com.callalia.android.kt;

import com.callalia.android.kt.config.GifyNewsConfig;

import vn.norvavan.app.news.MainApplication;
import vn.norvavan.support.app.news.helper.NewsChecker;

/**
 * Application class of the app, extends {@link MainApplication} and provides
 * {@link GifyNewsConfig} as its config.
 */
public final class GifyApplication extends MainApplication {
    @Override
    protected vn.norvavan.support.app.news.config.AbstractConfig createConfig() {
        return (vn.norvavan.support.app.news.config.AbstractConfig)(new GifyNewsConfig());
    }

    /**
     * Returning false turns off FCM support for this app.
     */
    @Override
    public boolean supportFCM() {
        return false;
    }

    /**
     * Returning null means this app creates no news checker.
     */
    @Override
    protected NewsChecker createNewsChecker() {
        return null;
    }
}
