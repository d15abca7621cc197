/*
 * Gives the detail pager a GifDetailFragment for each post, whatever kind of post it is, and
 * passes it the post and its pager index as arguments.
 */
package vn.norvavan.app.news.screen.detail.fragment;

import android.os.Bundle;

import vn.norvavan.support.app.news.BaseFragment;
import vn.norvavan.support.app.news.item.post.Post;

public class DetailPagerFragment extends vn.norvavan.support.app.news.screen.detail.fragment.DetailPagerFragment {
    @Override
    protected BaseFragment getFragmentAt(final int position) {
        BaseFragment fragment;
        // The position has to lie within mItems, or get throws.
        final Post item = mItems.get(position);

        fragment = new GifDetailFragment();
        // pass data in the bundle
        Bundle bundle = new Bundle();
        bundle.putParcelable("vn.norvavan.support.app.news.intent.data.post", item);
        bundle.putInt("vn.norvavan.support.v2.base.fragment_index", position);
        fragment.setArguments(bundle);
        return fragment;
    }
}
