package com.galdarix.baselib.widget.camera.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The focus mark of the camera screen: a square outline around the point that was focused, hidden
 * until showFocusView.
 */
public class FocusView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float halfSide;
    private int focusX;
    private int focusY;
    private boolean showing;

    public FocusView(Context context) {
        this(context, null);
    }

    public FocusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        halfSide = 36 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.WHITE);
    }

    /** Shows the mark centred on (x, y) of this view. */
    public void showFocusView(int x, int y) {
        focusX = x;
        focusY = y;
        showing = true;
        invalidate();
    }

    public void hideFocusView() {
        showing = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showing) {
            canvas.drawRect(focusX - halfSide, focusY - halfSide, focusX + halfSide, focusY + halfSide, paint);
        }
    }
}
