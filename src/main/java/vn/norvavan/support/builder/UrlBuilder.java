package vn.norvavan.support.builder;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

/**
 * Builds an API link from a base and a path resource plus query params.
 */
public class UrlBuilder {

    /**
     * The base and the path joined, then the params encoded as a query in the map's own order. A
     * null or empty map adds no query.
     */
    public String build(Context context, int baseRes, int pathRes, Map<String, String> params) {
        StringBuilder url = new StringBuilder(context.getString(baseRes)).append(context.getString(pathRes));
        if (params != null) {
            char separator = '?';
            for (Map.Entry<String, String> param : params.entrySet()) {
                url.append(separator).append(Uri.encode(param.getKey()))
                        .append('=').append(Uri.encode(param.getValue()));
                separator = '&';
            }
        }
        return url.toString();
    }
}
