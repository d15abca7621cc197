/*
 * Paged list of topics built on APIItem, with plain int page counters. hasData passes the topics
 * list to Util.isListValid for its check.
 */
package vn.norvavan.app.news.item.temp;

import java.util.List;

import vn.norvavan.app.news.item.api.APIItem;
import vn.norvavan.support.util.Util;

public class TempTopicData extends APIItem {

    public List<TempTopic> topics;
    public int currentPage;
    public int lastPage;
    public int perPage;
    public int totalTopic;


    public boolean hasData() {
        return Util.isListValid(topics);
    }
}
