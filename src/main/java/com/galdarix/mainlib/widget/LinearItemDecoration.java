/*
 * Adds spacing around RecyclerView items in a linear list and optionally paints it. Builder turns
 * color and dimension resource ids into pixel values; the constructor copies the two colors into
 * paints, while spacing values are read from the kept builder on each layout and draw pass.
 * getItemOffsets reserves the gaps and onDraw fills them beneath the items, only when an edge
 * color was set.
 */
package com.galdarix.mainlib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint edgePaint;
    private final Paint dividerPaint;

    /**
     * Shared with the builder, so setter calls after build change spacing on the next pass, though
     * not the colors already in the paints.
     */
    private final Builder builder;

    public LinearItemDecoration(Builder builder) {
        this.builder = builder;

        edgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        edgePaint.setColor(builder.edgeColor);

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(builder.dividerColor);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        final int pos = parent.getChildAdapterPosition(view);
        // Requires an attached adapter and a LinearLayoutManager; any other manager fails the
        // cast.
        final int itemCount = parent.getAdapter().getItemCount();

        if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.VERTICAL) {
            // Each item after the first gets the divider gap on its leading side, so three items
            // get top spacing, divider, divider, plus bottom spacing on the last; a single item
            // receives both top and bottom spacing.
            if (pos == 0) {
                outRect.top = builder.topSpacing;
            } else {
                outRect.top = builder.dividerHeight;
            }
            if (pos == itemCount - 1) {
                outRect.bottom = builder.bottomSpacing;
            }

            //左右的间距
            outRect.left = builder.paddingLeft;
            outRect.right = builder.paddingRight;
        } else {
            // Horizontal lists reuse paddingLeft and paddingRight as the outer start and end gaps
            // instead of side insets.
            if (pos == 0) {
                outRect.left = builder.paddingLeft;
            } else {
                outRect.left = builder.dividerHeight;
            }

            if (pos == itemCount - 1) {
                outRect.right = builder.paddingRight;
            }

            //上下间距
            outRect.top = builder.topSpacing;
            outRect.bottom = builder.bottomSpacing;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);

        if (!builder.drawEdges) return;

        final int childCount = parent.getChildCount();
        // Bounds follow a vertical layout: the width between the list's own padding and the side
        // padding, with strips placed from each child's top.
        final float left = parent.getPaddingLeft() + builder.paddingLeft;
        final float right = parent.getWidth() - parent.getPaddingRight() - builder.paddingRight;

        for (int childPos = 0; childPos < childCount; childPos++) {
            final View child = parent.getChildAt(childPos);
            final int pos = parent.getChildAdapterPosition(child);

            // The first adapter item gets no strip, matching the offsets that give it no divider
            // gap.
            if (pos != 0) {
                final float top = child.getTop() - builder.dividerHeight;
                final float bottom = child.getTop();

                c.drawRect(left, top, right, bottom, dividerPaint);
                // The edge color overpaints the middle, so the divider color only shows in the
                // start and end inset zones; with dividerHeight 2 and a child top of 100, both
                // fills cover y 98 to 100.
                c.drawRect(left + builder.dividerStartInset, top, right - builder.dividerEndInset, bottom, edgePaint);

            }
        }

        // Bands are fixed to the list's own top and bottom edges, not to the first or last item.
        c.drawRect(left, 0, right, builder.topSpacing, edgePaint);
        c.drawRect(left, parent.getHeight() - builder.bottomSpacing, right, parent.getHeight(), edgePaint);
    }

    public static class Builder {

        private final Context context;
        private int dividerColor;
        private int dividerStartInset;
        private int dividerEndInset;
        private int dividerHeight;
        private int topSpacing;
        private int bottomSpacing;
        private int edgeColor;
        private int paddingLeft;
        private int paddingRight;

        //建造者模式标识，避免开始设置颜色之后，又设置颜色为0,在渲染时也显示颜色的问题
        private boolean drawEdges;

        public Builder(Context context) {
            this.context = context;
        }

        public LinearItemDecoration build() {
            return new LinearItemDecoration(this);
        }

        /**
         * Setters resolve resources at once, so the context must be able to read them; unset
         * values stay 0, which is a transparent color and zero pixels.
         */
        public Builder setDividerColor(@ColorRes int color) {
            dividerColor = context.getResources().getColor(color);
            return this;
        }

        public Builder setEdgeColor(@ColorRes int color) {
            edgeColor = color != 0 ? context.getResources().getColor(color) : 0;
            drawEdges = color != 0;
            return this;
        }

        public Builder setDividerStartInset(@DimenRes int px) {
            dividerStartInset = context.getResources().getDimensionPixelSize(px);
            return this;
        }

        public Builder setDividerEndInset(@DimenRes int px) {
            dividerEndInset =context.getResources().getDimensionPixelSize(px);
            return this;
        }

        public Builder setDividerHeight(@DimenRes int px) {
            dividerHeight = context.getResources().getDimensionPixelSize(px);
            return this;
        }

        public Builder setBottomSpacing(@DimenRes int px) {
            bottomSpacing = context.getResources().getDimensionPixelSize(px);
            return this;
        }

        public Builder setPaddingLeft(@DimenRes int px) {
            paddingLeft = context.getResources().getDimensionPixelSize(px);
            return this;
        }

        public Builder setPaddingRight(@DimenRes int px) {
            paddingRight = context.getResources().getDimensionPixelSize(px);
            return this;
        }

        public Builder setTopSpacing(@DimenRes int px) {
            topSpacing = context.getResources().getDimensionPixelSize(px);
            return this;
        }

    }
}
