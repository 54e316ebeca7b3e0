package com.galdarix.smart.manufacture.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the items of a grid of spanCount columns: horizontalSpacing between columns,
 * verticalSpacing between rows and edgeSpacing at the left and right edges, every column keeping
 * the same width. Items of headerViewType (e.g. a banner above the grid) get no spacing and are not
 * counted as grid cells.
 */
public class GridItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private static final int NO_HEADER = Integer.MIN_VALUE;

    private final int spanCount;
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final int edgeSpacing;
    private final int headerViewType;

    private GridItemSpacingDecoration(Builder builder) {
        this.spanCount = Math.max(builder.spanCount, 1);
        this.horizontalSpacing = builder.pixels(builder.horizontalSpacingRes);
        this.verticalSpacing = builder.pixels(builder.verticalSpacingRes);
        this.edgeSpacing = builder.pixels(builder.edgeSpacingRes);
        this.headerViewType = builder.headerViewType;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (headerViewType != NO_HEADER && adapter.getItemViewType(position) == headerViewType) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // The cell's index among the grid items, headers before it left out.
        int index = position;
        if (headerViewType != NO_HEADER) {
            for (int i = 0; i < position; i++) {
                if (adapter.getItemViewType(i) == headerViewType) {
                    index--;
                }
            }
        }
        int column = index % spanCount;
        int row = index / spanCount;
        // Each cell gives up the same width: the two edges plus the gaps, shared by the columns.
        int share = (2 * edgeSpacing + (spanCount - 1) * horizontalSpacing) / spanCount;
        outRect.left = edgeSpacing + column * (horizontalSpacing - share);
        outRect.right = share - outRect.left;
        outRect.top = row > 0 ? verticalSpacing : 0;
        outRect.bottom = 0;
    }

    public static class Builder {
        private final Context context;
        private int spanCount = 1;
        private int horizontalSpacingRes;
        private int verticalSpacingRes;
        private int edgeSpacingRes;
        private int headerViewType = NO_HEADER;

        public Builder(Context context) {
            this.context = context;
        }

        private int pixels(@DimenRes int res) {
            return res == 0 || context == null ? 0 : context.getResources().getDimensionPixelSize(res);
        }

        public Builder spanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        public Builder setSpanCount(int spanCount) {
            return spanCount(spanCount);
        }

        /** Space between two columns, a dimension resource. */
        public Builder horizontalSpacing(@DimenRes int horizontalSpacing) {
            this.horizontalSpacingRes = horizontalSpacing;
            return this;
        }

        public Builder setHorizontalSpacing(@DimenRes int horizontalSpacing) {
            return horizontalSpacing(horizontalSpacing);
        }

        /** Space between two rows, a dimension resource. */
        public Builder verticalSpacing(@DimenRes int verticalSpacing) {
            this.verticalSpacingRes = verticalSpacing;
            return this;
        }

        public Builder setVerticalSpacing(@DimenRes int verticalSpacing) {
            return verticalSpacing(verticalSpacing);
        }

        /** Space at the left and right edges of the grid, a dimension resource. */
        public Builder edgeSpacing(@DimenRes int edgeSpacing) {
            this.edgeSpacingRes = edgeSpacing;
            return this;
        }

        /** Items of this view type are headers: no spacing, not counted as cells. */
        public Builder headerViewType(int headerViewType) {
            this.headerViewType = headerViewType;
            return this;
        }

        public GridItemSpacingDecoration build() {
            return new GridItemSpacingDecoration(this);
        }
    }
}
