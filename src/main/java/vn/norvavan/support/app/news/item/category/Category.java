/*
 * A flex list item for a category that can travel in Intents and Bundles as a Parcelable. A new
 * one has the CATEGORY view type. One rebuilt from a parcel keeps the view type it was written
 * with.
 */
package vn.norvavan.support.app.news.item.category;

import android.os.Parcel;
import android.os.Parcelable;

import vn.norvavan.support.app.news.adapter.BaseFlexItem;
import vn.norvavan.support.app.news.adapter.ViewType;

/**
 * A category or a tag. Subclasses add their own fields after these in the parcel.
 */
public class Category extends BaseFlexItem implements Parcelable {

    private String mId;
    private String mTitle;
    /**
     * The parent category's id. CategoryManager.subCategoriesFrom finds a category's children by
     * comparing this field with the parent's id.
     */
    protected String mParentId;
    private boolean mIsTag;

    public Category() {
        mViewType = ViewType.CATEGORY;
    }

    /**
     * Must read in the exact order writeToParcel writes: id, title, parent id, tag byte, view
     * type. Any change to one side must be made on the other as well.
     */
    protected Category(Parcel in) {
        mId = in.readString();
        mTitle = in.readString();
        mParentId = in.readString();
        mIsTag = in.readByte() != 0;
        mViewType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mTitle);
        dest.writeString(mParentId);
        // The flag is stored as one byte, 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte((byte) (mIsTag ? 1 : 0));
        dest.writeInt(mViewType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This builds plain Category objects, so a subclass needs its own CREATOR to come back as its
     * own type.
     */
    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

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

    public String getParentId() {
        return mParentId;
    }

    public void setParentId(String parentId) {
        mParentId = parentId;
    }

    public boolean isTag() {
        return mIsTag;
    }
}
