/*
 * Builds the item lists for a post detail screen: a header made from the post, a pre-filled header
 * shown while loading, and a body parsed from the post's HTML with margins, video handling, a
 * native ad and related posts. The other methods return fixed flags and view types. The builders
 * call some of them: createFullHeaderItems uses getDefaultHeaderViewType and useTagInHeader, and
 * parseDetailData uses getCustomTagHandler, getDefaultVideoType and getVideoType. Overriding those
 * methods in a subclass therefore changes the lists built here.
 */
package vn.norvavan.app.news.config;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import vn.norvavan.app.news.R;
import vn.norvavan.app.news.item.post.DetailPostData;
import vn.norvavan.app.news.item.post.Post;
import vn.norvavan.sdk.adx.utils.Clog;
import vn.norvavan.support.app.news.ad.holder.NativeAdHolder;
import vn.norvavan.support.app.news.ad.item.NativeItem;
import vn.norvavan.support.app.news.adapter.BaseFlexItem;
import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.adapter.decoration.FlexItemDecorator;
import vn.norvavan.support.app.news.adapter.item.LoadingItem;
import vn.norvavan.support.app.news.adapter.item.MultiMediaItem;
import vn.norvavan.support.app.news.adapter.item.TextItem;
import vn.norvavan.support.app.news.adapter.item.VideoItem;
import vn.norvavan.support.app.news.helper.ImageItemHelper;
import vn.norvavan.support.app.news.parser.HtmlToTextParser;
import vn.norvavan.support.app.news.screen.detail.fragment.DetailContentListFragment;
import vn.norvavan.support.util.Formatter;
import vn.norvavan.support.util.Util;

public class DetailScreenConfig {
    /**
     * Fixed defaults: no header, autoplay of the first video holder, no inner-link handling and no
     * settings.
     */
    public boolean isShowHeader() {
        return false;
    }

    public boolean isAutoPlayFirstVideoHolder() {
        return true;
    }

    public boolean handleInnerLink(Context context, String link) {
        return false;
    }

    /**
     * Returning null makes parseDetailData fall back to its own iframe handler.
     */
    public HtmlToTextParser.OnCustomTagHandler getCustomTagHandler() {
        return null;
    }

    public boolean hasSetting() {
        return false;
    }

    public int getDefaultHeaderViewType() {
        return 1001;
    }

    /**
     * Returns null when either the wrapper or its post is null. Otherwise it copies the display
     * fields into a fresh Post, so the header item gets its own view type and default action
     * without changing the detail post.
     */
    public List<? extends IFlexItem> createFullHeaderItems(DetailPostData dData) {
        List<? extends IFlexItem> result;
        if (dData == null) {
            result = null;
        } else {
            Post data = dData.getDetailPost();
            if (data == null) {
                result = null;
            } else {
                List<IFlexItem> headerItems = new ArrayList<>();
                Post firstFeature = new Post();
                firstFeature.setTitle(data.getTitle());
                firstFeature.setCategoryId(data.getCategoryId());
                firstFeature.setCategoryName(data.getCategoryName());
                firstFeature.setCreatedDate(data.getCreatedDate());
                firstFeature.setUpdatedDate(data.getUpdatedDate());
                firstFeature.setDesc(data.getDesc());
                firstFeature.setThumbBig(data.getThumbBig());
                firstFeature.setViewType(getDefaultHeaderViewType());
                // Tags are copied only when useTagInHeader returns true, and here it returns
                // false.
                if (useTagInHeader()) {
                    firstFeature.setTags(data.getTags());
                }
                firstFeature.setUseDefaultAction(true);
                headerItems.add(firstFeature);
                result = headerItems;
            }
        }
        return result;
    }

    /**
     * Never returns null. A missing parent or title gives an empty list, and otherwise a header
     * copied from the parent post is returned, followed by a loading item of view type 1705 when
     * showLoadingIcon is set.
     */
    public List<? extends IFlexItem> createPreFillHeader(Post parentPost, boolean showLoadingIcon) {
        List<IFlexItem> result;
        if (parentPost == null || parentPost.getTitle() == null) {
            result = new ArrayList<>();
        } else {
            result = new ArrayList<>();
            Post firstFeature = new Post();
            firstFeature.setCategoryId(parentPost.getCategoryId());
            firstFeature.setCategoryName(parentPost.getCategoryName());
            firstFeature.setTitle(parentPost.getTitle());
            firstFeature.setCategoryName(parentPost.getCategoryName());
            firstFeature.setCreatedDate(parentPost.getCreatedDate());
            firstFeature.setUpdatedDate(parentPost.getUpdatedDate());
            firstFeature.setDesc(parentPost.getDesc());
            firstFeature.setThumbBig(parentPost.getThumbBig());
            firstFeature.setViewType(getDefaultHeaderViewType());
            firstFeature.setUseDefaultAction(true);
            result.add(firstFeature);
            if (showLoadingIcon) {
                LoadingItem loadingItem = new LoadingItem();
                loadingItem.setViewType(1705);
                result.add(loadingItem);
            }
        }
        return result;
    }

    /**
     * Ignores the link and gives 1035 for every iframe video.
     */
    public int getVideoType(Context context, String link) {
        return 1035;
    }

    /**
     * Used as the parser's default videoType in parseDetailData.
     */
    public int getDefaultVideoType() {
        return 3;
    }

    /**
     * Returns null when the fragment has no Context. The data argument and its detail post must be
     * non-null, or this throws NullPointerException.
     */
    public List<? extends IFlexItem> parseDetailData(DetailContentListFragment fragment,
                                                     DetailPostData data, List<IFlexItem> headerViews,
                                                     boolean useFooter, boolean showLoadingIcon) {
        Context context = fragment.getContext();
        List<IFlexItem> result;
        if (context == null) {
            result = null;
        } else {
            Post detailPost = data.getDetailPost();
            //html string
            String htmlText = detailPost.getContent();
            //option for parser
            HtmlToTextParser.VideoOptions options = new HtmlToTextParser.VideoOptions();
            options.videoType = getDefaultVideoType();

            HtmlToTextParser.OnCustomTagHandler handler = getCustomTagHandler();
            if (handler == null) {
                // The fallback handler claims only iframe tags, case-insensitively. It turns the
                // tag's attribute value into a VideoItem with the decoded link and the type from
                // getVideoType, and an empty value yields null.
                handler = new HtmlToTextParser.OnCustomTagHandler() {
                    @Override
                    public boolean wantToHandleThisTag(String tag, String attrTitle) {
                        return "iframe".equalsIgnoreCase(tag);
                    }

                    @Override
                    public IFlexItem onHandleTag(String tag, String attrValue) {
                        IFlexItem adjustedNode;
                        if (TextUtils.isEmpty(attrValue) || !"iframe".equalsIgnoreCase(tag)) {
                            adjustedNode = null;
                        } else {
                            VideoItem videoItem = new VideoItem();
                            videoItem.setLink(Formatter.decodeStr(attrValue));
                            videoItem.setViewType(getVideoType(context, videoItem.getLink()));
                            adjustedNode = videoItem;
                        }
                        return adjustedNode;
                    }
                };
            }

            //parse string content
            List<IFlexItem> items = new HtmlToTextParser().parseSimple(htmlText, handler, options);
            int marginHorizontal = context.getResources().getDimensionPixelSize(R.dimen.margin_normal);

            FlexItemDecorator itemDecorator = new FlexItemDecorator();
            itemDecorator.setMarginLeft(marginHorizontal);
            itemDecorator.setMarginRight(marginHorizontal);

            // The MultiMediaItem check must come before the BaseFlexItem one. Each multimedia item
            // gets its own decorator with the margin in three of its four positions, while all
            // other BaseFlexItems share a single decorator with left and right margins.
            if (Util.isListValid(items)) {
                for (IFlexItem item : items) {
                    if (item instanceof MultiMediaItem) {
                        ((BaseFlexItem) item).setItemDecorator(new FlexItemDecorator(marginHorizontal, 0, marginHorizontal, marginHorizontal));
                    } else if (item instanceof BaseFlexItem) {
                        ((BaseFlexItem) item).setItemDecorator(itemDecorator);
                    }
                }
            }

            //more thumb
            ImageItemHelper.resolveImageItemInfoFromSources(items, data.getImages());
            result = new ArrayList<>();
            //body items; video items span the full width
            if (Util.isListValid(items)) {
                for (IFlexItem item : items) {
                    // Removing the decorator drops the side margins that were set above. Autoplay
                    // is flagged only if the fragment's page is selected at the moment of parsing,
                    // so parsing a page that is off screen leaves videos idle.
                    if (item instanceof VideoItem) {
                        ((VideoItem) item).setMinHeightRatio(1.0f);
                        ((VideoItem) item).setItemDecorator(null);
                        if (fragment.isPageSelected()) {
                            ((VideoItem) item).setAutoPlayFlag(1);
                        }
                    }
                    result.add(item);
                }
            }

            // The header goes above the body items.
            if (headerViews != null) {
                // Inserting at index 0 keeps the header items in their own order. Because this
                // happens after the two loops, the header items get no margins or video changes.
                result.addAll(0, headerViews);
            }

            // The native ad item is appended after the body even when the body is empty.
            NativeItem nativeItem = new NativeItem();
            nativeItem.setViewType(NativeAdHolder.VIEW_TYPE);
            result.add(nativeItem);

            if (Util.isListValid(detailPost.getRelatedPosts())) {
                TextItem relatedItem = new TextItem();
                // The heading text is wrapped in a paragraph tag, and its font style is 1 with a
                // text size of 18.
                relatedItem.setContent("<p>" + Clog.getString(R.string.related_posts) + "</p>");
                relatedItem.setFontStyle(1);
                relatedItem.setTextSize(18);
                relatedItem.setItemDecorator(new FlexItemDecorator(marginHorizontal, 0, marginHorizontal, 0));
                result.add(relatedItem);

                // The related Post objects are changed in place to view type 21 with the default
                // action, so the detail post's own list carries those settings afterward.
                for (Post item : detailPost.getRelatedPosts()) {
                    item.setViewType(21);
                    item.setUseDefaultAction(true);
                }
                result.addAll(detailPost.getRelatedPosts());
            }
        }
        return result;
    }

    /**
     * Fixed answers: tags appear in the footer, not in the header, and push-to-close is off.
     */
    public boolean useTagInFooter() {
        return true;
    }

    public boolean useTagInHeader() {
        return false;
    }

    public boolean supportPushToClose() {
        return false;
    }
}
