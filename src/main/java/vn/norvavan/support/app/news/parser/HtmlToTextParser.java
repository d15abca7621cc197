/*
 * Splits an HTML string into a flat list of items by scanning it tag by tag with one regular
 * expression. Text between tags collects in a buffer. A block-level tag, or any media item,
 * flushes the buffer into a text item. Other tags stay in the text as written. A tag that the
 * custom handler claims is replaced by the handler's item, together with everything up to its
 * closing tag.
 */
package vn.norvavan.support.app.news.parser;

import android.text.Html;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vn.norvavan.support.app.news.adapter.IFlexItem;
import vn.norvavan.support.app.news.adapter.holder.VideoHolder;
import vn.norvavan.support.app.news.adapter.item.MultiMediaItem;
import vn.norvavan.support.app.news.adapter.item.TextItem;
import vn.norvavan.support.app.news.adapter.item.VideoItem;

/**
 * Turns a post's HTML into list items: text blocks become TextItems, images image items, videos
 * VideoItems shown by the video holder, and tags that the handler wants become what it returns.
 */
public class HtmlToTextParser {

    /**
     * wantToHandleThisTag gets the lower-cased tag name and the tag's title attribute, or null
     * when there is none. A true answer makes onHandleTag build the item from the src attribute.
     */
    public interface OnCustomTagHandler {
        boolean wantToHandleThisTag(String tag, String attrTitle);

        IFlexItem onHandleTag(String tag, String attrValue);
    }

    public static class VideoOptions {
        /**
         * The kind of video, not a view type.
         */
        public int videoType;
    }

    /**
     * Group 1 is "/" for a closing tag, group 2 is the tag name, and group 3 is the raw attribute
     * text.
     */
    private static final Pattern TAG = Pattern.compile("<(/?)(\\w+)([^>]*)>");
    /**
     * Tested against the whole lower-cased name, so "p" matches but "pre" does not. Opening and
     * closing tags both match.
     */
    private static final Pattern BLOCK = Pattern.compile("p|div|br|h[1-6]|li|ul|ol|blockquote");

    /**
     * Returns an empty list for null or empty html. Example: <p>Hi</p><img src="a.jpg"><p>Bye</p>
     * gives a text item "Hi", an image item with link a.jpg, and a text item "Bye". The <p> tags
     * flush, and empty flushes add nothing.
     */
    public List<IFlexItem> parseSimple(String html, OnCustomTagHandler handler, VideoOptions options) {
        List<IFlexItem> items = new ArrayList<>();
        if (TextUtils.isEmpty(html)) {
            return items;
        }
        StringBuilder text = new StringBuilder();
        Matcher matcher = TAG.matcher(html);
        int last = 0;
        while (matcher.find()) {
            text.append(html, last, matcher.start());
            last = matcher.end();
            String name = matcher.group(2).toLowerCase(Locale.US);
            String attrs = matcher.group(3);
            boolean closing = !matcher.group(1).isEmpty();
            IFlexItem item = null;
            boolean media = false;
            // Only opening tags are offered to the handler. If the handler returns null, the tag
            // and its content are still skipped and the text before it is still flushed.
            if (!closing && handler != null && handler.wantToHandleThisTag(name, attr(attrs, "title"))) {
                item = handler.onHandleTag(name, attr(attrs, "src"));
                media = true;
                // Jumps past the matching closing tag so the tag's inner HTML does not become
                // text, and region restarts the search there. When no closing tag follows, the
                // scan goes on right after the opening tag.
                last = skipToClose(html, name, last);
                matcher.region(last, html.length());
            } else if (!closing && name.equals("img")) {
                MultiMediaItem image = new MultiMediaItem();
                image.setLink(attr(attrs, "src"));
                item = image;
                media = true;
            } else if (!closing && name.equals("video")) {
                VideoItem video = new VideoItem();
                video.setLink(attr(attrs, "src"));
                // Videos get the video holder's view type so the list draws them with that holder.
                // Images keep their default view type.
                video.setViewType(VideoHolder.VIEW_TYPE);
                item = video;
                media = true;
            } else if (BLOCK.matcher(name).matches()) {
                flush(text, items);
            } else {
                // Inline tags such as b, a or span are kept as written, so a text item's content
                // can hold HTML.
                text.append(matcher.group());
            }
            // The text before a media item is flushed first, so it stays ahead of the item in the
            // list.
            if (media) {
                flush(text, items);
                if (item != null) {
                    items.add(item);
                }
            }
        }
        // Adds the text after the last tag, which also covers html with no tags at all.
        text.append(html.substring(last));
        flush(text, items);
        return items;
    }

    private static int skipToClose(String html, String name, int from) {
        // Searched in a lower-cased copy, so a closing tag in upper case is still found. Returns
        // the index just past that tag's '>', or from when there is no closing tag.
        int close = html.toLowerCase(Locale.US).indexOf("</" + name, from);
        return close < 0 ? from : html.indexOf('>', close) + 1;
    }

    private static void flush(StringBuilder text, List<IFlexItem> items) {
        String content = text.toString().trim();
        text.setLength(0);
        // A block counts only if it has text left after the HTML is rendered and trimmed. For
        // example, <b> </b> yields no item. The stored content is the trimmed raw HTML, not the
        // rendered text.
        if (Html.fromHtml(content).toString().trim().length() > 0) {
            TextItem item = new TextItem();
            item.setContent(content);
            items.add(item);
        }
    }

    /**
     * Returns the first name="..." or name='...' value, ignoring case, or null when the attribute
     * is absent. The \b keeps src from matching inside a longer word such as datasrc.
     */
    private static String attr(String attrs, String name) {
        Matcher matcher = Pattern.compile("\\b" + name + "\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE)
                .matcher(attrs);
        return matcher.find() ? matcher.group(1) : null;
    }
}
