package vn.norvavan.support.app.news.screen.main.fragment.item;

/**
 * A tab of the main pager: its type, name and icon.
 */
public class TabItem {

    private final int mType;
    private final String mName;
    private final int mDrawableId;

    public TabItem(int type, String name, int drawableId) {
        mType = type;
        mName = name;
        mDrawableId = drawableId;
    }

    public int getType() {
        return mType;
    }

    public String getName() {
        return mName;
    }

    public int getDrawableId() {
        return mDrawableId;
    }
}
