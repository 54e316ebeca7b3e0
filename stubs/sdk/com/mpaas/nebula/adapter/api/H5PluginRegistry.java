// Stand-in for the mPaaS Nebula container (not served): the H5 plugins registered through MPNebula, for the container stand-in to read; dispatch routes one JS API call to the plugin registered for its action.
package com.mpaas.nebula.adapter.api;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class H5PluginRegistry {
    private static final List<Registration> registrations = Collections.synchronizedList(new ArrayList<>());

    private static final Map<String, H5SimplePlugin> plugins = new HashMap<>();
    private static final Map<String, H5EventFilter> filters = new HashMap<>();

    private H5PluginRegistry() {
    }

    /**
     * Hands the call to the first registered plugin whose filter (from its onPrepare) holds the
     * action, creating the plugin on first use. Returns false when no plugin takes it.
     */
    public static synchronized boolean dispatch(H5Event event, H5BridgeContext context) {
        for (Registration registration : registrations()) {
            H5SimplePlugin plugin = plugins.get(registration.className);
            if (plugin == null) {
                try {
                    plugin = (H5SimplePlugin) Class.forName(registration.className).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("H5 plugin " + registration.className, e);
                }
                H5EventFilter filter = new H5EventFilter();
                plugin.onPrepare(filter);
                plugins.put(registration.className, plugin);
                filters.put(registration.className, filter);
            }
            if (filters.get(registration.className).hasAction(event.getAction()) && plugin.handleEvent(event, context)) {
                return true;
            }
        }
        return false;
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
