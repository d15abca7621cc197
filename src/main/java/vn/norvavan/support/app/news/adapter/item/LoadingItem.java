/*
 * List item whose fixed LOADING type makes FlexAdapter show a bare progress spinner.
 */
package vn.norvavan.support.app.news.adapter.item;

import vn.norvavan.support.app.news.adapter.BaseFlexItem;
import vn.norvavan.support.app.news.adapter.ViewType;

public class LoadingItem extends BaseFlexItem {

    public LoadingItem() {
        mViewType = ViewType.LOADING;
    }
}
