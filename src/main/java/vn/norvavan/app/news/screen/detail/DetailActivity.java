/*
 * Builds a column with a bookmark button above a container, fills the container with a pager of
 * posts taken from the intent extras, and keeps two stores in step with the page shown. Each time
 * a post comes into view, it is saved to the recent store and the button's star is redrawn;
 * pressing the button adds or removes the current post in the bookmark store. All these steps read
 * the current post from the pager fragment.
 */
package vn.norvavan.app.news.screen.detail;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import vn.norvavan.app.news.R;
import vn.norvavan.app.news.screen.detail.fragment.DetailPagerFragment;
import vn.norvavan.support.app.news.BaseActivity;
import vn.norvavan.support.app.news.item.post.Post;
import vn.norvavan.support.app.news.screen.bookmark.fragment.BookmarkFragment;

/**
 * Pages through the posts handed in, from the tapped one. Each post shown is recorded as recently
 * viewed; the star saves or removes the current post as a bookmark.
 */
public class DetailActivity extends BaseActivity {

    private DetailPagerFragment mPagerFragment;

    private ImageButton mBookmarkButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mBookmarkButton = new ImageButton(this);
        mBookmarkButton.setId(R.id.ib_bookmark);
        mBookmarkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleBookmark();
            }
        });
        root.addView(mBookmarkButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.main_container);
        // Zero height with weight 1 lets the container take all the space under the button.
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        mPagerFragment = new DetailPagerFragment();
        mPagerFragment.setArguments(getIntent().getExtras());
        mPagerFragment.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPostShown();
            }
        });
        // commitNow attaches the pager synchronously, before onPostCreate asks it for the current
        // post.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, mPagerFragment).commitNow();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The page listener reacts to page changes, so the first post shown is recorded here.
        onPostShown();
    }

    private void onPostShown() {
        BookmarkFragment.savePost(this, BookmarkFragment.STORE_RECENT, mPagerFragment.getCurrentPost());
        updateBookmarkButton();
    }

    private void toggleBookmark() {
        Post post = mPagerFragment.getCurrentPost();
        if (BookmarkFragment.contains(this, BookmarkFragment.STORE_BOOKMARK, post.getId())) {
            BookmarkFragment.remove(this, BookmarkFragment.STORE_BOOKMARK, post.getId());
        } else {
            BookmarkFragment.savePost(this, BookmarkFragment.STORE_BOOKMARK, post);
        }
        // The star is redrawn by reading the store again, not from the branch taken, so it shows
        // what the store now holds.
        updateBookmarkButton();
    }

    private void updateBookmarkButton() {
        boolean saved = BookmarkFragment.contains(this, BookmarkFragment.STORE_BOOKMARK,
                mPagerFragment.getCurrentPost().getId());
        mBookmarkButton.setImageResource(saved ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }
}
