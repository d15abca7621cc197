/*
 * Opens the post list of one category. The category parcel from the intent gives the title, and
 * the whole extras bundle becomes the fragment's arguments, so the fragment reads the same
 * category under ARG_CATEGORY.
 */
package vn.norvavan.app.news.screen.category;

import android.os.Bundle;

import vn.norvavan.support.app.news.BaseActivity;
import vn.norvavan.support.app.news.item.category.Category;
import vn.norvavan.support.app.news.screen.simpleimp.SimpleNewsByCategoryFragment;

/**
 * The posts of the category handed in.
 */
public class CategoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Category category = getIntent().getParcelableExtra(SimpleNewsByCategoryFragment.ARG_CATEGORY);
        setTitle(category.getTitle());
        NewsByCategoryFragment fragment = new NewsByCategoryFragment();
        fragment.setArguments(getIntent().getExtras());
        setContentFragment(fragment);
    }
}
