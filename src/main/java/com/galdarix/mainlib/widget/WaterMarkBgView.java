/*
 * Paints a tiled text watermark as a drawable background. The constructor copies the caller's
 * strings and sets up one anti-aliased, faint black paint whose size is converted from sp once.
 * draw() then fills the bounds with white, rotates the canvas and stamps the whole list as a
 * stacked block at every position of a staggered grid.
 */
package com.galdarix.mainlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;

import java.util.ArrayList;
import java.util.List;

public class WaterMarkBgView extends GradientDrawable {
    private int rotation;
    private Context context;
    private int textSize;
    private Paint paint=new Paint();
    private List texts=new ArrayList();


    /**
     * The strings are copied into this object's own list, so later changes to the caller's list do
     * not change what is drawn.
     */
    public WaterMarkBgView(Context context,List texts,int rotation,int textSize) {
        this.texts.clear();
        this.texts.addAll(texts);
        this.context = context;
        this.rotation = rotation;
        this.textSize = textSize;
        paint.setColor(Color.parseColor("#0F000000"));
        paint.setAntiAlias(true);
        paint.setTextSize(spToPx(context,textSize));

    }


    public static int spToPx(Context context, float sp) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 14 sp at a scaled density of
        // 2.75 gives 38.5 + 0.5 = 39 px.
        return (int) (sp * fontScale + 0.5f);
    }

    @Override
    public void draw(Canvas canvas) {

        // An empty list skips all drawing, including the white fill, because the first string is
        // needed to measure the spacing.
        if (!texts.isEmpty()){

        //屏幕的宽度和高度
        int screenWidth = getBounds().right;
        int screenHeight = getBounds().bottom;

        canvas.drawColor(Color.parseColor("#ffffff"));
        // Saving before the rotation lets restore() below undo it, so anything drawn on this
        // canvas afterwards is not tilted.
        canvas.save(); //保存状态
        canvas.rotate(rotation); //旋转画布
        //计算每一个文字所占的宽度
        float oneWordWidth = paint.measureText((String) texts.get(0));
        //开始绘制文字

        try {
            int y;
            // Rows start one tenth of the height down and advance by that tenth plus 80 px. For a
            // height of 1000, rows sit at y = 100, 280, 460, 640, 820 and 1000.
            int k = y = (screenHeight / 10);
            int z = 0;
            while (y <= screenHeight) {
                float x = -screenWidth;
                // 奇数行错开一个文字宽度
                int q = z++;
                // x starts one full bounds width to the left, so each row spans twice the width.
                // Even rows start there, odd rows shift right by the first string's width, and
                // each copy leaves a gap of that width.
                for (x += q % 2 * oneWordWidth; x < screenWidth; x +=  oneWordWidth * 2) {
                    int y2=0;
                    for (Object d: texts) {
                        canvas.drawText((String)d, x, y+y2, paint);
                        // Each string goes 50 px below the previous one, so the list prints as one
                        // block at each grid position.
                        y2+=50;
                    }

                }
                y += k + 80;
            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        canvas.restore();//恢复
        }

    }


    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return 0;
    }

}
