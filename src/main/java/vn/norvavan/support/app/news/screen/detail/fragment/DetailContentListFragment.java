package vn.norvavan.support.app.news.screen.detail.fragment;

import vn.norvavan.support.app.news.screen.main.fragment.content.list.ListContentFragment;

/**
 * One page of the detail screen: the list that onLoadItems gives for its post, in one load.
 */
public abstract class DetailContentListFragment extends ListContentFragment {

    private boolean mPageSelected;

    public boolean isPageSelected() {
        return mPageSelected;
    }

    public void setPageSelected(boolean pageSelected) {
        mPageSelected = pageSelected;
    }

    protected boolean hasSetting() {
        return false;
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    public boolean hasAds() {
        return false;
    }
}
