/*
 * Runs one offline download per intent on the IntentService worker thread. It resets the shared
 * download manager, marks it running and broadcasts a first result. It then blocks in the API's
 * downloadOffline while each loaded post detail is saved to the offline store. Afterwards it
 * clears the running flag and broadcasts the returned result; both broadcasts are local, sent
 * under NewsMainActivity's action with the result in EXTRA_RESULT.
 */
package vn.norvavan.app.news.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import vn.norvavan.support.app.news.NewsApplication;
import vn.norvavan.support.app.news.item.data.BaseDetailPostData;
import vn.norvavan.support.app.news.offline.DownloadOfflineCallback;
import vn.norvavan.support.app.news.offline.DownloadOfflineManager;
import vn.norvavan.support.app.news.offline.DownloadOfflineResult;
import vn.norvavan.support.app.news.screen.bookmark.fragment.BookmarkFragment;
import vn.norvavan.support.app.news.screen.main.NewsMainActivity;

/**
 * Downloads posts for offline reading through the config's API, saving each one to the offline
 * list, and tells the main screen its progress and result.
 */
public class NewsService extends IntentService {

    public static final String EXTRA_RESULT = "vn.norvavan.app.support.news.intent.data.dl_offline_result";

    public NewsService() {
        super("NewsService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        DownloadOfflineManager manager = DownloadOfflineManager.getInstance();
        manager.reset();
        manager.setRunning(true);
        sendResult(new DownloadOfflineResult(-20));
        Bundle param = new Bundle();
        param.putBundle("intent_bundle", new Bundle());
        param.putBundle("param_bundle", new Bundle());
        DownloadOfflineResult result = ((NewsApplication) getApplication()).getConfig().createNewsAPI()
                .downloadOffline(this, param, new DownloadOfflineCallback() {
                    @Override
                    public boolean onOfflineDataLoaded(BaseDetailPostData data) {
                        BookmarkFragment.saveDetail(NewsService.this, BookmarkFragment.STORE_OFFLINE, data);
                        // Every detail is accepted and saved to the offline store that
                        // OfflineFragment lists.
                        return true;
                    }
                });
        // The flag is cleared before the final broadcast, so a receiver that checks the manager
        // sees the run as ended.
        manager.setRunning(false);
        sendResult(result);
    }

    private void sendResult(DownloadOfflineResult result) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(
                new Intent(NewsMainActivity.ACTION_OFFLINE_RESULT).putExtra(EXTRA_RESULT, result));
    }
}
