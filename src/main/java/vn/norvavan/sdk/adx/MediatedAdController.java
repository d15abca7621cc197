package vn.norvavan.sdk.adx;

import android.content.Context;

import vn.norvavan.sdk.adx.utils.Clog;

/**
 * Tries one mediated unit: creates its adapter by class name, hands a loaded ad to the request and
 * on failure asks the request for the next unit. After cancel it reports nothing more.
 */
abstract class MediatedAdController {

    final AdRequestTask requestTask;

    private boolean cancelled;

    MediatedAdController(AdRequestTask requestTask) {
        this.requestTask = requestTask;
    }

    /**
     * The adapter, or null after a class that can't be created was reported as failed.
     */
    Object createAdapter(MediatedAdUnit unit) {
        Clog.d(Clog.mediationLogTag, "trying " + unit.getClassName() + " [" + unit.getId() + "]");
        try {
            return Class.forName(unit.getClassName()).newInstance();
        } catch (Exception e) {
            Clog.e(Clog.mediationLogTag, e.toString());
            onAdFailed(ResultCode.INTERNAL_ERROR);
            return null;
        }
    }

    Context getContext() {
        return requestTask.getRequestParams().getContext();
    }

    void cancel(boolean cancelled) {
        this.cancelled = cancelled;
    }

    void loaded(AdResponse response) {
        if (!cancelled) {
            requestTask.onReceiveAd(response);
        }
    }

    public void onAdFailed(ResultCode code) {
        Clog.w(Clog.mediationLogTag, "failed: " + code);
        if (!cancelled) {
            requestTask.onReceiveServerResponse(null);
        }
    }
}
