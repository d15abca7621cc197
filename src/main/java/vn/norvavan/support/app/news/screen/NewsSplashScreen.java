package vn.norvavan.support.app.news.screen;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import vn.norvavan.support.R;
import vn.norvavan.support.app.news.BaseActivity;
import vn.norvavan.support.app.news.NewsApplication;
import vn.norvavan.support.app.news.manager.CategoryManager;
import vn.norvavan.support.util.NetworkUtil;

/**
 * Shows the logo and version while the app's data loads in the background, then hands the result
 * to endFlow on the main thread.
 */
public abstract class NewsSplashScreen extends BaseActivity {

    protected abstract int getLogoDrawableId();

    protected abstract int getLayoutId();

    protected abstract String getVersionName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ((ImageView) findViewById(R.id.iv_logo)).setImageResource(getLogoDrawableId());
        ((TextView) findViewById(R.id.tv_version)).setText(getVersionName());
        if (!((NewsApplication) getApplication()).isAppValid()) {
            showInfoDialog(getString(R.string.msg_app_invalid), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            return;
        }
        initExtraStuffs();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int result = loadData();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            endFlow(result);
                        }
                    }
                });
            }
        }).start();
    }

    protected void initExtraStuffs() {
    }

    /**
     * Whether the app opens without a network, on what it has stored.
     */
    protected boolean acceptNoNetWork() {
        return false;
    }

    /**
     * Runs in the background: syncs the categories when the network is up. -2 means no network
     * where the app needs one.
     */
    protected int loadData() {
        if (NetworkUtil.hasInternetConnection(getApplicationContext())) {
            CategoryManager.getInstance().syncCategoriesFromServer(getApplicationContext());
            return 1;
        }
        return acceptNoNetWork() ? 1 : -2;
    }

    /**
     * Handles the result of loadData; true when the flow has ended here.
     */
    protected boolean endFlow(int result) {
        return false;
    }
}
