/*
 * Turns two dimension resources into pixel gaps once, at construction. getItemOffsets then places
 * each item in a column by its adapter position and the layout manager's span count, and sets its
 * offsets from that column and whether it is past the first row.
 */
package com.galdarix.imageselector;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the cells of a grid: horizontal space between columns, vertical space between
 * rows, none on the outer edges.
 */
public class GridDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;

    public GridDecoration(Context context, @DimenRes int horizontalSpaceRes, @DimenRes int verticalSpaceRes) {
        this.horizontalSpace = context.getResources().getDimensionPixelSize(horizontalSpaceRes);
        this.verticalSpace = context.getResources().getDimensionPixelSize(verticalSpaceRes);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed or not yet bound have no adapter position and keep the offsets as
        // passed in.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Without a GridLayoutManager the list counts as one column. It then gets no side offsets
        // and only the top gap from the second item on.
        int spanCount = 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        int column = position % spanCount;
        // Each column gives up the same width, so the cells stay equally wide.
        outRect.left = column * horizontalSpace / spanCount;
        // Example with horizontalSpace 12 and 3 columns: column 0 gets left 0 and right 8, column
        // 1 gets 4 and 4, and column 2 gets 8 and 0. Each cell gives up 8 px, and each gap between
        // cells adds up to 12.
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
        // Items from the second row on get the vertical gap above them, so the first row stays
        // flush with the top.
        if (position >= spanCount) {
            outRect.top = verticalSpace;
        }
    }
}
