/*
 * Lists categories in a plain FlexAdapter, in one load with no ads and no further pages. It lets
 * subclasses open the config's category screen for a chosen list.
 */
package vn.norvavan.support.app.news.screen.main.fragment.content.list;

import android.content.Intent;

import java.util.List;

import vn.norvavan.support.app.news.adapter.FlexAdapter;
import vn.norvavan.support.app.news.item.category.Category;
import vn.norvavan.support.app.news.screen.simpleimp.SimpleNewsByCategoryFragment;

/**
 * The list of categories; a tap opens the config's category screen.
 */
public abstract class CategoryListFragment extends ListContentFragment {

    @Override
    protected FlexAdapter createAdapter() {
        return new FlexAdapter();
    }

    @Override
    public boolean hasAds() {
        return false;
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    /**
     * Opens the category screen on the first category.
     */
    protected void startCategoryActivity(List<? extends Category> categories) {
        // The list must hold at least one category. Only the first one is passed, under
        // ARG_CATEGORY.
        Intent intent = new Intent(getActivity(), getConfig().getCategoryActivityClass());
        intent.putExtra(SimpleNewsByCategoryFragment.ARG_CATEGORY, categories.get(0));
        startActivity(intent);
    }
}
