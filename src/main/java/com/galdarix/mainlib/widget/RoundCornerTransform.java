/*
 * Rounds a picture's corners by painting the source through a BitmapShader into a round rectangle
 * on a bitmap of the same size taken from Glide's pool. equals, hashCode and updateDiskCacheKey
 * all key on radius and cornerType together. Glide therefore treats two instances with the same
 * pair as the same transformation, and caches the result separately for each pair.
 */
package com.galdarix.mainlib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of the picture: all four, or only the top two
 * (CornerType.TOP, for a picture heading a card). The radius is a dimension resource.
 */
public class RoundCornerTransform extends BitmapTransformation {

    public enum CornerType {
        ALL, TOP
    }

    private static final String ID = "com.galdarix.mainlib.widget.RoundCornerTransform";

    private final int radius;
    private final CornerType cornerType;

    public RoundCornerTransform(Context context, @DimenRes int radius, CornerType cornerType) {
        // Resolved to pixels once here, so the same dimension resource gives different radii on
        // screens of different density.
        this.radius = context.getResources().getDimensionPixelSize(radius);
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source's size; outWidth and outHeight are not used.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // The corners outside the round rectangle must stay transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The rectangle covers exactly the bitmap, so CLAMP only matters at the anti-aliased
        // edges.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        if (cornerType == CornerType.TOP) {
            // Square the bottom corners again.
            canvas.drawRect(new RectF(0, Math.max(0, height - radius), width, height), paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundCornerTransform
                && ((RoundCornerTransform) o).radius == radius
                && ((RoundCornerTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Equal instances share radius and cornerType, so their hash codes match.
        return ID.hashCode() * 31 + radius * 7 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // For example, ID followed by "24TOP"; without radius and type here, differently rounded
        // results would share a disk cache entry.
        messageDigest.update((ID + radius + cornerType).getBytes(StandardCharsets.UTF_8));
    }
}
