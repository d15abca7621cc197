package vn.norvavan.sdk.adx;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;

import vn.norvavan.sdk.adx.utils.Clog;

/**
 * One ad request: checks the params and the network, fetches the ad server's reply in the
 * background and hands it to onReceiveServerResponse on the main thread. The reply's mediated
 * units wait in a queue and are tried in turn by the subclass.
 */
abstract class AdRequestTask {

    AsyncTask<Void, Void, String> adRequest;

    private LinkedList<MediatedAdUnit> mediatedAds;

    abstract void failed(ResultCode errorCode);

    abstract AdRequestParams getRequestParams();

    abstract void onReceiveAd(AdResponse ad);

    /**
     * A null response asks for the next queued unit.
     */
    abstract void onReceiveServerResponse(AdServerResponse response);

    /**
     * Params of this app for one zone and type.
     */
    static AdRequestParams createParams(Context context, String zoneId, AdType adType) {
        AdRequestParams params = new AdRequestParams(context);
        params.setAppId(context.getString(R.string.app_id));
        params.setZoneId(zoneId);
        params.setAdType(adType);
        return params;
    }

    void execute() {
        final AdRequestParams params = getRequestParams();
        Context context = params.getContext();
        Clog.setErrorContext(context);

        if (!params.isValid()) {
            failed(ResultCode.INVALID_REQUEST);
            return;
        }
        if (!NetworkChecker.getInstance(context).isNetworkAvailable(context)) {
            failed(ResultCode.NETWORK_ERROR);
            return;
        }

        Uri.Builder url = Uri.parse(context.getString(R.string.api_base) + context.getString(R.string.adx_server))
                .buildUpon()
                .appendQueryParameter("package", context.getPackageName())
                .appendQueryParameter("app_id", params.getAppId())
                .appendQueryParameter("type", params.getAdType().name().toLowerCase());
        if (params.getZoneId() != null) {
            url.appendQueryParameter("zone", params.getZoneId());
        }
        final String link = url.build().toString();

        adRequest = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... voids) {
                return fetch(link);
            }

            @Override
            protected void onPostExecute(String body) {
                adRequest = null;
                onReceiveServerResponse(new AdServerResponse(body, params));
            }
        };
        adRequest.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The reply's body, or null when the server can't be reached or answers with an error.
     */
    private static String fetch(String link) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
            try {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Clog.w(Clog.httpRespLogTag, link + " " + connection.getResponseCode());
                    return null;
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            Clog.e(Clog.httpRespLogTag, e.toString());
            return null;
        }
    }

    /**
     * Stops the server request and drops the queued units.
     */
    void cancel() {
        if (adRequest != null) {
            adRequest.cancel(true);
            adRequest = null;
        }
        setMediatedAds(null);
    }

    void setMediatedAds(LinkedList<MediatedAdUnit> mediatedAds) {
        this.mediatedAds = mediatedAds;
    }

    LinkedList<MediatedAdUnit> getMediatedAds() {
        return mediatedAds;
    }

    /**
     * The head of the queue, or null when it is empty.
     */
    MediatedAdUnit popMediatedAd() {
        return mediatedAds != null ? mediatedAds.poll() : null;
    }

    /**
     * A reply with ads replaces the queue; then the next unit is taken.
     */
    MediatedAdUnit nextMediatedAd(AdServerResponse response) {
        if (response != null && response.hasAds()) {
            setMediatedAds(response.getMediatedList());
        }
        return popMediatedAd();
    }

    void printMediatedClasses() {
        if (mediatedAds != null) {
            for (MediatedAdUnit unit : mediatedAds) {
                Clog.d(Clog.mediationLogTag, "queued: " + unit.getClassName());
            }
        }
    }
}
