// Stand-in for the mPaaS SDK (not served): MP.init hands the application to the framework's app context (which the container stand-in starts mini-apps from) and calls the init callback.
package com.mpaas.core;

import android.app.Application;

import com.alipay.mobile.framework.LauncherApplicationAgent;

public class MP {
    public static void init(Application application, MPInitParam param) {
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().attachContext(application);
        if (param.getCallback() != null) {
            param.getCallback().onInit();
        }
    }
}
