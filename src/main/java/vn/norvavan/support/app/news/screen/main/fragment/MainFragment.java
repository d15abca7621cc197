/*
 * Inflates the header layout in onCreateView and wires it once the activity is created. Icon and
 * title come from the subclass getters. One shared click listener goes on the search, menu and
 * more buttons, and useTabInHeader decides whether the tab strip shows. Every click goes through
 * onMenuButtonClicked, where only the search button acts, so subclasses override it for the other
 * buttons. The view helpers search under the inflated root, so they need onCreateView to have run;
 * only getMoreButton returns null before that.
 */
package vn.norvavan.support.app.news.screen.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import vn.norvavan.support.R;
import vn.norvavan.support.app.news.BaseFragment;

/**
 * The main screen's content: a header with the app's icon, title, search and more buttons.
 */
public abstract class MainFragment extends BaseFragment {

    /**
     * Root of the inflated layout. Every lookup in this class searches under it.
     */
    private View mRootView;

    public abstract int getIcon();

    public abstract String getTitle();

    protected abstract Class getSearchActivity();

    public void onOfflineDataLoaded(Intent data) {
    }

    /**
     * A subclass layout must still hold the ids that initViews looks up: icon, title, search,
     * menu, more and tab layout.
     */
    protected int getLayoutId() {
        return R.layout.fragment_main_pager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are wired here rather than in onCreateView, so the subclass getters run with the
        // activity attached.
        initViews();
    }

    protected void initViews() {
        ((ImageView) mRootView.findViewById(R.id.iv_icon)).setImageResource(getIcon());
        ((TextView) mRootView.findViewById(R.id.tv_title)).setText(getTitle());
        // One listener serves all three buttons. onMenuButtonClicked tells them apart by the
        // clicked view's id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuButtonClicked(v);
            }
        };
        mRootView.findViewById(R.id.ib_search).setOnClickListener(listener);
        mRootView.findViewById(R.id.ib_menu).setOnClickListener(listener);
        // The root was inflated before this runs, so getMoreButton returns the button here.
        getMoreButton().setOnClickListener(listener);
        // GONE rather than INVISIBLE, so a hidden tab strip takes no room in the header.
        getTabLayout().setVisibility(useTabInHeader() ? View.VISIBLE : View.GONE);
    }

    protected View findViewById(int id) {
        return mRootView.findViewById(id);
    }

    public View getMoreButton() {
        // Checks for null so callers can ask before the view exists.
        return mRootView == null ? null : mRootView.findViewById(R.id.ib_more);
    }

    protected TabLayout getTabLayout() {
        return (TabLayout) mRootView.findViewById(R.id.tab_layout);
    }

    protected boolean useTabInHeader() {
        return true;
    }

    protected void setUseMenu(boolean useMenu) {
        mRootView.findViewById(R.id.ib_menu).setVisibility(useMenu ? View.VISIBLE : View.GONE);
    }

    protected void setSearchable(boolean searchable) {
        mRootView.findViewById(R.id.ib_search).setVisibility(searchable ? View.VISIBLE : View.GONE);
    }

    /**
     * The search button opens the search screen.
     */
    protected void onMenuButtonClicked(View button) {
        // Menu and more clicks reach here too, but do nothing unless a subclass handles them.
        if (button.getId() == R.id.ib_search) {
            startActivity(new Intent(getActivity(), getSearchActivity()));
        }
    }
}
