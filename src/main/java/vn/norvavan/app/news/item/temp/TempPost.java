/*
 * Raw post record with public fields read directly. Its getters reach into images for the original
 * and preview GIF entries and their url strings, returning null when images or the chosen entry is
 * missing. Post.copyFrom(TempPost) reads these getters together with id, source and the two
 * datetime strings.
 */
package vn.norvavan.app.news.item.temp;

import vn.norvavan.app.news.item.post.GifImage;
import vn.norvavan.app.news.item.post.GifImages;

public class TempPost {

    public String id;
    public String url;
    public String username;
    public String source;
    public String rating;
    public String content_url;
    public String source_tld;
    public int is_indexable;
    public String bitly_gif_url;
    public String bitly_url;
    public String embed_url;
    public String slug;
    public String import_datetime;
    public String trending_datetime;

    public String type;
    public String source_post_url;

    public GifImages images;

    /**
     * Returns the entry's url, or null for a missing entry.
     */
    private String getGifUrlFromImageType(GifImage gifImage) {
        return gifImage != null ? gifImage.url : null;
    }

    public GifImage getOriginalGif() {
        return images != null ? images.original : null;
    }

    public GifImage getPreviewGif() {
        return images != null ? images.preview_gif : null;
    }

    /**
     * Null when images is null or has no original entry; otherwise that entry's url.
     */
    public String getGifUrl() {
        return images != null ? getGifUrlFromImageType(images.original) : null;
    }

    public String getPreviewGifUrl() {
        return images != null ? getGifUrlFromImageType(images.preview_gif) : null;
    }
}
