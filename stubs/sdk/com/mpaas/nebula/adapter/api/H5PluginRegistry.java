// Stand-in for the mPaaS Nebula container (not served): the H5 plugins registered through MPNebula (one registration per class, a later one replaces it); each container page makes its own plugin instances from them (the "page" scope) and routes its JS API calls to them.
package com.mpaas.nebula.adapter.api;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;

import java.util.ArrayList;
import java.util.List;

public final class H5PluginRegistry {
    private static final List<Registration> registrations = new ArrayList<>();

    private H5PluginRegistry() {
    }

    static synchronized void add(Registration registration) {
        registrations.removeIf(r -> r.className.equals(registration.className));
        registrations.add(registration);
    }

    public static synchronized List<Registration> registrations() {
        return new ArrayList<>(registrations);
    }

    /** The plugins of one page: every registered class created and prepared (onPrepare fills its filter). */
    public static PagePlugins createPagePlugins() {
        PagePlugins pagePlugins = new PagePlugins();
        for (Registration registration : registrations()) {
            H5SimplePlugin plugin;
            try {
                plugin = (H5SimplePlugin) Class.forName(registration.className).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("H5 plugin " + registration.className, e);
            }
            H5EventFilter filter = new H5EventFilter();
            plugin.onPrepare(filter);
            pagePlugins.plugins.add(plugin);
            pagePlugins.filters.add(filter);
        }
        return pagePlugins;
    }

    public static final class PagePlugins {
        private final List<H5SimplePlugin> plugins = new ArrayList<>();
        private final List<H5EventFilter> filters = new ArrayList<>();

        /** Hands the call to the first plugin whose filter holds the action and that handles it; false when none does. */
        public boolean dispatch(H5Event event, H5BridgeContext context) {
            for (int i = 0; i < plugins.size(); i++) {
                if (filters.get(i).hasAction(event.getAction()) && plugins.get(i).handleEvent(event, context)) {
                    return true;
                }
            }
            return false;
        }

        public void release() {
            for (H5SimplePlugin plugin : plugins) {
                plugin.onRelease();
            }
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
