/*
 * Holds one GIF post for the app, extending the shared base post with GIF links, image entries,
 * slugs and extra text fields. Instances start empty and are filled either from another Post or
 * from parsed temp records through the copyFrom overloads. The Parcelable part lets a post, with
 * its related posts, cross Android component boundaries. writeToParcel and the Parcel constructor
 * must handle fields in the same order, after the superclass has handled its own fields.
 */
package vn.norvavan.app.news.item.post;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import vn.norvavan.app.news.adapter.ViewType;
import vn.norvavan.app.news.item.temp.TempDetailPostData;
import vn.norvavan.app.news.item.temp.TempPost;
import vn.norvavan.app.news.item.temp.TempPostTopic;
import vn.norvavan.support.app.news.util.Util;
import vn.norvavan.support.util.Formatter;

@vn.norvavan.app.support.news.auto.annotation.Post
public class Post extends vn.norvavan.support.app.news.item.post.Post {

    /**
     * Body text of the post; stripDetailContent clears it, and of the copyFrom overloads only
     * copyFrom(Post) sets it.
     */
    private String mContent;
    /**
     * Related posts are written as a typed list and rebuilt through CREATOR, so each nested post
     * is parceled in full, including its own related posts.
     */
    private List<Post> mRelatedPosts;
    private boolean mIsHot;
    private String mCategoryId;
    private String mCategorySlug;
    private String mSlug;
    private String mGiphyUrl;
    private String mBitlyGifUrl;
    private String mBitlyUrl;
    private String mEmbedUrl;
    private String mUsername;
    private String mSource;
    private String mRating;
    private String mContentUrl;
    private String mSourceTld;
    /**
     * Kept as an int rather than a boolean and written with writeInt, so any value survives
     * parceling unchanged.
     */
    private int mIsIndexable;
    private String mImportDatetime;
    private String mTrendingDatetime;
    private String mPreviewGifLink;
    private String mGifLink;
    private GifImage mGifImage;
    private GifImage mPreviewGifImage;
    /**
     * Written first among this class's fields, directly after the superclass data.
     */
    private int mPostType;


    /**
     * Every field starts at its default (null, false or zero) until a setter or copyFrom fills it.
     */
    public Post() {

    }


    @Override
    public void stripDetailContent() {
        // Only the body text is dropped; every other field, including the related posts, is kept.
        mContent = null;
    }

    @Override
    public int getViewType() {
        // Any unset view type (zero or negative) falls back to GIF_ORIGINAL.
        return mViewType > 0 ? mViewType : ViewType.GIF_ORIGINAL;
    }

    /**
     * Copies a fixed subset of fields: created date, GIF links and images, slugs and related posts
     * are not copied. A null argument leaves this post unchanged. The category name goes through
     * the overridden setter, so it passes through HTML stripping again.
     */
    public void copyFrom(Post post) {
        if (post != null) {
            setId(post.getId());
            setTitle(post.getTitle());
            setDesc(post.getDesc());
            setUpdatedDate(post.getUpdatedDate());
            setCategoryId(post.getCategoryId());
            setCategoryName(post.getCategoryName());
            setThumbBig(post.getThumbBig());
            setThumbMedium(post.getThumbMedium());
            setThumbSmall(post.getThumbSmall());
            setPostType(post.getPostType());
            setTags(post.getTags());
            setSource(post.getSource());
            setContent(post.getContent());
        }
    }

    public void copyFrom(TempDetailPostData data) {
        if (data != null) {
            // cast selects the TempPost overload instead of recursing
            copyFrom((TempPost) data);
            if (data.data != null) {}
        }
    }

    /**
     * Copies the id and source, parses both raw date strings into long timestamps, and copies the
     * original and preview GIF links and image entries. When images is null, all four GIF values
     * become null. Title, content and category are left as they were. A null argument does
     * nothing.
     */
    public void copyFrom(TempPost post) {
        if (post != null) {
            setId(post.id);
            // import_datetime becomes the created date and trending_datetime becomes the updated
            // date, both read with the pattern yyyy-MM-dd HH:mm:ss.
            setCreatedDate(Util.formatStringTimeToLong(post.import_datetime, "yyyy-MM-dd HH:mm:ss"));
            setUpdatedDate(Util.formatStringTimeToLong(post.trending_datetime, "yyyy-MM-dd HH:mm:ss"));
            setSource(post.source);
            setGifLink(post.getGifUrl());
            setPreviewGifLink(post.getPreviewGifUrl());
            setGifImage(post.getOriginalGif());
            setPreviewGifImage(post.getPreviewGif());
        }
    }

    /**
     * The nested gif post is copied first, and that step does nothing when gif is null. The title
     * and slug then come from the topic itself, so a topic always sets them even when it has no
     * gif.
     */
    public void copyFrom(TempPostTopic topic) {
        if (topic != null) {
            copyFrom(topic.gif);
            setTitle(topic.name);
            setSlug(topic.name_encoded);
        }
    }


    @Override
    public String toString() {
        // For example, id 42 and title Cats give "[42][Cats]".
        return String.format("[%1$s][%2$s]", getId(), getTitle());
    }


    /**
     * Source is stored in this class's own field rather than the superclass, and mSource is the
     * value this class parcels.
     */
    @Override
    public String getSource() {
        return mSource;
    }

    @Override
    public void setSource(String source) {
        mSource = source;
    }


    @Override
    public void setCategoryName(String categoryName) {
        // HTML is stripped before the value reaches the superclass, so the stored category name is
        // plain text.
        super.setCategoryName(Formatter.stripHtml(categoryName));
    }


    //Getter
    public boolean isHot() {
        return mIsHot;
    }

    public List<Post> getRelatedPosts() {
        return mRelatedPosts;
    }

    public String getContent() {
        return mContent;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public String getCategorySlug() {
        return mCategorySlug;
    }

    public String getSlug() {
        return mSlug;
    }

    public String getUsername() {
        return mUsername;
    }

    public String getContentUrl() {
        return mContentUrl;
    }

    public String getEmbedUrl() {
        return mEmbedUrl;
    }

    public String getRating() {
        return mRating;
    }

    public GifImage getGifImage() {
        return mGifImage;
    }


    public GifImage getPreviewGifImage() {
        return mPreviewGifImage;
    }

    public String getGifLink() {
        return mGifLink;
    }

    public String getPreviewGifLink() {
        return mPreviewGifLink;
    }

    public int getIsIndexable() {
        return mIsIndexable;
    }

    public String getBitlyGifUrl() {
        return mBitlyGifUrl;
    }

    public String getBitlyUrl() {
        return mBitlyUrl;
    }

    public String getGiphyUrl() {
        return mGiphyUrl;
    }

    public String getSourceTld() {
        return mSourceTld;
    }

    public String getImportDatetime() {
        return mImportDatetime;
    }

    public String getTrendingDatetime() {
        return mTrendingDatetime;
    }

    public int getPostType() {
        return mPostType;
    }


    //Setter

    public void setCategorySlug(String categorySlug) {
        this.mCategorySlug = categorySlug;
    }

    public void setSlug(String slug) {
        this.mSlug = slug;
    }

    public void setUsername(String username) {
        this.mUsername = username;
    }

    public void setContentUrl(String contentUrl) {
        this.mContentUrl = contentUrl;
    }

    public void setEmbedUrl(String embedUrl) {
        this.mEmbedUrl = embedUrl;
    }

    public void setRating(String rating) {
        this.mRating = rating;
    }

    public void setCategoryId(String categoryId) {
        this.mCategoryId = categoryId;
    }

    public void setContent(String content) {
        this.mContent = content;
    }

    public void setRelatedPosts(List<Post> postList) {
        this.mRelatedPosts = postList;
    }

    public void setHot(boolean hot) {
        this.mIsHot = hot;
    }

    public void setGifLink(String gifLink) {
        mGifLink = gifLink;
    }

    public void setPreviewGifLink(String previewGifLink) {
        mPreviewGifLink = previewGifLink;
    }


    public void setGifImage(GifImage gifImage) {
        mGifImage = gifImage;
    }

    public void setPreviewGifImage(GifImage previewGifImage) {
        mPreviewGifImage = previewGifImage;
    }

    public void setIsIndexable(int isIndexable) {
        mIsIndexable = isIndexable;
    }

    public void setBitlyUrl(String bitlyUrl) {
        mBitlyUrl = bitlyUrl;
    }

    public void setGiphyUrl(String giphyUrl) {
        mGiphyUrl = giphyUrl;
    }

    public void setBitlyGifUrl(String bitlyGifUrl) {
        mBitlyGifUrl = bitlyGifUrl;
    }

    public void setSourceTld(String sourceTld) {
        mSourceTld = sourceTld;
    }

    public void setImportDatetime(String importDatetime) {
        this.mImportDatetime = importDatetime;
    }

    public void setTrendingDatetime(String trendingDatetime) {
        this.mTrendingDatetime = trendingDatetime;
    }

    public void setPostType(int postType) {
        this.mPostType = postType;
    }

    //Parcelable
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass data must be written first, because the Parcel constructor calls
        // super(in) before reading these fields.
        super.writeToParcel(dest, flags);
        dest.writeInt(mPostType);
        dest.writeString(mContent);
        dest.writeTypedList(mRelatedPosts);
        // The boolean is stored as a byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte((byte) (mIsHot ? 1 : 0));
        dest.writeString(mCategoryId);
        dest.writeString(mCategorySlug);
        dest.writeString(mSlug);
        dest.writeString(mGiphyUrl);
        dest.writeString(mBitlyGifUrl);
        dest.writeString(mBitlyUrl);
        dest.writeString(mEmbedUrl);
        dest.writeString(mUsername);
        dest.writeString(mSource);
        dest.writeString(mRating);
        dest.writeString(mContentUrl);
        dest.writeString(mSourceTld);
        dest.writeInt(mIsIndexable);
        dest.writeString(mImportDatetime);
        dest.writeString(mTrendingDatetime);
        dest.writeString(mPreviewGifLink);
        dest.writeString(mGifLink);
        // writeParcelable also records the class name, and the constructor reads it back with
        // GifImage's class loader; a null image round-trips as null.
        dest.writeParcelable(mGifImage, flags);
        dest.writeParcelable(mPreviewGifImage, flags);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any change to one side must be
     * made to the other.
     */
    protected Post(final Parcel in) {
        super(in);
        mPostType = in.readInt();
        mContent = in.readString();
        // Uses this class's own CREATOR, so each related entry comes back as this Post subclass.
        mRelatedPosts = in.createTypedArrayList(CREATOR);
        mIsHot = in.readByte() != 0;
        mCategoryId = in.readString();
        mCategorySlug = in.readString();
        mSlug = in.readString();
        mGiphyUrl = in.readString();
        mBitlyGifUrl = in.readString();
        mBitlyUrl = in.readString();
        mEmbedUrl = in.readString();
        mUsername = in.readString();
        mSource = in.readString();
        mRating = in.readString();
        mContentUrl = in.readString();
        mSourceTld = in.readString();
        mIsIndexable = in.readInt();
        mImportDatetime = in.readString();
        mTrendingDatetime = in.readString();
        mPreviewGifLink = in.readString();
        mGifLink = in.readString();
        mGifImage = in.readParcelable(GifImage.class.getClassLoader());
        mPreviewGifImage = in.readParcelable(GifImage.class.getClassLoader());
    }

    /**
     * Android looks up this static field to rebuild posts from a parcel and to create typed arrays
     * of them.
     */
    public static final Parcelable.Creator<Post> CREATOR = new Parcelable.Creator<Post>() {
        @Override
        public Post createFromParcel(final Parcel in) {
            return new Post(in);
        }

        @Override
        public Post[] newArray(final int size) {
            return new Post[size];
        }
    };
}
