/*
 * Detail-screen data that wraps a single Post for the support library's detail framework. Every
 * accessor checks for a missing post first and then returns null, or 0 for the date. A query made
 * before setDetailPost is called therefore gets these defaults instead of throwing.
 */
package vn.norvavan.app.news.item.post;

import java.util.ArrayList;
import java.util.List;

import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.item.data.BaseDetailPostData;

@vn.norvavan.app.support.news.auto.annotation.DetailPostData
public class DetailPostData extends BaseDetailPostData {
    private Post mDetailPost;

    public DetailPostData() {
        super();
    }

    @Override
    public List<? extends IFlexItem> toDetailItems() {
        return super.toDetailItems();
    }

    @Override
    public Class toClass() {
        return DetailPostData.class;
    }

    @Override
    public boolean hasContent() {
        // Content counts as present as soon as a post has been set; the fields of that post are
        // not checked.
        return mDetailPost != null;
    }

    @Override
    public String getPostId() {
        return mDetailPost != null ? mDetailPost.getId() : null;
    }

    public long getUpdatedDate() {
        return mDetailPost != null ? mDetailPost.getUpdatedDate() : 0;
    }

    @Override
    public List<String> extractImageLinks() {
        // Returns the small, medium and big thumbnails in that order, or null rather than an empty
        // list when there is no post.
        if (mDetailPost != null) {
            List<String> links = new ArrayList<>();
            links.add(mDetailPost.getThumbSmall());
            links.add(mDetailPost.getThumbMedium());
            links.add(mDetailPost.getThumbBig());

            return links;
        }

        return null;
    }

    public void setDetailPost(Post detailPost) {
        mDetailPost = detailPost;
    }

    public String getContent() {
        return mDetailPost != null ? mDetailPost.getContent() : null;
    }

    public Post getDetailPost() {
        return mDetailPost;
    }
}
