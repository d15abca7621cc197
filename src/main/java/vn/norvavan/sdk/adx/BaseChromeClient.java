package vn.norvavan.sdk.adx;

import android.webkit.WebChromeClient;

/**
 * Base of the chrome clients of the SDK's web views.
 */
class BaseChromeClient extends WebChromeClient {
}
