/*
 * Draws a banner indicator as a row of rounded rectangles, with the current item twice the
 * configured selected width. onMeasure reads sizes from the shared config and sizes the view to
 * fit the row. onDraw then paints each item left to right from those fields, and both skip their
 * work for one or zero items.
 */
package com.galdarix.smart.manufacture.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;

public class RoundRectIndicator extends BaseIndicator {


    //指示器圆角
    private int radius;
    //指示器图标宽
    private int normalWidth;
    //指示器选中图标宽
    private int selectedWidth;
    //高
    private int indicatorHeight;

    public RoundRectIndicator(Context context) {
        super(context);
    }

    public RoundRectIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        // The radius is halved here, but onMeasure later overwrites it with the full config value.
        super(context, attrs, defStyleAttr);

        //圆角
        radius = config.getRadius()/2;
        //正常宽
        normalWidth = config.getNormalWidth();
        //选中宽
        selectedWidth = config.getSelectedWidth()*2;
        //高
        indicatorHeight = normalWidth;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }

        float rectLeft = 0;
        for (int i = 0; i < count; i++) {
            //计算宽度
            mPaint.setColor(config.getCurrentPosition() == i ? config.getSelectedColor() : config.getNormalColor());
            int rectWidth = (config.getCurrentPosition() == i ? selectedWidth : normalWidth);
            // Each rect spans indicatorHeight from the top; rectLeft then moves past it plus the
            // configured gap, matching the width summed in onMeasure.
            RectF rectF = new RectF(rectLeft, 0, rectLeft + rectWidth, indicatorHeight);

            canvas.drawRoundRect(rectF, radius, radius, mPaint);
            //下一个开始
            rectLeft += rectWidth + config.getIndicatorSpace();

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }

        //按当前配置重新取尺寸
        radius = config.getRadius();
        normalWidth = config.getNormalWidth();
        selectedWidth = config.getSelectedWidth()*2;
        // Example: normalWidth 10, selected width 10 doubled to 20, space 5, four items: width is
        // 20 + 10*3 + 5*3 = 65 and height is 10.
        indicatorHeight = normalWidth;

        //全部宽度
        int totalWidth = selectedWidth+normalWidth*(count-1) + config.getIndicatorSpace() * (count - 1);

        //设置全部宽高
        setMeasuredDimension(totalWidth, indicatorHeight);

    }
}
