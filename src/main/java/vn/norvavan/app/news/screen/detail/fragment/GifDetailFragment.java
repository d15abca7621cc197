/*
 * Shows the detail screen for a single post parcelled into the fragment's arguments. onCreate
 * reads the post into mPost. onLoadItems then builds the list's items from a DetailScreenConfig
 * header filled from that post. The config comes from NewsMainConfig when the base config is one,
 * and otherwise from a default DetailScreenConfig.
 */
package vn.norvavan.app.news.screen.detail.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.List;

import vn.norvavan.app.news.R;
import vn.norvavan.app.news.adapter.NewsAdapter;
import vn.norvavan.app.news.config.DetailScreenConfig;
import vn.norvavan.app.news.config.NewsMainConfig;
import vn.norvavan.app.news.item.post.Post;
import vn.norvavan.support.app.news.adapter.FlexAdapter;
import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.adapter.holder.BaseViewHolder;
import vn.norvavan.support.app.news.config.AbstractConfig;
import vn.norvavan.support.app.news.item.data.ContentData;
import vn.norvavan.support.app.news.screen.detail.fragment.DetailContentItemNativeListFragment;

public class GifDetailFragment extends DetailContentItemNativeListFragment {

    /**
     * Post read from the arguments in onCreate; it stays null when the fragment has no arguments
     * or the key is absent, and onLoadItems passes it on as is.
     */
    protected Post mPost;

    @Override
    protected FlexAdapter createAdapter() {
        return new NewsAdapter();
    }

    @NonNull
    public DetailScreenConfig getDetailScreenConfig() {
        AbstractConfig config = getConfig();
        // Any base config that is not a NewsMainConfig, including null, falls back to a fresh
        // DetailScreenConfig, so this method never returns null.
        return config instanceof NewsMainConfig ?
                ((NewsMainConfig) config).createDetailScreenConfig() :
                new DetailScreenConfig();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gif_detail;
    }

    @Override
    protected boolean hasSetting() {
        return false;
    }

    @Override
    public void onClicked(View v, BaseViewHolder holder) {
        super.onClicked(v, holder);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The key must match the one the caller used when it put the post into the arguments,
            // or mPost stays null.
            mPost = bundle.getParcelable("vn.norvavan.support.app.news.intent.data.post");
        }
    }

    @Override
    protected List<? extends IFlexItem> onLoadItems() {
        // The whole item list is the pre-filled header for mPost, built with the flag set to
        // false.
        return getDetailScreenConfig().createPreFillHeader(mPost, false);
    }

    @Override
    protected void onLoaded(ContentData contentData) {
        super.onLoaded(contentData);
    }
}
