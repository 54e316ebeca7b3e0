/*
 * Logger adapter that prints with the given format strategy. It lets a message through only when
 * AppUtil.isEnabled() is true, whatever its priority or tag.
 */
package com.galdarix.smart.manufacture.app;

import com.galdarix.smart.manufacture.utils.AppUtil;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;

class DebugLogAdapter extends AndroidLogAdapter {

    DebugLogAdapter(FormatStrategy formatStrategy) {
        super(formatStrategy);
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return AppUtil.isEnabled();
    }
}
