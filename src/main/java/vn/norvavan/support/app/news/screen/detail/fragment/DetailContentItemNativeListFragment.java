package vn.norvavan.support.app.news.screen.detail.fragment;

/**
 * A detail page whose items are the app's own list items.
 */
public abstract class DetailContentItemNativeListFragment extends DetailContentListFragment {
}
