package vn.norvavan.support.app.news.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import vn.norvavan.support.app.news.NewsApplication;

/**
 * Reads this install's push token when it changes, if the app takes push messages.
 */
public class NewsFirebaseInstanceIDService extends FirebaseInstanceIdService {
    protected static final String TAG = "NewsFirebaseIID";

    @Override
    public void onTokenRefresh() {
        if (((NewsApplication) getApplication()).supportFCM()) {
            Log.d(TAG, "Refreshed token: " + FirebaseInstanceId.getInstance().getToken());
        }
    }
}
