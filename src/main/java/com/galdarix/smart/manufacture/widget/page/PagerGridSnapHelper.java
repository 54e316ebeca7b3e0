package com.galdarix.smart.manufacture.widget.page;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Makes a RecyclerView laid out by PagerGridLayoutManager stop on whole pages: a drag settles on
 * the nearest page, a fling moves one page in its direction.
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
                                              @NonNull View targetView) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return new int[2];
        }
        return ((PagerGridLayoutManager) layoutManager).getSnapOffset(layoutManager.getPosition(targetView));
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        return ((PagerGridLayoutManager) layoutManager).findSnapView();
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int pages = manager.getTotalPageCount();
        if (pages == 0) {
            return RecyclerView.NO_POSITION;
        }
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        int page = manager.getCurrentPageIndex();
        int[] offset = manager.getSnapOffset(page * manager.getOnePageSize());
        int distance = manager.canScrollHorizontally() ? offset[0] : offset[1];
        // The current page is the nearest one; a fling away from its start goes one page further.
        if (velocity > 0 && distance <= 0) {
            page++;
        } else if (velocity < 0 && distance >= 0) {
            page--;
        }
        page = Math.max(0, Math.min(page, pages - 1));
        return page * manager.getOnePageSize();
    }
}
