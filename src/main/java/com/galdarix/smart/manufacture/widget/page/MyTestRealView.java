package com.galdarix.smart.manufacture.widget.page;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The native view behind MyTestEmbedView; the embed view releases it with destroy when the page drops the tag.
 */
public class MyTestRealView extends FrameLayout {

    public MyTestRealView(Context context) {
        super(context);
    }

    /** Drops the views it holds. */
    public void destroy() {
        removeAllViews();
    }
}
