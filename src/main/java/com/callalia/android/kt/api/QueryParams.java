/*
 * Holds the query parameter names, assigned in the static initializer. They are read through
 * static getters or through the KEYS instance, whose methods forward to those getters. GifyNewsApi
 * reads the api key, limit, offset and q names through KEYS. No method here reads the rating
 * values or DEFAULT_LIMIT.
 */
package com.callalia.android.kt.api;

/**
 * Names of the query parameters sent along with the API request URL.
 */
public final class QueryParams {
    public static final Keys KEYS;

    private static final String RATING;
    private static final String RATING_G;
    private static final String RATING_PG;
    private static final String RATING_PG_13;
    private static final String RATING_R;
    private static final String RATING_NC_17;
    private static final int DEFAULT_LIMIT;
    /**
     * These are not final, but only the static initializer assigns them, so every getter returns
     * the names set there.
     */
    private static String apiKeyParam;
    private static String limitParam;
    private static String offsetParam;
    private static String queryParam;

    static {
        DEFAULT_LIMIT = 20;
        RATING = "rating";
        RATING_G = "g";
        RATING_PG = "pg";
        RATING_PG_13 = "pg_13";
        RATING_R = "r";
        RATING_NC_17 = "nc_17";
        apiKeyParam = "api_key";
        limitParam = "limit";
        offsetParam = "offset";
        queryParam = "q";
        KEYS = new Keys();
        apiKeyParam = "api_key";
        limitParam = "limit";
        offsetParam = "offset";
        queryParam = "q";
    }

    public static final String getApiKeyParam() {
        return apiKeyParam;
    }

    public static final String getLimitParam() {
        return limitParam;
    }

    public static final String getOffsetParam() {
        return offsetParam;
    }

    public static final String getQueryParam() {
        return queryParam;
    }

    /**
     * Keys' constructor is private, so KEYS is the only instance outside this class. Each method
     * reads the matching static field at call time rather than keeping a copy.
     */
    public static final class Keys {
        public final String getApiKeyParam() {
            return QueryParams.getApiKeyParam();
        }

        public final String getLimitParam() {
            return QueryParams.getLimitParam();
        }

        public final String getOffsetParam() {
            return QueryParams.getOffsetParam();
        }

        public final String getQueryParam() {
            return QueryParams.getQueryParam();
        }

        private Keys() {
        }
    }
}
