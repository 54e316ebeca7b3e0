// Stand-in for the mPaaS Nebula container (not served): H5 plugin registrations go to H5PluginRegistry.
package com.mpaas.nebula.adapter.api;

public class MPNebula {
    public static void registerH5Plugin(String className, String bundleName, String scope, String[] events) {
        H5PluginRegistry.add(new H5PluginRegistry.Registration(className, bundleName, scope, events));
    }
}
