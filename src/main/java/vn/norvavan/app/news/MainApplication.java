/*
 * Application subclass that plugs app-specific pieces into the NewsApplication base. It supplies
 * NewsMainConfig as the config, turns on the tracker with the app_tracker XML, enables FCM
 * support, and publishes the app_id string as Constant.X_AUTH during onCreate.
 */
package vn.norvavan.app.news;

import android.content.Context;
import android.support.multidex.MultiDex;

import vn.norvavan.app.news.common.Constant;
import vn.norvavan.app.news.config.NewsMainConfig;
import vn.norvavan.app.news.db.DBAccess;
import vn.norvavan.app.news.manager.CategoryManager;
import vn.norvavan.app.news.util.ActivityVerifier;
import vn.norvavan.support.app.news.NewsApplication;
import vn.norvavan.support.app.news.config.AbstractConfig;
import vn.norvavan.support.app.news.helper.NewsChecker;

public class MainApplication extends NewsApplication {

	@Override
	protected NewsChecker createNewsChecker() {
		return null;
	}

	@Override
	protected AbstractConfig createConfig() {
		return new NewsMainConfig();
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex.install runs after super.attachBaseContext because it needs the attached base
		// context.
		MultiDex.install(this);
	}

	@Override
	public boolean validateApp() {
		return new ActivityVerifier().check(null);
	}

	@Override
	public void makeSureAppValid() {
		super.makeSureAppValid();
		// Runs after the base check in super.makeSureAppValid(). It opens DBAccess with the
		// application context before the menu categories are loaded.
		DBAccess.init(getApplicationContext());
		CategoryManager.getInstance().loadMenuCategories(this);
	}

	@Override
	protected boolean enableAITracker() {
		return true;
	}

	@Override
	protected int getAIAppTrackerConfig() {
		return R.xml.app_tracker;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Copies the app_id resource into the shared static Constant.X_AUTH once the base onCreate
		// has finished.
		Constant.X_AUTH = getAppToken();
	}

	@Override
	public String getAppToken() {
		return getString(R.string.app_id);
	}

	@Override
	public boolean supportFCM() {
		return true;
	}
}
