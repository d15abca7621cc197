/*
 * Runs NewsChecker against a local ApiServer and checks that loading the newest-news link gives
 * exactly one post.
 */
package vn.norvavan.app.news.helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiServer;
import vn.norvavan.app.news.api.NewsMainAPI;
import vn.norvavan.support.app.news.NewsApplication;
import vn.norvavan.support.app.news.item.post.Post;

@RunWith(RobolectricTestRunner.class)
public class NewsCheckerTest {

    @Test
    public void loadNewestNewsGivesTheNewestPost() throws Exception {
        // The API server listens on port 8089, and the finally block stops it even when an
        // assertion fails, so the port is free for later tests.
        ApiServer server = ApiServer.start(8089);
        try {
            NewsApplication application = NewsApplication.getInstance();
            List<? extends Post> posts = new NewsChecker(application)
                    .loadNewestNews(new NewsMainAPI().getNewestNewsAPILink(application));
            assertEquals(1, posts.size());
            assertEquals("re1", posts.get(0).getId());
        } finally {
            server.stop();
        }
    }
}
