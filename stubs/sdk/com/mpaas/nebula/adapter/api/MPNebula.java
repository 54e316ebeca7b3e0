// Stand-in for the mPaaS Nebula container (not served): H5 plugin registrations go to H5PluginRegistry; startApp puts the mini-app on the framework's app stack, which opens it in the container stand-in (H5Activity).
package com.mpaas.nebula.adapter.api;

import android.os.Bundle;

import com.alipay.mobile.framework.LauncherApplicationAgent;

public class MPNebula {
    public static void registerH5Plugin(String className, String bundleName, String scope, String[] events) {
        H5PluginRegistry.add(new H5PluginRegistry.Registration(className, bundleName, scope, events));
    }

    public static void startApp(String appId, Bundle params) {
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(null, appId, params);
    }
}
