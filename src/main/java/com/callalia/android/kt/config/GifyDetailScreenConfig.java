/*
 * Configures the post detail screen. Its header is built only from the Post already in hand, and
 * parsing loaded detail data or building full header items gives null.
 */
package com.callalia.android.kt.config;

import java.util.ArrayList;
import java.util.List;

import vn.norvavan.app.news.adapter.ViewType;
import vn.norvavan.app.news.config.DetailScreenConfig;
import vn.norvavan.app.news.item.post.DetailPostData;
import vn.norvavan.app.news.item.post.Post;
import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.screen.detail.fragment.DetailContentListFragment;

public class GifyDetailScreenConfig extends DetailScreenConfig {
    /**
     * Copies the post's category, title, dates, description, big thumbnail, GIF image and GIF link
     * into a new Post. The copy has the GIF_DETAIL view type and uses the default action, and it
     * is returned as a one-item header list. A null post gives an empty list, and detectFromUrl is
     * not read.
     */
    @Override
    public List<? extends IFlexItem> createPreFillHeader(Post post, boolean detectFromUrl) {
        List<Post> headerItems;

        if (post == null) {
            headerItems = new ArrayList();
            return headerItems;
        }

        headerItems = new ArrayList<>();
        Post header = new Post();
        header.setCategoryId(post.getCategoryId());
        header.setCategoryName(post.getCategoryName());
        header.setTitle(post.getTitle());
        header.setCategoryName(post.getCategoryName());
        header.setCreatedDate(post.getCreatedDate());
        header.setUpdatedDate(post.getUpdatedDate());
        header.setDesc(post.getDesc());
        header.setThumbBig(post.getThumbBig());
        header.setViewType(ViewType.GIF_DETAIL);
        header.setUseDefaultAction(true);
        header.setGifImage(post.getGifImage());
        header.setGifLink(post.getGifLink());
        headerItems.add(header);
        return headerItems;
    }

    @Override
    public List<? extends IFlexItem> parseDetailData(DetailContentListFragment fragment, DetailPostData detailData, List<IFlexItem> currentListItem, boolean isFromPreview, boolean hasNext) {
        return null;
    }

    @Override
    public List<? extends IFlexItem> createFullHeaderItems(DetailPostData detailData) {
        return null;
    }

}
