// Stand-in for the mPaaS AntUI AUAmountInputBox (not served): a box holding one amount field (AUAmountEditText), which getEditLayout returns.
package com.alipay.mobile.antui.amount;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AUAmountInputBox extends LinearLayout {
    private final AUAmountEditText editText;

    public AUAmountInputBox(Context context) {
        this(context, null);
    }

    public AUAmountInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new AUAmountEditText(context);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public AUAmountEditText getEditLayout() {
        return editText;
    }
}
