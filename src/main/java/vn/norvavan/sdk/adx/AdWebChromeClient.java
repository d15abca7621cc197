/*
 * Shows a web view's full-screen custom view over the activity content and reports geolocation
 * prompts to an ad view's dispatcher. onShowCustomView adds the supplied FrameLayout to the
 * android.R.id.content root, with a close button in its top-right corner. Tapping that button, or
 * any call to onHideCustomView, removes the view and notifies the web view through the stored
 * callback. The root is found through the web view when one was given and through the activity
 * otherwise. The activity-only constructor leaves the web view and ad view null, so the
 * geolocation hooks then do nothing.
 */
package vn.norvavan.sdk.adx;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;

class AdWebChromeClient extends BaseChromeClient {
    private AdWebView webView;
    Activity activity;
    AdView adView;
    FrameLayout customViewContainer;
    WebChromeClient.CustomViewCallback customViewCallback;

    public AdWebChromeClient(AdWebView adWebView) {
        this.activity = (Activity)adWebView.getActivityContext();
        this.webView = adWebView;
        this.adView = webView.adView;
    }

    public AdWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    private void addCloseButton(FrameLayout root) {

        ImageButton imageButton = new ImageButton(activity);
        imageButton.setImageDrawable(activity.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel));
        imageButton.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));

        // A transparent background leaves only the close icon visible over the black container.
        imageButton.setBackgroundColor(0);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onHideCustomView();
            }
        });
        root.addView(imageButton);
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {


        // Closing a geolocation prompt is reported as a collapse, but only for non-interstitial ad
        // views that are not already expanded.
        if (adView != null && !adView.isInterstitial() && !adView.isADXExpanded())
            adView.getAdDispatcher().onAdCollapsed();
    }


    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
                                                   GeolocationPermissions.Callback callback) {

        // Showing a geolocation prompt is reported as an expansion under the same conditions. The
        // permission callback is not invoked in this method.
        if (adView != null && !adView.isInterstitial() && !adView.isADXExpanded())
            adView.getAdDispatcher().onAdExpanded();
    }


    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        // With no container there is nothing to remove, for example when the last view shown was
        // not a FrameLayout.
        if (this.activity == null || customViewContainer == null)
            return;

        ViewGroup root = null;

        if (webView != null)
            root = (ViewGroup)webView.getRootView().findViewById(android.R.id.content);
        else
            root = (ViewGroup)this.activity.findViewById(android.R.id.content);

        if (root != null) {
            root.removeView(customViewContainer);

            if (customViewCallback != null) {
                // A NullPointerException from the web view's callback is swallowed so that hiding
                // still completes.
                try {
                    customViewCallback.onCustomViewHidden();
                } catch (NullPointerException npe) {
                    //ignore
                }
            }
        }

    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation,
                                 WebChromeClient.CustomViewCallback callback) {

        // The requested orientation is dropped, and both overloads share one path.
        onShowCustomView(view, callback);

    }


    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

        super.onShowCustomView(view, callback);

        if (this.activity == null)
            return;

        ViewGroup root = null;

        if (webView != null)
            root = (ViewGroup)webView.getRootView().findViewById(android.R.id.content);
        else
            root = (ViewGroup)this.activity.findViewById(android.R.id.content);

        if (root == null)
            return;

        // Kept for onHideCustomView, which calls it only while a container is present.
        this.customViewCallback = callback;

        if (view instanceof FrameLayout) {
            customViewContainer = (FrameLayout)view;
            customViewContainer.setClickable(true);
            customViewContainer.setBackgroundColor(Color.BLACK);

            // Any failure while adding the button or the container is ignored, and the container
            // field stays set even if the view never reached the screen.
            try {
                addCloseButton(customViewContainer);

                root.addView(customViewContainer,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } catch (Exception e) {

            }
        }
        else {

            // Views that are not FrameLayouts are not shown, and clearing the field makes a later
            // hide do nothing.
            customViewContainer = null;
        }
    }
}
