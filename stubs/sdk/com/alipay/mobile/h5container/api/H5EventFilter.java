// Stand-in for the mPaaS H5 container (not served): the set of actions a plugin asks to receive.
package com.alipay.mobile.h5container.api;

import java.util.LinkedHashSet;
import java.util.Set;

public class H5EventFilter {
    private final Set<String> actions = new LinkedHashSet<>();

    public void addAction(String action) {
        actions.add(action);
    }

    public boolean hasAction(String action) {
        return actions.contains(action);
    }
}
