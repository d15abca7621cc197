/*
 * Extends the support library's message service so that each incoming Firebase message is handled
 * by the base class first and then written to the error log.
 */
package vn.norvavan.app.news.fcm;

import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import vn.norvavan.support.app.news.fcm.NewsFirebaseMessagingService;

public class FirebaseMessagingService extends NewsFirebaseMessagingService {

    @Override
    protected void handleMessage(RemoteMessage remoteMessage) {
        super.handleMessage(remoteMessage);
        Log.e("Xxx","handleMessage: " + remoteMessage);
    }
}
