/*
 * A ViewPager whose paging by finger can be switched off: while canSwipe is false, both
 * interception and touch handling return false before ViewPager sees the event.
 */
package com.galdarix.smart.manufacture.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoViewPager extends ViewPager {

    // 在触摸时判断是否可以滑动
    private boolean canSwipe = true;

    public NoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The short-circuit skips super entirely when swiping is off, so ViewPager starts no drag.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // 不可滑动时禁止 ViewPager 拦截事件
        return canSwipe && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 不可滑动时不允许 ViewPager 处理滑动事件
        return canSwipe && super.onTouchEvent(event);
    }

    // 提供一个方法来设置是否可以触摸滑动
    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }
}
