/*
 * Fills in the missing links of the image items in a post's item list, using a separate list of
 * image link strings.
 */
package vn.norvavan.support.app.news.helper;

import android.text.TextUtils;

import java.util.List;

import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.adapter.item.MultiMediaItem;
import vn.norvavan.support.app.news.adapter.item.VideoItem;

public class ImageItemHelper {

    /**
     * Gives the image items that have no link the post's image links, in order.
     */
    public static void resolveImageItemInfoFromSources(List<IFlexItem> items, List<String> sources) {
        if (items == null || sources == null) {
            return;
        }
        int next = 0;
        for (IFlexItem item : items) {
            if (item instanceof MultiMediaItem && !(item instanceof VideoItem)
                    && TextUtils.isEmpty(((MultiMediaItem) item).getLink())) {
                // Blank sources are skipped, and each source is used at most once. Example: items
                // [image with no link, video, image with no link] and sources ["", a, b] give the
                // first image a and the second image b. Videos are never filled, and images left
                // over when the sources run out keep no link.
                while (next < sources.size() && TextUtils.isEmpty(sources.get(next))) {
                    next++;
                }
                if (next < sources.size()) {
                    ((MultiMediaItem) item).setLink(sources.get(next++));
                }
            }
        }
    }
}
