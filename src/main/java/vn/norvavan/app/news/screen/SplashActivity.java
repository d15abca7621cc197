/*
 * Runs the startup screen: it opens the database, loads data and chooses where to go next.
 * loadData waits, runs the base loading, initializes CategoryManager and turns the outcome into a
 * code: 1 when categories exist, -2 when there are none and no network, and CODE_NO_CATEGORY when
 * online but still empty. endFlow reads that code only when the base class has not already ended
 * the flow, then either opens the main screen or shows a dialog that closes this one.
 */
package vn.norvavan.app.news.screen;

import android.content.DialogInterface;
import android.content.Intent;

import vn.norvavan.app.news.R;
import vn.norvavan.app.news.db.DBAccess;
import vn.norvavan.app.news.manager.CategoryManager;
import vn.norvavan.support.app.news.config.AbstractConfig;
import vn.norvavan.support.app.news.screen.NewsSplashScreen;
import vn.norvavan.support.app.news.util.Util;
import vn.norvavan.support.util.NetworkUtil;

@vn.norvavan.app.support.news.auto.annotation.SplashActivity
public class SplashActivity extends NewsSplashScreen {
    /**
     * Negative so it cannot clash with the success code 1 or the offline code -2.
     */
    public static final int CODE_NO_CATEGORY = -5;

    @Override
    protected int getLogoDrawableId() {
        return R.drawable.img_ic_splash_screen;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected String getVersionName() {
        return "v " + Util.getAppVersionName(this);
    }

    @Override
    protected void initExtraStuffs() {
        // The database is opened before the base setup runs, so that setup already finds DBAccess
        // initialized.
        DBAccess.init(getApplicationContext());
        super.initExtraStuffs();
    }

    @Override
    protected boolean acceptNoNetWork() {
        return true;
    }

    @Override
    protected int loadData() {
        try {
            // Keeps the splash on screen for at least 1500 ms; an interruption is only logged and
            // loading goes on.
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        super.loadData();

        // Must run before hasCategory, which depends on this initialization.
        CategoryManager.getInstance().init(getApplicationContext());
        int result;

        // Stored categories win over network state: an offline start with categories on hand still
        // returns 1.
        if (CategoryManager.getInstance().hasCategory()) {
            result = 1;
        } else {
            final boolean hasInternetConnection = NetworkUtil.hasInternetConnection(getApplicationContext());
            if (!hasInternetConnection) {
                // no network
                result = -2;
            } else {
                result = CODE_NO_CATEGORY;
            }
        }
        return result;
    }

    @Override
    protected boolean endFlow(final int result) {
        boolean end = super.endFlow(result);

        if (!end) {
            switch (result) {
                case 1: { // happy
                    goToMainActivity();
                    break;
                }
                case CODE_NO_CATEGORY: {
                    showInfoDialog(getString(R.string.msg_no_category), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    break;
                }

                // loadData gives -2 only when hasCategory was false, so this branch opens the main
                // screen only if categories have appeared since then.
                case -2: {
                    if (CategoryManager.getInstance().hasCategory()) {
                        goToMainActivity();
                        end = true;
                    } else {
                        showInfoDialog(getString(R.string.msg_err_network), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                    }
                    break;
                }
                default: {
                    // Unknown codes leave the flow open for the base class to handle.
                    end = false;
                }
            }
        }
        return end;
    }

    private void goToMainActivity() {
        final AbstractConfig config = this.getConfig();
        if (config != null) {
            Intent intent = new Intent(this, config.getMainActivityClass());
            startActivity(intent);
        }
        // Finishes even when there is no config, so the splash closes without starting anything.
        finish();
    }


}
