// Stand-in for the mPaaS AntUI AUAmountEditText (not served): a decimal-number EditText. Once setKeyBoardView gives it an AntUI number keypad, the system soft input stays away, the keypad shows while the field has focus and hides when it loses it (the keypad types into the focused field), and the listeners added with addOnFocusChangeListeners hear each focus change. The stand-in doesn't use the scroll view it is given.
package com.alipay.mobile.antui.amount;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import com.alipay.mobile.antui.keyboard.AUNumberKeyboardView;

import java.util.ArrayList;
import java.util.List;

public class AUAmountEditText extends EditText {
    private final List<View.OnFocusChangeListener> focusChangeListeners = new ArrayList<>();
    private AUNumberKeyboardView keyboardView;

    public AUAmountEditText(Context context) {
        this(context, null);
    }

    public AUAmountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public void setKeyBoardView(AUNumberKeyboardView keyboardView, ScrollView scrollView) {
        this.keyboardView = keyboardView;
        setShowSoftInputOnFocus(false);
        keyboardView.setVisibility(hasFocus() ? VISIBLE : GONE);
    }

    public void addOnFocusChangeListeners(View.OnFocusChangeListener listener) {
        focusChangeListeners.add(listener);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (keyboardView != null) {
            keyboardView.setVisibility(focused ? VISIBLE : GONE);
        }
        for (View.OnFocusChangeListener listener : new ArrayList<>(focusChangeListeners)) {
            listener.onFocusChange(this, focused);
        }
    }
}
