/*
 * Draws the banner page indicator as a row of equal circles, with the current page in the selected
 * color. onMeasure sizes the view to hold all circles plus the gaps and refreshes the radius.
 * onDraw steps across the row by diameter plus spacing. With one page or none, both return right
 * after super, so nothing is drawn or resized.
 */
package com.galdarix.smart.manufacture.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.youth.banner.indicator.BaseIndicator;

/**
 * 圆形指示器
 */
public class MCircleIndicator extends BaseIndicator {

    /**
     * Half the normal width; recomputed in onMeasure so later config changes take effect.
     */
    private float radius;

    public MCircleIndicator(Context context) {
        this(context, null);
    }

    public MCircleIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MCircleIndicator(Context context, @Nullable AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        radius = config.getNormalWidth() / 2.0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }

        float tranX = 0;

        for (int i = 0; i < count; i++) {
            mPaint.setColor(config.getCurrentPosition() == i ? config.getSelectedColor() : config.getNormalColor());
            // Centers sit at tranX + radius. Width 10 and space 6 give centers at 5, 21 and 37.
            canvas.drawCircle(tranX + radius, radius, radius, mPaint);
            tranX += config.getNormalWidth() + config.getIndicatorSpace();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }

        radius = config.getNormalWidth() / 2.0f;
        // Width 10, space 6 and count 3 give 10*3 + 6*2 = 42 wide and 10 high.
        setMeasuredDimension(config.getNormalWidth() * count + config.getIndicatorSpace() * (count - 1),
                config.getNormalWidth()
        );
    }
}
