/*
 * Permission name constants: two standard Android permissions for network access and one
 * app-specific C2D_MESSAGE permission string.
 */
package vn.norvavan.app.news;

public final class Manifest {
  public static final class permission {
    public static final String ACCESS_NETWORK_STATE = "android.permission.ACCESS_NETWORK_STATE";
    public static final String C2D_MESSAGE = "com.callalia.android.permission.C2D_MESSAGE";
    public static final String INTERNET = "android.permission.INTERNET";
  }
}
