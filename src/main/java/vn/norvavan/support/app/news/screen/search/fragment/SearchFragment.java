package vn.norvavan.support.app.news.screen.search.fragment;

import vn.norvavan.support.app.news.screen.main.fragment.content.list.ListContentFragment;

/**
 * The results of a keyword; a new keyword starts a new search.
 */
public abstract class SearchFragment extends ListContentFragment {

    protected String mKeyword;

    public void search(String keyword) {
        mKeyword = keyword;
        if (mAdapter != null) {
            refresh();
        }
    }

    @Override
    protected boolean shouldLoadOnStart() {
        return mKeyword != null;
    }

    @Override
    protected int getLoadType() {
        return LOAD_SEARCH;
    }
}
