// Stand-in for the mPaaS AntUI AUScrollView (not served): a plain ScrollView.
package com.alipay.mobile.antui.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class AUScrollView extends ScrollView {
    public AUScrollView(Context context) {
        super(context);
    }

    public AUScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
