package vn.norvavan.support.appinfo;

import com.google.gson.annotations.SerializedName;

/**
 * The app's latest release as the API's app info gives it.
 */
public class AppInfo {

    @SerializedName("version_name")
    private String mVersionName;

    @SerializedName("version_code")
    private int mVersionCode;

    public String getVersionName() {
        return mVersionName;
    }
}
