// Stand-in for the mPaaS H5 container (not served): base of a JS API plugin; the container calls onPrepare once, then handleEvent per call, onRelease at the end.
package com.alipay.mobile.h5container.api;

public abstract class H5SimplePlugin {
    public void onPrepare(H5EventFilter filter) {
    }

    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        return false;
    }

    public void onRelease() {
    }
}
