package vn.norvavan.support.app.news.util;

import java.util.ArrayList;
import java.util.List;

public class DataUtil {

    /**
     * The items of the given class, in their order; an empty list when there are none.
     */
    public static <T> List<T> getItems(List<?> items, Class<T> itemClass) {
        List<T> result = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                if (itemClass.isInstance(item)) {
                    result.add(itemClass.cast(item));
                }
            }
        }
        return result;
    }
}
