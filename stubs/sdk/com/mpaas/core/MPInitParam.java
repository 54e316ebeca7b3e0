// Stand-in for the mPaaS SDK (not served): the init parameters MP.init takes, holding the init callback.
package com.mpaas.core;

public class MPInitParam {
    private MPCallback callback;

    public static MPInitParam obtain() {
        return new MPInitParam();
    }

    public MPInitParam setCallback(MPCallback callback) {
        this.callback = callback;
        return this;
    }

    public MPCallback getCallback() {
        return callback;
    }

    public interface MPCallback {
        void onInit();
    }
}
