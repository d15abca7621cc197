package vn.norvavan.sdk.adx;

/**
 * A loaded ad handed from its mediation controller to the request.
 */
public interface AdResponse {

    AdType getMediaType();

    void destroy();
}
