/*
 * Item carrying a description that TextHolder shows. Its NO_DATA type reaches FlexAdapter's
 * default branch, which gives it a TextHolder.
 */
package vn.norvavan.support.app.news.adapter.item;

import vn.norvavan.support.app.news.adapter.BaseFlexItem;
import vn.norvavan.support.app.news.adapter.ViewType;

/**
 * Shown alone in a list that loaded nothing.
 */
public class NoDataItem extends BaseFlexItem {

    private String mDesc;

    public NoDataItem() {
        mViewType = ViewType.NO_DATA;
    }

    public String getDesc() {
        return mDesc;
    }

    public void setDesc(String desc) {
        mDesc = desc;
    }
}
