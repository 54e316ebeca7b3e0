/*
 * Overlays a repeated, tilted text watermark on an activity. A shared Watermark instance holds the
 * style settings. show() copies them into a new WatermarkDrawable and sets it as the background of
 * a full-size FrameLayout, which is appended to the activity's content view on top of its existing
 * children. The drawable does the tiling at draw time, converting the stored sp size with the
 * activity.
 */
package com.galdarix.mainlib.widget;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galdarix.baselib.utils.DisplayUtil;

public class Watermark {
    /**
     * Created lazily by getInstance(). The public style fields below can be set before show() is
     * called.
     */
    public static Watermark instance;
    public String text = "";
    public int textColor=0x0F0000F0;
    public float textSize=14;
    public float rotation=-10;



    public static Watermark getInstance() {
        if (instance == null) {
            synchronized (Watermark.class) {
                instance = new Watermark();
            }
        }
        return instance;
    }

    /**
     * Null or empty text adds nothing. Each call adds another overlay layer. The style is copied
     * at call time, so later changes to textColor, textSize or rotation only affect later calls.
     */
    public void show(Activity activity,String text){
        if (text==null || text.isEmpty()){
            return;
        }
        WatermarkDrawable drawable=new WatermarkDrawable();
        drawable.text=text;
        drawable.color=textColor;
        drawable.textSize=textSize;
        drawable.activity=activity;
        drawable.rotation=rotation;
        ViewGroup mContainer = activity.findViewById(android.R.id.content);
        FrameLayout frameLayout=new FrameLayout(activity);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.setBackground(drawable);
        mContainer.addView(frameLayout);
    }
    public class WatermarkDrawable extends Drawable {
        public String text;
        public int color;
        public Activity activity;
        public Paint paint=new Paint();
        public float textSize;
        public float rotation ;
        @Override
        public void draw(Canvas canvas) {
            int screenWidth = getBounds().right;
            int screenHeight = getBounds().bottom;
            // The diagonal is used as the vertical range so that rows still fill the view after
            // rotation. For 1080×1920 bounds it is about 2202, so rows start at 220 and step by
            // 220 up to 2200, ten rows in all.
            int  rope = (int) Math.sqrt(screenWidth * screenWidth + screenHeight * screenHeight);//绳子长，三角形斜边长
//开始绘制文字
            paint.setColor(color);
            // The sp size is converted to pixels on every draw, using the activity's display
            // metrics.
            paint.setTextSize(DisplayUtil.sp2px(activity,textSize));
            paint.setAntiAlias(true);
            float oneWordWidth = paint.measureText(text);
            // Drawing a transparent colour in the default blend mode changes nothing, so the
            // content under the overlay stays visible.
            canvas.drawColor(Color.TRANSPARENT);

            canvas.rotate(rotation); //旋转画布
            int y = rope / 10;
            int k = y;
            int z = 0;
            // Only one string is drawn per position, so rows are spaced by the fixed step alone.
            while (y <= rope) {
                float x = -screenWidth;
                int q = z++;
                // 奇数行错开一个文字宽度
                for (x += q % 2 * oneWordWidth; x < screenWidth; x += oneWordWidth * 2) {
                    canvas.drawText(text, x, y, paint);
                }
                y += k;
            }
            canvas.save();
            canvas.restore();



        }

        @Override
        public void setAlpha(int i) {

        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            // TRANSLUCENT tells the framework that pixels may be partly see-through, which matches
            // the faint text on a clear background.
            return PixelFormat.TRANSLUCENT;
        }

    }
}
