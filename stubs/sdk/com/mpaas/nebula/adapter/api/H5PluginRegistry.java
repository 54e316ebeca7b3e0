// Stand-in for the mPaaS Nebula container (not served): the H5 plugins registered through MPNebula, for the container stand-in to read.
package com.mpaas.nebula.adapter.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class H5PluginRegistry {
    private static final List<Registration> registrations = Collections.synchronizedList(new ArrayList<>());

    private H5PluginRegistry() {
    }

    static void add(Registration registration) {
        registrations.add(registration);
    }

    public static List<Registration> registrations() {
        synchronized (registrations) {
            return new ArrayList<>(registrations);
        }
    }

    public static final class Registration {
        public final String className;
        public final String bundleName;
        public final String scope;
        public final String[] events;

        Registration(String className, String bundleName, String scope, String[] events) {
            this.className = className;
            this.bundleName = bundleName;
            this.scope = scope;
            this.events = events;
        }
    }
}
