/*
 * Holds a request's keywords, gender, extra name and value pairs, and location together as given;
 * the list is kept by reference, so later changes to it show here too.
 */
package vn.norvavan.sdk.adx;

import android.location.Location;
import android.util.Pair;

import java.util.ArrayList;

/**
 * What a request tells mediated networks about its audience.
 */
class TargetingParameters {

    private final String keywords;
    private final AdView.GENDER gender;
    private final ArrayList<Pair<String, String>> params;
    private final Location location;

    TargetingParameters(String keywords, AdView.GENDER gender, ArrayList<Pair<String, String>> params,
            Location location) {
        this.keywords = keywords;
        this.gender = gender;
        this.params = params;
        this.location = location;
    }
}
