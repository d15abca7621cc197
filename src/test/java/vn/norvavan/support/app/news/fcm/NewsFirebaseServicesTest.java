/*
 * Tests the app's FCM services. A message carrying a post id is turned into a notification whose
 * tap opens DetailActivity on that post. The framework entry points onMessageReceived and
 * onTokenRefresh are also called directly; when the app has no FCM set up, the test expects no
 * notification and exactly one log line under the token service's tag. The same message, with data
 * id re1 and a title and body, is shared by both tests.
 */
package vn.norvavan.support.app.news.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import apiserver.ApiServer;
import vn.norvavan.app.news.fcm.FirebaseInstanceIDService;
import vn.norvavan.app.news.fcm.FirebaseMessagingService;
import vn.norvavan.app.news.screen.detail.DetailActivity;
import vn.norvavan.support.app.news.BaseActivity;
import vn.norvavan.support.app.news.item.post.Post;

@RunWith(RobolectricTestRunner.class)
public class NewsFirebaseServicesTest {

    /**
     * The data map carries the post id, and the notification part carries the title and body the
     * notification must show.
     */
    private final RemoteMessage mMessage = new RemoteMessage(Collections.singletonMap("id", "re1"),
            new RemoteMessage.Notification("New GIF", "thumbs up"));

    private NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void messageWithPostIdIsNotifiedAndItsTapOpensThatPost() throws Exception {
        // The app's FirebaseMessagingService is used through its NewsFirebaseMessagingService
        // type, which exposes handleMessage.
        NewsFirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        // The server runs only while the message is handled and is stopped in finally, so a
        // failure does not leave port 8089 bound.
        ApiServer server = ApiServer.start(8089);
        try {
            service.handleMessage(mMessage);
        } finally {
            server.stop();
        }

        // get(0) is the first notification posted, the one for this message.
        Notification notification = shadowOf(notificationManager()).getAllNotifications().get(0);
        assertEquals("New GIF", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("thumbs up", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent returns the intent wrapped in the notification's PendingIntent.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DetailActivity.class.getName(), tap.getComponent().getClassName());
        ArrayList<Post> posts = tap.getParcelableArrayListExtra(BaseActivity.EXTRA_POSTS);
        assertEquals("re1", posts.get(0).getId());
        // Position 0 because the list holds only this post; the -1 default would reveal a missing
        // extra.
        assertEquals(0, tap.getIntExtra(BaseActivity.EXTRA_POSITION, -1));
    }

    @Test
    public void tokenRefreshRunsAndWithoutFcmTheFrameworkTakesNoMessagesOrTokens() {
        // Calls the framework entry point, not handleMessage, and no notification is expected.
        Robolectric.setupService(FirebaseMessagingService.class).onMessageReceived(mMessage);
        Robolectric.setupService(FirebaseInstanceIDService.class).onTokenRefresh();

        assertTrue(shadowOf(notificationManager()).getAllNotifications().isEmpty());
        // Only the app's own line: the framework reads no token when the app has no FCM.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(NewsFirebaseInstanceIDService.TAG);
        assertEquals(1, logs.size());
        // The expected line is built from whatever getToken returns, so the check does not depend
        // on the token's value.
        assertEquals("WB Refresh token: " + FirebaseInstanceId.getInstance().getToken(),
                logs.get(0).msg);
    }
}
