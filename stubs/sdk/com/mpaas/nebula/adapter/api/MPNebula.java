// Stand-in for the mPaaS Nebula container (not served): H5 plugin registrations go to H5PluginRegistry; started mini-apps go on the framework's app stack.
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
