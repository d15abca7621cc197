/*
 * Category model that extends the support library's category with a slug, a sort order, child
 * categories, home and menu display values and a resource id. It is passed as a Parcelable whose
 * extra fields follow the base fields, and child categories are written and read recursively
 * through the same CREATOR. Two categories are equal when their ids match, ignoring case.
 */
package vn.norvavan.app.news.item.category;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class Category extends vn.norvavan.support.app.news.item.category.Category {
    private String mSlug;

    private int mOrder;
    private List<Category> mChildren;

    private int mShowOnHome;
    private int mShowOnMenu;

    private int mResID;

    public Category() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, after the base class has
     * read its own part; changing only one side shifts every later value.
     */
    protected Category(Parcel in) {
        super(in);
        mSlug = in.readString();

        mOrder = in.readInt();
        // Rebuilds the children with this class's CREATOR, so each child runs this same
        // constructor and the whole tree is restored.
        mChildren = in.createTypedArrayList(CREATOR);

        mShowOnHome = in.readInt();
        mShowOnMenu = in.readInt();

        mResID = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mSlug);

        dest.writeInt(mOrder);
        dest.writeTypedList(mChildren);

        dest.writeInt(mShowOnHome);
        dest.writeInt(mShowOnMenu);

        dest.writeInt(mResID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // A null id makes a category unequal to everything, itself included; ids "ABC" and "abc"
        // compare equal.
        return obj instanceof Category && getId() != null && getId().equalsIgnoreCase(
                ((Category) obj).getId());
    }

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

    public List<Category> getChildren() {
        return mChildren;
    }

    public int getOrder() {
        return mOrder;
    }

    @Override
    public String getParentId() {
        // Null and empty parent ids both come back as "0", so callers see a single value for a
        // category without a parent.
        return TextUtils.isEmpty(mParentId) ? "0" : super.getParentId();
    }

    public int getShowOnHome() {
        return mShowOnHome;
    }

    public int getShowOnMenu() {
        return mShowOnMenu;
    }

    public String getSlug() {
        return mSlug;
    }

    public void setChildren(List<Category> children) {
        mChildren = children;
    }

    public void setOrder(int order) {
        mOrder = order;
    }

    public void setShowOnHome(int showOnHome) {
        mShowOnHome = showOnHome;
    }

    public void setShowOnMenu(int showOnMenu) {
        mShowOnMenu = showOnMenu;
    }

    public void setSlug(String slug) {
        mSlug = slug;
    }
}
