/*
 * Reports whether the device has a connected network. The ACCESS_NETWORK_STATE permission is
 * checked once, when the shared instance is created. Without that permission, isNetworkAvailable
 * cannot query connectivity and reports true.
 */
package vn.norvavan.sdk.adx;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class NetworkChecker {
	private static NetworkChecker instance;

	private boolean hasNetworkPermission;

	private NetworkChecker(Context context) {
		hasNetworkPermission = context.getPackageManager().checkPermission(Manifest.permission.ACCESS_NETWORK_STATE, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * The first call's context decides the permission flag for the one shared instance, and later
	 * context arguments are ignored here.
	 */
	static NetworkChecker getInstance(Context context) {
		if (instance == null) {
			instance = new NetworkChecker(context);
		}

		return instance;
	}

	boolean isNetworkAvailable(Context context) {
		if (hasNetworkPermission) {
			ConnectivityManager cmgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo network = cmgr.getActiveNetworkInfo();
			// No active network, or one that is not connected, gives false.
			return network != null && network.isConnected();
		}

		return true;
	}
}
