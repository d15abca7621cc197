/*
 * Generic wrapper for a list under data; hasData is false when the list is null or empty.
 */
package vn.norvavan.app.news.item.temp;

import java.util.List;

public class ObjDataList<T> {

    public List<T> data;

    public boolean hasData() {
        return data != null && data.size() > 0;
    }
}
