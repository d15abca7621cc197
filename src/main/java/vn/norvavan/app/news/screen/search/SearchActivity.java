/*
 * A search screen that supplies this app's own SearchFragment. After the base view setup, it links
 * the search view to the system searchable configuration for this activity and lightens the hint
 * text.
 */
package vn.norvavan.app.news.screen.search;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.widget.TextView;

import vn.norvavan.app.news.R;
import vn.norvavan.support.app.news.screen.search.fragment.SearchFragment;

@vn.norvavan.app.support.news.auto.annotation.SearchActivity
public class SearchActivity extends vn.norvavan.support.app.news.screen.search.SearchActivity {
    @Override
    protected SearchFragment getSearchFragment() {
        return new vn.norvavan.app.news.screen.search.fragment.SearchFragment();
    }

    @Override
    protected void initViews() {
        super.initViews();

        // The search view may be absent, so the whole setup is skipped when it is null.
        if (mSearchView != null) {

            SearchManager searchManager = (SearchManager)
                    getSystemService(Context.SEARCH_SERVICE);

            if (searchManager != null) {
                // The lookup uses this activity's component; if no searchable configuration is
                // found, the search view is left unchanged.
                SearchableInfo info = searchManager.getSearchableInfo(this.getComponentName());
                if (info != null)
                    mSearchView.setSearchableInfo(info);
            }

            TextView searchText = (TextView) mSearchView.findViewById(R.id.search_src_text);
            // The ARGB value 0x80FFFFFF is white at about half opacity (alpha 0x80 = 128 of 255).
            if (searchText != null)
                searchText.setHintTextColor(0x80FFFFFF);
        }
    }

}
