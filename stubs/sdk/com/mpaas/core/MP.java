// Stand-in for the mPaaS SDK (not served): MP.init runs no framework and calls the init callback.
package com.mpaas.core;

import android.app.Application;

public class MP {
    public static void init(Application application, MPInitParam param) {
        if (param.getCallback() != null) {
            param.getCallback().onInit();
        }
    }
}
