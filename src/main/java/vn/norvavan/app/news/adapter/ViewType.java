/*
 * Integer view-type keys that NewsAdapter switches on to choose a holder and layout. The values
 * must stay distinct, because a shared number would map two kinds of row to the same holder.
 */
package vn.norvavan.app.news.adapter;

public class ViewType {

    // ads
    public final static int ANTS_FB_AD_SMALL = 3200;

    // news tags
    public final static int NEWS_TAGS_SINGLE_LINE = 2100;
    public final static int NEWS_TAGS_MULTIPLE_LINES_HORIZONTAL = 2105;
    public final static int NEWS_TAGS_MULTIPLE_LINES_VERTICAL = 2110;

    // Gif

    public final static int GIF_ORIGINAL = 3300;
    public final static int GIF_PREVIEW = 3301;
    public final static int GIF_TOPIC = 3305;
    public final static int GIF_DETAIL = 3320;
    public final static int GIF_DETAIL_PAUSEABLE = 3325;

    public final static int EVENT  = 2000;

    public final static int WEB_VIEW_250  = 3000;
    public final static int WEB_VIEW_300  = 3100;
}
