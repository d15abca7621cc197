/*
 * Builds a screen in code: a search box stacked above a container holding the subclass's search
 * fragment. A submit, typed or from the intent's query extra, goes to the fragment's search.
 * onCreate attaches the fragment and sets the listener before it submits that extra.
 */
package vn.norvavan.support.app.news.screen.search;

import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import vn.norvavan.support.R;
import vn.norvavan.support.app.news.BaseActivity;
import vn.norvavan.support.app.news.screen.search.fragment.SearchFragment;

/**
 * A search box over the app's search fragment; a query typed and submitted, or handed in by the
 * intent, runs the search.
 */
public abstract class SearchActivity extends BaseActivity {

    protected SearchView mSearchView;

    private SearchFragment mSearchFragment;

    protected abstract SearchFragment getSearchFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mSearchView = new SearchView(this);
        mSearchView.setId(R.id.search_view);
        // Starts expanded, so the text field shows at once instead of only a search icon.
        mSearchView.setIconified(false);
        root.addView(mSearchView);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.search_container);
        // Zero height with weight 1 gives the results all the height left under the box.
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        mSearchFragment = getSearchFragment();
        // commitNow attaches the fragment right away, so it already exists when the intent's query
        // is submitted below.
        getSupportFragmentManager().beginTransaction().replace(R.id.search_container, mSearchFragment).commitNow();
        initViews();
        String query = getIntent().getStringExtra(EXTRA_QUERY);
        if (query != null) {
            // Passing true submits the query, which runs onQueryTextSubmit and so the fragment's
            // search.
            mSearchView.setQuery(query, true);
        }
    }

    protected void initViews() {
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                mSearchFragment.search(query);
                mSearchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves the change to the view's default handling; typing alone
                // starts no search.
                return false;
            }
        });
    }
}
