/*
 * Extends the support library's token-refresh service. It lets the base class handle a refreshed
 * Firebase token first, then reads the current token and logs it at debug level.
 */
package vn.norvavan.app.news.fcm;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

import vn.norvavan.support.app.news.fcm.NewsFirebaseInstanceIDService;

public class FirebaseInstanceIDService extends NewsFirebaseInstanceIDService {
    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "WB Refresh token: " + refreshedToken);
    }
}
