/*
 * Shared constants: intent extra keys for loaded and saved post counts, progress and result;
 * screen ids; package names of sharing apps; image crop path segments; and base site and media
 * URLs.
 */
package vn.norvavan.app.news.common;

public class Constant {
    /**
     * X_AUTH is a mutable static that starts as null, so any reader must handle null until
     * something assigns it.
     */
    public static String X_AUTH = null;

    /**
     * These group ids are plain ints, with 1 for the feature group and 10 for the hot group.
     */
    public static final int FEATURE_POST_GROUP = 1;
    public static final int HOT_POST_GROUP = 10;

    //Intent data constant
    public static final String INTENT_DATA_LOADED_POST_COUNT = "vn.vietnamnet.app.inews.intent.data.loaded_post_count";
    public static final String INTENT_DATA_SAVED_POST_COUNT = "vn.vietnamnet.app.inews.intent.data.saved_post_count";
    public static final String INTENT_DATA_IN_PROGRESS = "vn.vietnamnet.app.inews.intent.data.in_progress";
    public static final String INTENT_DATA_RESULT = "vn.vietnamnet.app.inews.intent.data.result";

    public static final String SCREEN_HOT_NEWS_ID = "hot_news";
    public static final String SCREEN_NEW_NEWS_ID = "new_news";
    public static final String SCREEN_VIDEO_NEWS_ID = "video_news";

    public static final String SHARE_PKG_FACEBOOK = "com.facebook.katana";
    public static final String SHARE_PKG_MESSENGER = "com.facebook.orca";
    public static final String SHARE_PKG_INSTAGRAM = "com.instagram.android";
    public static final String SHARE_PKG_TWITTER = "com.twitter.android";
    public static final String SHARE_PKG_WHATSAPP = "com.whatsapp";
    public static final String SHARE_PKG_SKYPE = "com.skype.raider";
    public static final String SHARE_PKG_PINTEREST = "com.pinterest";
    public static final String SHARE_PKG_ZALO = "com.zing.zalo";

    /**
     * Crop segments end in "/", so they can be joined directly in front of an image path.
     */
    public static final String BIG_CROP = "550x500/";
    public static final String SMALL_CROP = "150x100_crop/";
    public static final String MEDIUM_CROP = "330x300_crop/";

    public static final String EMBED_PATH = "embed/";

    /**
     * Base URLs end in "/", so relative paths such as EMBED_PATH can be joined directly.
     */
    public static final String DOMAIN_PATH = "http://news.example/";
    public static final String DOMAIN_MOB_PATH = "http://m.news.example/";
    public static final String MEDIA_PATH = "http://media.news.example/vod/";
}
