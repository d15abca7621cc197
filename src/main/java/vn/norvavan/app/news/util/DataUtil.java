/*
 * Converts temporary server items into Post and Category objects, feeds posts into analytics
 * events, and queues file downloads. The list converters return null, not an empty list, when the
 * input list is rejected, so callers must check for null. Each post converter builds fresh Post
 * objects through copyFrom and then sets its flags.
 */
package vn.norvavan.app.news.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vn.norvavan.app.news.item.post.Post;
import vn.norvavan.app.news.item.temp.TempCategory;
import vn.norvavan.app.news.item.temp.TempPost;
import vn.norvavan.app.news.item.temp.TempPostTopic;
import vn.norvavan.insight.TrackHelper;
import vn.norvavan.insight.tools.Item;
import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.item.category.Category;
import vn.norvavan.support.util.Formatter;

public class DataUtil {

    public static int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        // Calendar.MONTH counts from zero, so 1 is added to get 1 to 12; for example, March gives
        // 2 + 1 = 3.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static vn.norvavan.app.news.item.category.Category convertCategory(vn.norvavan.app.news.item.category.Category category, TempCategory tempCategory) {
        // A null source returns null and leaves the given category untouched; otherwise the same
        // instance is filled in and returned.
        if (tempCategory == null) return null;

        category.setId(tempCategory.id);
        category.setTitle(Formatter.stripHtml(tempCategory.name));
        category.setSlug(tempCategory.slug);
        category.setParentId(tempCategory.parent);

        return category;
    }

    public static Post convertPost(TempPost post) {
        if (post == null) return null;

        Post result = new Post();
        result.copyFrom(post);
        return result;
    }

    public static List<Post> convertToPostList(List<TempPost> postList) {
        // Plain lists use the default action and are not hot, so their posts stay countable.
        return convertToPostList(postList, true, false);
    }

    public static List<Post> convertToHotPostList(List<TempPost> postList) {
        return convertToPostList(postList, true, true);
    }

    public static List<Post> convertToPostList(List<TempPost> postList, boolean useDefaultAction, boolean isHot) {
        return convertToPostList(postList, useDefaultAction, isHot, -1);
    }

    /**
     * result stays null when isListValid rejects the input; viewType -1 from the shorter overload
     * means "keep the copied view type".
     */
    public static List<Post> convertToPostList(List<TempPost> postList, boolean useDefaultAction, boolean isHot, int viewType) {
        List<Post> result = null;

        if (vn.norvavan.support.util.Util.isListValid(postList)) {
            result = new ArrayList<>();

            for (TempPost temp : postList) {
                Post post = new Post();
                post.setUseDefaultAction(useDefaultAction);
                post.copyFrom(temp);
                post.setHot(isHot);
                // canCount is always the opposite of isHot, so hot posts are never counted.
                post.setCanCount(!isHot);
                // Only a positive view type overrides the one copyFrom set, so the default of -1
                // and also 0 leave it unchanged.
                if (viewType > 0) post.setViewType(viewType);
                result.add(post);
            }
        }

        return result;
    }

    public static List<Post> convertTopicToPostList(List<TempPostTopic> topicList) {
        List<Post> postList = null;

        if (vn.norvavan.support.util.Util.isListValid(topicList)) {
            postList = new ArrayList<>();

            for (TempPostTopic temp : topicList) {
                Post post = new Post();
                post.copyFrom(temp);
                // Every topic post gets the same fixed view type, whatever the source item holds.
                post.setViewType(3305);
                postList.add(post);
            }
        }

        return postList;
    }

    public static TrackHelper.EventBuilder buildFlexItemForAntsInsightItem(TrackHelper.EventBuilder builder, IFlexItem flexItem, int position) {
        // Value defaults to 0 when the caller does not supply one.
        return buildFlexItemForAntsInsightItem(builder, flexItem, position, 0);
    }

    public static TrackHelper.EventBuilder buildFlexItemForAntsInsightItem(TrackHelper.EventBuilder builder, IFlexItem flexItem, int position, double value) {
        // Items that are not a Post leave the builder unchanged and return it as is.
        if (flexItem instanceof Post) {
            Post post = (Post) flexItem;

            Map<String, String> customFields = new HashMap<>();
            // The post's updated date is sent as the "posttime" custom field.
            customFields.put("posttime", String.valueOf(post.getUpdatedDate()));

            List<String> keywords = new ArrayList<>();

            // The keywords are the titles of the post's tags; with no valid tags, an empty list is
            // sent.
            if (vn.norvavan.support.util.Util.isListValid(post.getTags())) {
                for (Category category : post.getTags()) {
                    keywords.add(category.getTitle());
                }
            }

            builder.addItem(new Item().setId(post.getId())
                    .setTitle(post.getTitle())
                    .setType("news")
                    .setCategory(post.getCategoryName())
                    .addKeywords(keywords)
                    .setPosition(String.valueOf(position))
                    .setValue(value)
                    .addCustomFields(customFields)
            );
        }

        return builder;
    }

    public static boolean downloadFile(Context context, String url) {
        boolean result = false;
        // Returns false only when the download service is unavailable; true means the request was
        // queued, not that the download finished.
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

        if (downloadManager != null) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // The downloaded file is made visible to the media scanner, and a notification stays
            // until the download completes.
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            downloadManager.enqueue(request);
            result = true;
        }

        return result;
    }

}
