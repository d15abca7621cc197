/*
 * Lists the posts of one category, read from the fragment arguments in onCreate, with the category
 * load type and the posts-per-page count as its page size.
 */
package vn.norvavan.support.app.news.screen.simpleimp;

import android.os.Bundle;

import vn.norvavan.support.app.news.item.category.Category;
import vn.norvavan.support.app.news.screen.main.fragment.content.list.ListContentFragment;

/**
 * The posts of the category handed in the arguments.
 */
public abstract class SimpleNewsByCategoryFragment extends ListContentFragment {

    public static final String ARG_CATEGORY = "vn.norvavan.support.app.news.intent.data.category";

    protected Category mCategory;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays null when there are no arguments or no category under the key.
            mCategory = getArguments().getParcelable(ARG_CATEGORY);
        }
    }

    @Override
    protected int getLoadType() {
        return LOAD_CATEGORY;
    }

    protected int getItemsPerPage() {
        return getPostPerPage();
    }
}
