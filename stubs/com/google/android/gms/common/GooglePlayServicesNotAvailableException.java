// Stands in for a Google Play services error of the advertising id service (services not available).
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
}
