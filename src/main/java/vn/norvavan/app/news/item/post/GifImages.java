/*
 * Groups an original GIF rendition with a preview rendition; both fields are null until assigned.
 */
package vn.norvavan.app.news.item.post;

public class GifImages {
    public GifImage original;
    public GifImage preview_gif;
}
