package vn.norvavan.sdk.adx;

/**
 * One mediated network for a request: the adapter's class name and its zone id there.
 */
class MediatedAdUnit {

    private final String className;
    private final String param;
    private final String id;

    MediatedAdUnit(String className, String param, int width, int height, String id, String resultCB) {
        this.className = className;
        this.param = param;
        this.id = id;
    }

    String getClassName() {
        return className;
    }

    String getParam() {
        return param;
    }

    String getId() {
        return id;
    }
}
