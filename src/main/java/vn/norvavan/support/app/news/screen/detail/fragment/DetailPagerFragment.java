/*
 * Builds a ViewPager in code over the post list read from the arguments and opens it at the
 * position also read from the arguments. Each page is the fragment the subclass's getFragmentAt
 * returns for that position. The arguments must hold the posts under EXTRA_POSTS and the start
 * position under EXTRA_POSITION. A page-change listener is attached only if it was set before
 * onCreateView runs, and getCurrentPost needs the view to exist.
 */
package vn.norvavan.support.app.news.screen.detail.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import vn.norvavan.support.R;
import vn.norvavan.support.app.news.BaseActivity;
import vn.norvavan.support.app.news.BaseFragment;
import vn.norvavan.support.app.news.item.post.Post;

/**
 * Pages through the posts handed in the arguments, starting at the given position.
 */
public abstract class DetailPagerFragment extends BaseFragment {

    /**
     * Filled in onCreateView. Its size is the page count, and both the adapter and getCurrentPost
     * read it, so neither can run before the view is created.
     */
    protected List<Post> mItems;

    protected ViewPager mPager;

    private ViewPager.OnPageChangeListener mPageChangeListener;

    protected abstract BaseFragment getFragmentAt(int position);

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mItems = getArguments().getParcelableArrayList(BaseActivity.EXTRA_POSTS);
        mPager = new ViewPager(getContext());
        // The adapter adds each page into its container by the container's id, so a pager built in
        // code needs an id.
        mPager.setId(R.id.view_pager);
        mPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                BaseFragment fragment = getFragmentAt(position);
                // Only detail list pages take the flag. It is true only for the page built at the
                // pager's current item: with current item 3, neighbours built at 2 and 4 get
                // false. This adapter sets it only when a page is created.
                if (fragment instanceof DetailContentListFragment) {
                    ((DetailContentListFragment) fragment).setPageSelected(position == mPager.getCurrentItem());
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return mItems.size();
            }
        });
        // The listener is read only here, so one set after the view exists is never added to this
        // pager.
        if (mPageChangeListener != null) {
            mPager.addOnPageChangeListener(mPageChangeListener);
        }
        // The position indexes mItems, so it must lie between 0 and the list size minus one.
        mPager.setCurrentItem(getArguments().getInt(BaseActivity.EXTRA_POSITION));
        return mPager;
    }

    public Post getCurrentPost() {
        // The pager's current item indexes the same list the adapter counts, so they stay in step
        // while mItems is unchanged.
        return mItems.get(mPager.getCurrentItem());
    }
}
