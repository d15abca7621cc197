/*
 * Base type for posts that are shown in lists and passed between screens. It holds the fields
 * common to every post and writes them to a Parcel, while subclasses supply stripDetailContent and
 * their own fields. The parcel constructor and writeToParcel must stay in the same field order.
 * Tags travel as a list of Category parcelables, and the two flags travel as single bytes.
 */
package vn.norvavan.support.app.news.item.post;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import vn.norvavan.support.app.news.adapter.BaseFlexItem;
import vn.norvavan.support.app.news.item.category.Category;

/**
 * A post of a list. Subclasses add their own fields after these in the parcel.
 */
public abstract class Post extends BaseFlexItem implements Parcelable {

    private String mId;
    private String mTitle;
    private String mDesc;
    private long mCreatedDate;
    private long mUpdatedDate;
    private String mCategoryName;
    private String mThumbBig;
    private String mThumbMedium;
    private String mThumbSmall;
    /**
     * Read and written through getSource and setSource.
     */
    private String mPostSource;
    private List<Category> mTags;
    /**
     * False by default. BookmarkFragment sets it to true on every post it loads from a store.
     */
    private boolean mUseDefaultAction;
    /**
     * Starts as true for posts made with the constructor. A parcel carries whatever value it holds
     * at the time.
     */
    private boolean mCanCount = true;

    public Post() {
    }

    /**
     * Reads in the order writeToParcel writes. Swapping any two reads would mix up fields of the
     * same type without an error.
     */
    protected Post(Parcel in) {
        mId = in.readString();
        mTitle = in.readString();
        mDesc = in.readString();
        mCreatedDate = in.readLong();
        mUpdatedDate = in.readLong();
        mCategoryName = in.readString();
        mThumbBig = in.readString();
        mThumbMedium = in.readString();
        mThumbSmall = in.readString();
        mPostSource = in.readString();
        // Category's class loader is passed so the list's Parcelable entries can be rebuilt. A
        // null list, written by writeList as null, reads back as null.
        mTags = in.readArrayList(Category.class.getClassLoader());
        // The view type comes after the tags and before the two flag bytes, both here and in
        // writeToParcel.
        mViewType = in.readInt();
        mUseDefaultAction = in.readByte() != 0;
        mCanCount = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mTitle);
        dest.writeString(mDesc);
        dest.writeLong(mCreatedDate);
        dest.writeLong(mUpdatedDate);
        dest.writeString(mCategoryName);
        dest.writeString(mThumbBig);
        dest.writeString(mThumbMedium);
        dest.writeString(mThumbSmall);
        dest.writeString(mPostSource);
        // writeList writes each tag as a Parcelable, tagged with its class name, so a Category
        // subclass in the list comes back with its own CREATOR.
        dest.writeList(mTags);
        dest.writeInt(mViewType);
        dest.writeByte((byte) (mUseDefaultAction ? 1 : 0));
        dest.writeByte((byte) (mCanCount ? 1 : 0));
    }

    /**
     * Drops the detail content so the post can be kept in a list.
     */
    public abstract void stripDetailContent();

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

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }

    public long getCreatedDate() {
        return mCreatedDate;
    }

    public void setCreatedDate(long createdDate) {
        mCreatedDate = createdDate;
    }

    public long getUpdatedDate() {
        return mUpdatedDate;
    }

    public void setUpdatedDate(long updatedDate) {
        mUpdatedDate = updatedDate;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public void setCategoryName(String categoryName) {
        mCategoryName = categoryName;
    }

    public String getThumbBig() {
        return mThumbBig;
    }

    public void setThumbBig(String thumbBig) {
        mThumbBig = thumbBig;
    }

    public String getThumbMedium() {
        return mThumbMedium;
    }

    public void setThumbMedium(String thumbMedium) {
        mThumbMedium = thumbMedium;
    }

    public String getThumbSmall() {
        return mThumbSmall;
    }

    public void setThumbSmall(String thumbSmall) {
        mThumbSmall = thumbSmall;
    }

    public String getSource() {
        return mPostSource;
    }

    public void setSource(String source) {
        mPostSource = source;
    }

    public List<Category> getTags() {
        return mTags;
    }

    public void setTags(List<Category> tags) {
        mTags = tags;
    }

    public boolean isUseDefaultAction() {
        return mUseDefaultAction;
    }

    public void setUseDefaultAction(boolean useDefaultAction) {
        mUseDefaultAction = useDefaultAction;
    }

    public boolean isCanCount() {
        return mCanCount;
    }

    public void setCanCount(boolean canCount) {
        mCanCount = canCount;
    }
}
