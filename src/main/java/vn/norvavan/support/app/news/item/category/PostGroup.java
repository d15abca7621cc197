/*
 * One block of a list screen: an id, a title, the posts the block shows, the view type used to
 * draw each post, event tracking fields, and a page size fixed when the block is built.
 */
package vn.norvavan.support.app.news.item.category;

import java.util.ArrayList;
import java.util.List;

import vn.norvavan.support.app.news.adapter.BaseFlexItem;
import vn.norvavan.support.app.news.item.post.Post;

/**
 * A block of posts shown as one list item, with the event name and location its posts are tracked
 * under.
 */
public class PostGroup extends BaseFlexItem {

    /**
     * Given at construction, with no setter, so unlike the other fields it cannot change
     * afterwards.
     */
    private final int mItemsPerPage;
    private String mId;
    private String mTitle;
    private List<Post> mPosts;
    /**
     * The view type for the posts inside the group. It is separate from the group's own view type,
     * which comes from BaseFlexItem.
     */
    private int mChildViewType;
    private String mEventName;
    private String mEventLocation;

    public PostGroup(int itemsPerPage) {
        mItemsPerPage = itemsPerPage;
    }

    public int getItemsPerPage() {
        return mItemsPerPage;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public List<Post> getPosts() {
        return mPosts;
    }

    /**
     * Copies the given list into a new ArrayList, which widens its type to List<Post>. Later
     * changes to the caller's list do not reach the group, and null stays null.
     */
    public void setPosts(List<? extends Post> posts) {
        mPosts = posts == null ? null : new ArrayList<Post>(posts);
    }

    public int getChildViewType() {
        return mChildViewType;
    }

    public void setChildViewType(int childViewType) {
        mChildViewType = childViewType;
    }

    public String getEventName() {
        return mEventName;
    }

    public void setEventName(String eventName) {
        mEventName = eventName;
    }

    public String getEventLocation() {
        return mEventLocation;
    }

    public void setEventLocation(String eventLocation) {
        mEventLocation = eventLocation;
    }
}
