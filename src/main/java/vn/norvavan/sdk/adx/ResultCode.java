package vn.norvavan.sdk.adx;

/**
 * Why an ad could not be had.
 */
public enum ResultCode {
    INVALID_REQUEST, NETWORK_ERROR, INTERNAL_ERROR, UNABLE_TO_FILL
}
