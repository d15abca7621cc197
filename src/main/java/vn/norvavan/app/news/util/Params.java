/*
 * String keys and page-size defaults shared by the request builders: client query keys, server
 * query keys, and the auth header name.
 */
package vn.norvavan.app.news.util;

public class Params {

    public static final String KEY_HOME_FEATURE_LINK = "key_home_feature_link";

    // custom
    public static final int DEF_POST_PER_PAGE = 10;
    public static final int HOT_NEWS_LIMIT_DEFAULT = 5;

    // client
    public static final String TITLE = "title";
    public static final String TAG = "tag";
    public static final String SLUG = "slug";
    public static final String CAT_ID = "catId";

    // wp
    public static final String PAGE = "page";
    /**
     * The page size is sent under the name "per_page"; for example, a limit of 10 becomes
     * per_page=10.
     */
    public static final String LIMIT = "per_page";
    public static final String EMBED = "_embed";
    public static final String RAND = "rand";
    public static final String SEARCH = "search";
    public static final String Q = "q";
    public static final String CATEGORIES = "categories";
    public static final String CATE = "c";
    public static final String ID = "id";

    /**
     * Name of the auth token header, kept separate from the query keys above.
     */
    public static final String X_AUTH = "x-auth-token";

}
