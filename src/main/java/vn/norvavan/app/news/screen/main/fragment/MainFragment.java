/*
 * Main tabbed screen. The first tab is hot news, and each category from CategoryManager gets its
 * own tab. createTabItems builds the tab list and stores it in mTabItemList. setupTabLayout then
 * inflates a custom TextView for each tab and tints it, and a listener re-tints tabs as the
 * selection changes. The pager asks getFragmentContent for each page, which creates the fragment
 * by tab type and adds the page index to its arguments. A "more" button opens a popup menu and
 * shows a one-time guide. Offline-download results refresh that popup and show a snackbar based on
 * the status and saved count.
 */
package vn.norvavan.app.news.screen.main.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vn.norvavan.app.news.R;
import vn.norvavan.app.news.config.NewsMainConfig;
import vn.norvavan.app.news.guide.Overlay;
import vn.norvavan.app.news.guide.Pointer;
import vn.norvavan.app.news.guide.ToolTip;
import vn.norvavan.app.news.guide.TourGuide;
import vn.norvavan.app.news.helper.GuideSharePref;
import vn.norvavan.app.news.item.category.Category;
import vn.norvavan.app.news.screen.search.SearchActivity;
import vn.norvavan.support.app.news.BaseActivity;
import vn.norvavan.support.app.news.helper.MoreMenuHelper;
import vn.norvavan.support.app.news.manager.CategoryManager;
import vn.norvavan.support.app.news.offline.DownloadOfflineResult;
import vn.norvavan.support.app.news.screen.main.fragment.MainPagerFragment;
import vn.norvavan.support.app.news.screen.main.fragment.content.ContentFragment;
import vn.norvavan.support.app.news.screen.main.fragment.item.TabItem;
import vn.norvavan.support.util.Util;

public class MainFragment extends MainPagerFragment {

    /**
     * Tab type codes carried by TabItem and matched in createFragmentAt's switch.
     */
    public static final int TAB_HOME = 2;
    public static final int TAB_CATEGORY = 1;
    public static final int TAB_EVENT = 3;
    public static final int TAB_EXTRA_CATEGORY = 4;

    /**
     * Set only when the one-time guide is shown. The overlay click and the more-button click both
     * read it to clean the guide up.
     */
    public TourGuide mMoreButtonHandler;

    /**
     * Kept so setupTabLayout can remove the previous listener before adding a new one, so repeated
     * setups do not stack listeners.
     */
    private TabLayout.OnTabSelectedListener mOnTabSelectedListener;
    /**
     * Set by createTabItems and read by setupTabLayout by index. If it has not been set yet, no
     * custom tab views are made.
     */
    private List<TabItem> mTabItemList;

    /**
     * The popup from the last more-menu build; requestUpdateOfflineViewStatus updates it when
     * present.
     */
    private PopupWindow mShowMorePopupWindow;

    private int findCategoryDrawableRes(String id) {
        // Looks up a drawable named "ic_" plus the category id in the app package, so id "5" looks
        // for ic_5. getIdentifier returns 0 when there is no such drawable, which selects the
        // default icon.
        int drawableRes = getResources().getIdentifier("ic_" + id, "drawable", getContext().getPackageName());
        if (drawableRes <= 0) {
            drawableRes = R.drawable.ic_cat_def_black_24dp;
        }

        return drawableRes;
    }

    private void highlightTab(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView instanceof TextView) {
            tintTextView((TextView) customView, R.color.tab_text_color_selected);
        }
    }

    @SuppressLint("RtlHardcoded")
    private void initGuideMoreButton() {
        // The guide shows only while the "button_more" preference is false, and the flag is saved
        // right after the guide plays, so it appears once.
        if (!GuideSharePref.readBooleanPref(getActivity(), "button_more", false)) {
            // The tooltip slides up 200 pixels into place over one second with a bounce and stays
            // at its end position.
            Animation enterAnimation = new TranslateAnimation(0, 0, 200, 0);
            enterAnimation.setDuration(1000L);
            enterAnimation.setFillAfter(true);
            enterAnimation.setInterpolator(new BounceInterpolator());
            ToolTip toolTip = new ToolTip()
                    .setTitle(getString(R.string.guide_main_activity_header_action_bar_menu))
                    .setDescription(getString(R.string.guide_main_activity_description_action_bar_menu))
                    .setGravity(Gravity.LEFT | Gravity.BOTTOM)
                    .setEnterAnimation(enterAnimation);

            mMoreButtonHandler = TourGuide.init(getActivity())
                    .with(TourGuide.Technique.Click)
                    .motionType(TourGuide.MotionType.ClickOnly)
                    .setPointer(new Pointer())
                    .setToolTip(toolTip)
                    .setOverlay(new Overlay().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mMoreButtonHandler != null) {
                                mMoreButtonHandler.cleanUp();
                            }
                        }
                    }))
                    .playOn(getMoreButton());

            GuideSharePref.saveBooleanPref(getActivity(), "button_more", true);
        }
    }

    private void showMoreContent(View anchorView) {
        // A new popup is built only when none exists or the last one is no longer showing, so taps
        // do not stack popups.
        if (mShowMorePopupWindow == null || !mShowMorePopupWindow.isShowing()) {
            MoreMenuHelper moreMenuHelper = new MoreMenuHelper();
            mShowMorePopupWindow = moreMenuHelper.buildFullMenu((BaseActivity) getActivity(), anchorView);
        }
    }

    private void tintTextView(TextView textView, int colorTintId) {
        // Compound drawables come as [left, top, right, bottom]. Only indices 1 and 2 (top and
        // right) are tinted, and only when the array has all four.
        Drawable[] drawables = textView.getCompoundDrawables();
        if (drawables.length == 4) {
            int color = ContextCompat.getColor(getActivity(), colorTintId);
            if (drawables[1] != null) {
                // mutate gives the wrapped drawable its own state, so the tint does not change
                // other users of the same resource.
                Drawable wrappedTopIcon = DrawableCompat.wrap(drawables[1]).mutate();
                DrawableCompat.setTint(wrappedTopIcon, color);
            }

            if (drawables[2] != null) {
                Drawable wrappedTopIcon = DrawableCompat.wrap(drawables[2]).mutate();
                DrawableCompat.setTint(wrappedTopIcon, color);
            }

            textView.setTextColor(color);
        }
    }

    private void unhighlightTab(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView instanceof TextView) {
            tintTextView((TextView) customView, R.color.tab_text_color);
        }
    }

    @Override
    public boolean canParallax() {
        return true;
    }

    protected ContentFragment createFragmentAt(int position, int tabItemType) {
        ContentFragment contentFragment = null;
        Bundle bundle;

        // Any other tab type, TAB_EVENT included, leaves contentFragment null.
        switch (tabItemType) {
            case TAB_HOME:
                contentFragment = new HotNewsFragment();
                break;

            case TAB_EXTRA_CATEGORY:
                contentFragment = new TopicByCategoryFragment();
                bundle = new Bundle();
                // Subtracting one skips the home tab that createTabItems puts at position 0, so
                // position 3 reads category index 2.
                Parcelable category = (Parcelable) CategoryManager.getInstance().getCategories().get(position - 1);
                bundle.putParcelable("vn.norvavan.support.app.news.intent.data.category", category);
                contentFragment.setArguments(bundle);
                break;

            case TAB_CATEGORY:
                contentFragment = new CategoryFragment();
                break;
        }

        return contentFragment;
    }

    @Override
    public List<TabItem> createTabItems() {
        List<TabItem> tabItemList = new ArrayList<>();
        // Home is always added first, which the position - 1 offset in createFragmentAt relies on.
        tabItemList.add(new TabItem(TAB_HOME, getString(R.string.home), R.drawable.ic_whatshot_black_24dp));

        List categories = vn.norvavan.app.news.manager.CategoryManager.getInstance().getCategories();
        if (Util.isListValid(categories)) {
            for (Category category : (List<Category>) categories) {
                // Each category becomes a TAB_EXTRA_CATEGORY tab, with an icon found by its id.
                tabItemList.add(new TabItem(TAB_EXTRA_CATEGORY, category.getTitle(), findCategoryDrawableRes(category.getId())));
            }
        }

        mTabItemList = tabItemList;

        return tabItemList;
    }

    @Override
    public ContentFragment getFragmentContent(int position, int tabItemType) {
        ContentFragment contentFragment = createFragmentAt(position, tabItemType);

        Bundle bundle;
        if (contentFragment != null) {
            bundle = contentFragment.getArguments();
            // Arguments already set by createFragmentAt, such as the category, are kept, and the
            // page index is added to them.
            if (bundle == null) {
                bundle = new Bundle();
            }

            bundle.putInt("vn.norvavan.support.v2.base.fragment_index", position);
            contentFragment.setArguments(bundle);
        }

        return contentFragment;
    }

    @Override
    public int getIcon() {
        return R.drawable.img_logo_white_small;
    }

    @Override
    protected Class getSearchActivity() {
        return SearchActivity.class;
    }

    @Override
    public String getTitle() {
        return null;
    }

    protected boolean hasButtonMore() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();

        setUseMenu(false);
        setSearchable(true);

        View moreButton = getMoreButton();
        if (moreButton != null) {
            // The button is hidden when hasButtonMore is false, and then the guide is not started
            // either.
            moreButton.setVisibility(hasButtonMore() ? View.VISIBLE : View.GONE);
        }

        if (hasButtonMore()) {
            initGuideMoreButton();
        }
    }

    @Override
    protected void onMenuButtonClicked(View button) {
        super.onMenuButtonClicked(button);

        int id = button.getId();
        switch (id) {
            case R.id.ib_more:
                showMoreContent(button);

                // Opening the menu also removes the guide if it is still showing.
                if (mMoreButtonHandler != null) {
                    mMoreButtonHandler.cleanUp();
                }
                break;
        }
    }

    @Override
    public void onOfflineDataLoaded(Intent data) {
        // Snackbars and the popup need the activity, so results that arrive while the fragment is
        // detached are dropped.
        if (!isAdded()) {
            return;
        }

        BaseActivity baseActivity = null;
        if (getActivity() instanceof BaseActivity) {
            baseActivity = (BaseActivity) getActivity();
        }

        if (baseActivity != null) {
            // The popup's offline status is refreshed even when the intent carries no result.
            requestUpdateOfflineViewStatus();

            DownloadOfflineResult result = data.getParcelableExtra("vn.norvavan.app.support.news.intent.data.dl_offline_result");
            if (result != null) {
                // Status 0 means done, -20 means the download is still running
                boolean bResult = (result.getStatus() == 0);
                boolean bInProgress = (result.getStatus() == -20);
                int downloaded = result.getDownloaded();
                int saved = result.getSaved();

                Log.e("kkk", String.format("[Result: %1$s][InProgress: %2$s][Loaded: %3$s][Saved: %4$s]", bResult, bInProgress, downloaded, saved));

                // A download that is still running shows nothing; any other non-zero status shows
                // the error message.
                if (!bResult) {
                    if (!bInProgress) {
                        baseActivity.showPinnedSnackBar(getString(R.string.msg_download_offline_err));
                    }

                } else {
                    // On success, the message shows the saved count unless it equals the
                    // configured maximum. With no config it always shows the count. For example, a
                    // maximum of 50 and 42 saved shows the "success but" message with 42.
                    if (getConfig() == null || saved != getConfig().getMaxDownloadOfflineNews()) {
                        baseActivity.showPinnedSnackBar(getString(R.string.msg_download_offline_success_but, saved));

                    } else {
                        baseActivity.showPinnedSnackBar(getString(R.string.msg_download_offline_success));
                    }
                }
            }
        }
    }

    @Override
    protected void onViewTypeChanged(int newType) {
        super.onViewTypeChanged(newType);
        // A change of view type makes the pager adapter refresh its pages.
        mPager.getAdapter().notifyDataSetChanged();
    }

    protected void requestUpdateOfflineViewStatus() {
        if (mShowMorePopupWindow != null) {
            MoreMenuHelper moreMenuHelper = new MoreMenuHelper();
            moreMenuHelper.requestUpdateOfflinePopup(mShowMorePopupWindow, (BaseActivity) getActivity());
        }
    }

    @Override
    protected void setupTabLayout() {
        super.setupTabLayout();

        TabLayout tabLayout = getTabLayout();
        if (Util.isListValid(mTabItemList)) {
            for (int i = 0; i < mTabItemList.size(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                if (tab != null) {
                    // Each tab gets its own TextView with the icon on top and the normal color.
                    // highlightTab and unhighlightTab only tint tabs whose custom view is a
                    // TextView.
                    TextView tabView = (TextView) getActivity().getLayoutInflater()
                            .inflate(R.layout.layout_tab_item_main, tabLayout, false);

                    tabView.setText(mTabItemList.get(i).getName());
                    tabView.setCompoundDrawablesWithIntrinsicBounds(0, mTabItemList.get(i).getDrawableId(), 0, 0);
                    tintTextView(tabView, R.color.tab_text_color);

                    tab.setCustomView(tabView);
                }
            }
        }

        if (mOnTabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(mOnTabSelectedListener);
        }

        mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                highlightTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                unhighlightTab(tab);
            }
        };
        tabLayout.addOnTabSelectedListener(mOnTabSelectedListener);

        // The tab already selected does not trigger onTabSelected, so it is highlighted here
        // directly.
        TabLayout.Tab tab = tabLayout.getTabAt(getCurrentPage());
        if (tab != null) {
            highlightTab(tab);
        }
    }

    @Override
    protected boolean useTabInHeader() {
        return ((NewsMainConfig) getConfig()).useTabInHeader();
    }
}
