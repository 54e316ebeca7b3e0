/*
 * A TextView that always reports itself as focused, and passes focus and window-focus changes to
 * its superclass only when focus is gained. Behaviour that depends on focus, such as marquee
 * scrolling of single-line text, therefore keeps running when focus moves elsewhere.
 */
package com.galdarix.login.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ScrollingTextView extends AppCompatTextView {

    public ScrollingTextView(Context context) {
        super(context);
    }

    public ScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //直接返回true，使该控件始终视为已获得焦点
    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // Focus-lost events are dropped, so the superclass never reacts to losing focus.
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Losing window focus is dropped in the same way; only regaining it is passed on.
        if (hasFocus) {
            super.onWindowFocusChanged(hasFocus);
        }
    }

}
