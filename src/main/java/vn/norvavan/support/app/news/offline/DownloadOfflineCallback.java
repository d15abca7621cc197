package vn.norvavan.support.app.news.offline;

import vn.norvavan.support.app.news.item.data.BaseDetailPostData;

public interface DownloadOfflineCallback {

    /**
     * Called for each downloaded post; true when the post was saved.
     */
    boolean onOfflineDataLoaded(BaseDetailPostData data);
}
