package vn.norvavan.support.app.news.screen.simpleimp;

import java.util.List;

import vn.norvavan.insight.TrackHelper;
import vn.norvavan.support.app.news.item.post.Post;
import vn.norvavan.support.app.news.screen.main.fragment.content.list.ListContentFragment;

/**
 * The home list: the newest posts, page by page.
 */
public abstract class SimpleHotNewsFragment extends ListContentFragment {

    @Override
    protected int getLoadType() {
        return LOAD_HOME;
    }

    /**
     * Tracks the posts of a feature block under its event name and location.
     */
    protected void trackShowFeaturePosts(List<Post> posts, String eventName, String eventLocation) {
        TrackHelper helper = TrackHelper.getInstance();
        if (helper != null && posts != null) {
            TrackHelper.EventBuilder builder = helper.event(eventName, eventLocation);
            for (int i = 0; i < posts.size(); i++) {
                builder = buildFlexItemForAntsInsightItem(builder, posts.get(i), i);
            }
            builder.send();
        }
    }
}
