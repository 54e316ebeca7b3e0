package com.galdarix.smart.manufacture.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The search bar of the to-do page's layout (fragment_do). The page declares it without search attributes and
 * calls none of its members, so it is only a container that layouts can inflate.
 */
public class MaterialSearchView extends FrameLayout {

    public MaterialSearchView(Context context) {
        super(context);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
