package vn.norvavan.app.news.util;

/**
 * The app's verifier: the framework's checks as they are.
 */
public class ActivityVerifier extends vn.norvavan.support.app.news.util.ActivityVerifier {
}
