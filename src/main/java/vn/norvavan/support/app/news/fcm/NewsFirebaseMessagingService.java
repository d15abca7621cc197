/*
 * Turns incoming push messages into system notifications. onMessageReceived checks the
 * application's push switch and passes the message to handleMessage, which builds the notification
 * from the message's title and body. When the message data holds a post id, the post's detail is
 * loaded through the config's news API, and a tap opens the config's detail screen on that post.
 * Without an id, or when no detail loads, the notification has no tap action.
 */
package vn.norvavan.support.app.news.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.ArrayList;

import vn.norvavan.app.news.item.notifiaction.Extras;
import vn.norvavan.app.news.item.post.DetailPostData;
import vn.norvavan.support.app.news.BaseActivity;
import vn.norvavan.support.app.news.NewsApplication;
import vn.norvavan.support.app.news.config.AbstractConfig;
import vn.norvavan.support.app.news.item.post.Post;

/**
 * Shows each push message as a notification, if the app takes push messages. A message whose data
 * holds a post id opens that post when tapped.
 */
public class NewsFirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
    /**
     * Channel id for the notifications. From Android O on, a notification must name a channel to
     * be shown.
     */
    private static final String CHANNEL_ID = "news";
    /**
     * Every notification uses this one id, so a new message replaces the one still on screen.
     */
    private static final int NOTIFICATION_ID = 0;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (((NewsApplication) getApplication()).supportFCM()) {
            handleMessage(remoteMessage);
        }
    }

    protected void handleMessage(RemoteMessage remoteMessage) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel that already exists adds no second one, so it is safe to run this on
        // every message. The channel's name is the app's label.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getApplicationInfo().loadLabel(getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(remoteMessage.getNotification().getTitle())
                .setContentText(remoteMessage.getNotification().getBody())
                .setAutoCancel(true);

        Gson gson = new Gson();
        // The data map is written to JSON and read back so that Gson can fill an Extras object
        // from its keys.
        Extras extras = gson.fromJson(gson.toJson(remoteMessage.getData()), Extras.class);
        if (extras != null && extras.getId().length() > 0) {
            AbstractConfig config = ((NewsApplication) getApplication()).getConfig();
            Bundle param = new Bundle();
            param.putString("id", extras.getId());
            Bundle bundle = new Bundle();
            bundle.putBundle("param_bundle", param);
            // The detail is fetched before the notification is posted, so the tap action can carry
            // the loaded post.
            DetailPostData detail = config.createNewsAPI().loadNewsDetail(this, bundle);
            if (detail != null && detail.hasContent()) {
                ArrayList<Post> posts = new ArrayList<>();
                posts.add(detail.getDetailPost());
                // The post is sent as a one-element list with position 0, so the detail screen
                // opens on it.
                Intent intent = new Intent(this, config.getDetailActivityClass())
                        .putParcelableArrayListExtra(BaseActivity.EXTRA_POSTS, posts)
                        .putExtra(BaseActivity.EXTRA_POSITION, 0)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // FLAG_UPDATE_CURRENT replaces the extras of a pending intent that already exists
                // for request code 0, so a tap opens the latest message's post.
                builder.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            }
        }
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
