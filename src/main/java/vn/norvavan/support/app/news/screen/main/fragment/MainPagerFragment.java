/*
 * Adds a pager with tabs to the header setup. The tab list comes from createTabItems. Each page is
 * the subclass's getFragmentContent for its position and its tab's type, and each tab title is
 * that tab item's name. The adapter records every live page in a sparse array when it is
 * instantiated and drops it when destroyed, so the page-change listener can call onSelected on the
 * chosen page. The tab strip is then linked to the pager, and setupTabLayout runs after that link.
 */
package vn.norvavan.support.app.news.screen.main.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.List;

import vn.norvavan.support.R;
import vn.norvavan.support.app.news.screen.main.fragment.content.ContentFragment;
import vn.norvavan.support.app.news.screen.main.fragment.item.TabItem;

/**
 * The main content as tabs over a pager; each tab's page is a ContentFragment.
 */
public abstract class MainPagerFragment extends MainFragment {

    protected ViewPager mPager;

    /**
     * Set once in initViews. Page count, titles and page types all read from it.
     */
    private List<TabItem> mTabItems;

    /**
     * Pages that currently exist, keyed by position. A page the pager has destroyed or not yet
     * built is absent.
     */
    private final SparseArray<ContentFragment> mPages = new SparseArray<>();

    public abstract boolean canParallax();

    public abstract List<TabItem> createTabItems();

    public abstract ContentFragment getFragmentContent(int position, int tabItemType);

    @Override
    protected void initViews() {
        super.initViews();
        mTabItems = createTabItems();
        // The pager is taken from the inflated layout, so the layout from getLayoutId must hold
        // view_pager.
        mPager = (ViewPager) findViewById(R.id.view_pager);
        mPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return getFragmentContent(position, mTabItems.get(position).getType());
            }

            @Override
            public int getCount() {
                return mTabItems.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTabItems.get(position).getName();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The super call may hand back a page the fragment manager restored, without
                // calling getItem. Recording the page here catches both restored and new pages.
                ContentFragment page = (ContentFragment) super.instantiateItem(container, position);
                mPages.put(position, page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The page is dropped before the super call removes it, so the sparse array holds
                // no page that is being destroyed.
                mPages.remove(position);
                super.destroyItem(container, position, object);
            }
        });
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A position with no live page gives null, and no page is told.
                ContentFragment page = mPages.get(position);
                if (page != null) {
                    page.onSelected();
                }
            }
        });
        // setupWithViewPager builds the tabs from the adapter's count and titles, so the adapter
        // must be set first.
        getTabLayout().setupWithViewPager(mPager);
        setupTabLayout();
    }

    protected void setupTabLayout() {
    }

    public int getCurrentPage() {
        return mPager.getCurrentItem();
    }

    protected void onViewTypeChanged(int newType) {
    }
}
