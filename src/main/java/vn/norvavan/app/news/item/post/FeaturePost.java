/*
 * Feature post model that extends the app's Post with editorial, source, display and publishing
 * fields. It can be filled from a TempPost through copyFrom, which adds only writer and source
 * data to what the base class copies, and it is passed between components as a Parcelable. The
 * Parcel constructor and writeToParcel must list the same fields in the same order after the base
 * class's part, and both put the hot-post flag last as a byte.
 */
package vn.norvavan.app.news.item.post;

import android.os.Parcel;
import android.os.Parcelable;

import vn.norvavan.app.news.item.temp.TempFeaturePost;
import vn.norvavan.app.news.item.temp.TempPost;

public class FeaturePost extends Post {

    /**
     * These numeric values are parcelled as ints; this class only stores them and does not
     * interpret them.
     */
    private int mBeMove;
    private int mHasCache;
    private int mUserId;
    private int mUserApproveId;

    /**
     * The only boolean field; it is parcelled as a single byte rather than an int.
     */
    private boolean mHotPost;

    /**
     * String fields, each parcelled with writeString, which also carries null values through a
     * round trip.
     */
    private String mRelatePosts;
    private String mScores;
    private String mSubtitle;
    private String mPostNote;
    private String mMediaId;
    private String mWriter;
    private String mStatus;
    private String mSourceNews;
    private String mSourceName;
    private String mSourceId;
    private String mSourceStatus;
    private String mSourceUrl;
    private String mSourcePushStatus;

    /**
     * A second block of ints and strings, parcelled after the first string block in this
     * declaration order.
     */
    private int mHasAudio;
    private int mAllowComments;
    private int mShowAds;
    private int mShowOnHomepage;
    private int mShowOnCategory;
    private int mNoIndex;
    private String mPostType;
    private String mPublishDate;
    private String DeletedAt;
    private String mWordCount;

    private int mPostKind;

    private int mUnPublishByRequest;

    public FeaturePost() {
    }

    /**
     * Reads the base class's fields first through super, then this class's fields in the order
     * writeToParcel writes them: four ints, thirteen strings, six ints, four strings, the post
     * kind, the unpublish value and the hot-post byte. A new field must go in at the same position
     * on both sides, otherwise every value after it is read into the wrong field.
     */
    protected FeaturePost(Parcel in) {
        super(in);

        mBeMove = in.readInt();
        mHasCache = in.readInt();
        mUserId = in.readInt();
        mUserApproveId = in.readInt();
        mRelatePosts = in.readString();
        mScores = in.readString();
        mSubtitle = in.readString();
        mPostNote = in.readString();
        mMediaId = in.readString();
        mWriter = in.readString();
        mStatus = in.readString();
        mSourceNews = in.readString();
        mSourceName = in.readString();
        mSourceId = in.readString();
        mSourceStatus = in.readString();
        mSourceUrl = in.readString();
        mSourcePushStatus = in.readString();

        mHasAudio = in.readInt();
        mAllowComments = in.readInt();
        mShowAds = in.readInt();
        mShowOnHomepage = in.readInt();
        mShowOnCategory = in.readInt();
        mNoIndex = in.readInt();
        mPostType = in.readString();
        mPublishDate = in.readString();
        DeletedAt = in.readString();
        mWordCount = in.readString();

        mPostKind = in.readInt();

        mUnPublishByRequest = in.readInt();

        // Only a byte equal to 1 gives true; writeToParcel always writes 1 or 0, so the flag
        // survives a round trip.
        mHotPost = in.readByte() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields go first because the Parcel constructor passes the same Parcel to super
        // before it reads anything of its own.
        super.writeToParcel(dest, flags);

        dest.writeInt(mBeMove);
        dest.writeInt(mHasCache);
        dest.writeInt(mUserId);
        dest.writeInt(mUserApproveId);
        dest.writeString(mRelatePosts);
        dest.writeString(mScores);
        dest.writeString(mSubtitle);
        dest.writeString(mPostNote);
        dest.writeString(mMediaId);
        dest.writeString(mWriter);
        dest.writeString(mStatus);
        dest.writeString(mSourceNews);
        dest.writeString(mSourceName);
        dest.writeString(mSourceId);
        dest.writeString(mSourceStatus);
        dest.writeString(mSourceUrl);
        dest.writeString(mSourcePushStatus);

        dest.writeInt(mHasAudio);
        dest.writeInt(mAllowComments);
        dest.writeInt(mShowAds);
        dest.writeInt(mShowOnHomepage);
        dest.writeInt(mShowOnCategory);
        dest.writeInt(mNoIndex);
        dest.writeString(mPostType);
        dest.writeString(mPublishDate);
        dest.writeString(DeletedAt);
        dest.writeString(mWordCount);

        dest.writeInt(mPostKind);

        dest.writeInt(mUnPublishByRequest);

        dest.writeByte((byte) (mHotPost ? 1 : 0));
    }

    /**
     * Parcelable entry point: unparcelling a FeaturePost goes through the protected Parcel
     * constructor, and newArray sizes arrays for typed lists.
     */
    public static final Parcelable.Creator<FeaturePost> CREATOR = new Parcelable.Creator<FeaturePost>() {
        @Override
        public FeaturePost createFromParcel(Parcel source) {
            return new FeaturePost(source);
        }

        @Override
        public FeaturePost[] newArray(int size) {
            return new FeaturePost[size];
        }
    };

    @Override
    public void copyFrom(TempPost object) {
        super.copyFrom(object);
        if (object instanceof TempFeaturePost) {
            TempFeaturePost feature = (TempFeaturePost) object;
            // Reads the public TempFeaturePost fields writer, source_name and source_news
            // directly, so renaming them there changes this mapping.
            setWriter(feature.writer);
            setSourceName(feature.source_name);
            setSourceNews(feature.source_news);
        }
    }

    public int getAllowComments() {
        return mAllowComments;
    }

    public int getBeMove() {
        return mBeMove;
    }

    public String getDeletedAt() {
        return DeletedAt;
    }

    public int getHasAudio() {
        return mHasAudio;
    }

    public int getHasCache() {
        return mHasCache;
    }

    public String getMediaId() {
        return mMediaId;
    }

    public int getNoIndex() {
        return mNoIndex;
    }

    public int getPostKind() {
        return mPostKind;
    }

    public String getPostNote() {
        return mPostNote;
    }

    public String getPublishDate() {
        return mPublishDate;
    }

    public String getRelatePosts() {
        return mRelatePosts;
    }

    public String getScores() {
        return mScores;
    }

    public int getShowAds() {
        return mShowAds;
    }

    public int getShowOnCategory() {
        return mShowOnCategory;
    }

    public int getShowOnHomepage() {
        return mShowOnHomepage;
    }

    public String getSourceId() {
        return mSourceId;
    }

    public String getSourceName() {
        return mSourceName;
    }

    public String getSourceNews() {
        return mSourceNews;
    }

    public String getSourcePushStatus() {
        return mSourcePushStatus;
    }

    public String getSourceStatus() {
        return mSourceStatus;
    }

    public String getSourceUrl() {
        return mSourceUrl;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public int getUnPublishByRequest() {
        return mUnPublishByRequest;
    }

    public int getUserApproveId() {
        return mUserApproveId;
    }

    public int getUserId() {
        return mUserId;
    }

    public String getWordCount() {
        return mWordCount;
    }

    public String getWriter() {
        return mWriter;
    }

    public boolean isHotPost() {
        return mHotPost;
    }

    public void setAllowComments(int allowComments) {
        mAllowComments = allowComments;
    }

    public void setBeMove(int beMove) {
        mBeMove = beMove;
    }

    public void setDeletedAt(String deletedAt) {
        DeletedAt = deletedAt;
    }

    public void setHasAudio(int hasAudio) {
        mHasAudio = hasAudio;
    }

    public void setHasCache(int hasCache) {
        mHasCache = hasCache;
    }

    public void setHotPost(boolean hotPost) {
        mHotPost = hotPost;
    }

    public void setMediaId(String mediaId) {
        mMediaId = mediaId;
    }

    public void setNoIndex(int noIndex) {
        mNoIndex = noIndex;
    }

    public void setPostKind(int postKind) {
        mPostKind = postKind;
    }

    public void setPostNote(String postNote) {
        mPostNote = postNote;
    }

    public void setPublishDate(String publishDate) {
        mPublishDate = publishDate;
    }

    public void setRelatePosts(String relatePosts) {
        mRelatePosts = relatePosts;
    }

    public void setScores(String scores) {
        mScores = scores;
    }

    public void setShowAds(int showAds) {
        mShowAds = showAds;
    }

    public void setShowOnCategory(int showOnCategory) {
        mShowOnCategory = showOnCategory;
    }

    public void setShowOnHomepage(int showOnHomepage) {
        mShowOnHomepage = showOnHomepage;
    }

    public void setSourceId(String sourceId) {
        mSourceId = sourceId;
    }

    /**
     * Also called by copyFrom to take the source name from a TempFeaturePost.
     */
    public void setSourceName(String sourceName) {
        mSourceName = sourceName;
    }

    /**
     * Also called by copyFrom to take the source news from a TempFeaturePost.
     */
    public void setSourceNews(String sourceNews) {
        mSourceNews = sourceNews;
    }

    public void setSourcePushStatus(String sourcePushStatus) {
        mSourcePushStatus = sourcePushStatus;
    }

    public void setSourceStatus(String sourceStatus) {
        mSourceStatus = sourceStatus;
    }

    public void setSourceUrl(String sourceUrl) {
        mSourceUrl = sourceUrl;
    }

    public void setStatus(String status) {
        mStatus = status;
    }

    public void setSubtitle(String subtitle) {
        mSubtitle = subtitle;
    }

    public void setUnPublishByRequest(int unPublishByRequest) {
        mUnPublishByRequest = unPublishByRequest;
    }

    public void setUserApproveId(int userApproveId) {
        mUserApproveId = userApproveId;
    }

    public void setUserId(int userId) {
        mUserId = userId;
    }

    public void setWordCount(String wordCount) {
        mWordCount = wordCount;
    }

    /**
     * Also called by copyFrom to take the writer from a TempFeaturePost.
     */
    public void setWriter(String writer) {
        mWriter = writer;
    }
}
