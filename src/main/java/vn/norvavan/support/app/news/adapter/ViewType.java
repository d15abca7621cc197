package vn.norvavan.support.app.news.adapter;

import java.util.List;

/**
 * View types of the framework's own holders.
 */
public class ViewType {

    public static final int TEXT = 1010;
    public static final int IMAGE = 1020;
    public static final int CATEGORY = 1100;
    public static final int NO_DATA = 1700;
    public static final int LOADING = 1705;

    /**
     * Sets the view type of every item of the given class; other items keep theirs.
     */
    public static void applyViewTypeFor(Class<?> itemClass, List<? extends IFlexItem> items, int viewType) {
        if (items != null) {
            for (IFlexItem item : items) {
                if (itemClass.isInstance(item)) {
                    item.setViewType(viewType);
                }
            }
        }
    }
}
