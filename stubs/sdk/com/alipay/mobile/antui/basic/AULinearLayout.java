// Stand-in for the mPaaS AntUI AULinearLayout (not served): a plain LinearLayout.
package com.alipay.mobile.antui.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AULinearLayout extends LinearLayout {
    public AULinearLayout(Context context) {
        super(context);
    }

    public AULinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
