// Stands in for a Google Play services error of the advertising id service (services need repair).
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
}
