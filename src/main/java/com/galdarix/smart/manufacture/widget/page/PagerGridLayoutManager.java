/*
 * Keeps one scroll offset along the orientation and derives everything else from it.
 * onLayoutChildren sizes the cells from the usable area and clamps the offset. fill then lays out
 * only the cells whose rectangle meets the visible window, and scrollBy moves the offset between 0
 * and the start of the last page. notifyPageState reports the page count and the nearest page only
 * when either one changed. PagerGridSnapHelper settles flings on page starts through
 * getSnapOffset, findSnapView, getCurrentPageIndex and getOnePageSize, while smoothScrollToPage
 * needs the RecyclerView that is held from attach to detach.
 */
package com.galdarix.smart.manufacture.widget.page;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out page by page: each page is a grid of rows x columns, filled row by row, and
 * the pages follow each other along the orientation (HORIZONTAL: side by side, VERTICAL: one below
 * the other). Every page is exactly as large as the RecyclerView.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    /**
     * Told when the number of pages changes and when another page comes into place.
     */
    public interface PageListener {
        /**
         * Receives getTotalPageCount, which is 0 when the adapter is empty.
         */
        void onPageSizeChanged(int pageSize);

        /**
         * Receives the page nearest to the offset, as computed by getCurrentPageIndex.
         */
        void onPageSelect(int pageIndex);
    }

    private final int mRows;
    private final int mColumns;
    private final int mOrientation;
    private final int mOnePageSize;

    /**
     * Cell size, recomputed on each layout as the usable width over columns and the usable height
     * over rows. The pixels left over by the integer division stay empty at the end of each page.
     */
    private int mItemWidth;
    private int mItemHeight;

    /** Scroll offset along the orientation, in pixels from the start of the first page. */
    private int mOffset = 0;

    /**
     * -1 never equals a real count or index, so the first notifyPageState with a listener reports
     * both values.
     */
    private int mLastPageCount = -1;
    private int mLastPageIndex = -1;
    private PageListener mPageListener;
    /**
     * Set only while attached; smoothScrollToPage does nothing while it is null.
     */
    private RecyclerView mRecyclerView;

    /**
     * rows and columns are not checked. mColumns and mOnePageSize divide in measure, layout and
     * page math, so both must be above 0.
     */
    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        mRows = rows;
        mColumns = columns;
        mOrientation = orientation;
        mOnePageSize = rows * columns;
    }

    public void setPageListener(PageListener pageListener) {
        mPageListener = pageListener;
        // A listener set after the first layout still learns the current state.
        mLastPageCount = -1;
        mLastPageIndex = -1;
        notifyPageState();
    }

    public int getRows() {
        return mRows;
    }

    public int getColumns() {
        return mColumns;
    }

    public int getOnePageSize() {
        return mOnePageSize;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        mRecyclerView = null;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A page fills the RecyclerView. When its height is not fixed (wrap_content, or inside a
     * scrolling parent), a page is rows times the height of one item laid out one column wide.
     */
    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state,
                          int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        // With an exact height, the spec size is used as it is.
        if (heightMode != View.MeasureSpec.EXACTLY) {
            int rowHeight = 0;
            if (getItemCount() > 0) {
                // Item 0 is measured as a sample row: one column wide minus its margins, with its
                // own layout height and no height limit.
                View child = recycler.getViewForPosition(0);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // For example, a width of 1080 with no padding and 4 columns gives 270 per column.
                int itemWidth = (width - getPaddingLeft() - getPaddingRight()) / mColumns;
                child.measure(
                        View.MeasureSpec.makeMeasureSpec(Math.max(0, itemWidth - params.leftMargin - params.rightMargin),
                                View.MeasureSpec.EXACTLY),
                        getChildMeasureSpec(0, View.MeasureSpec.UNSPECIFIED, 0, params.height, true));
                rowHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
                // The sample view goes back to the recycler so that layout can reuse it.
                recycler.recycleView(child);
            }
            // An item 100 px tall with 8 px of vertical margins and 2 rows wants 216 plus padding.
            // With no items, only the padding remains.
            int wanted = rowHeight * mRows + getPaddingTop() + getPaddingBottom();
            // AT_MOST caps the wanted height at the spec size; UNSPECIFIED takes the wanted height
            // as it is.
            height = heightMode == View.MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    private int getUsableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getUsableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /** Length of one page along the orientation. */
    private int getPageLength() {
        return mOrientation == HORIZONTAL ? getUsableWidth() : getUsableHeight();
    }

    public int getTotalPageCount() {
        int count = getItemCount();
        if (count <= 0) {
            return 0;
        }
        // Rounds up: 10 items at 8 per page give (10+7)/8 = 2 pages.
        return (count + mOnePageSize - 1) / mOnePageSize;
    }

    private int getMaxOffset() {
        int pages = getTotalPageCount();
        // The offset may reach only the start of the last page: 3 pages of 1000 px give a maximum
        // of 2000.
        return pages <= 1 ? 0 : (pages - 1) * getPageLength();
    }

    /** The page nearest to the current offset. */
    public int getCurrentPageIndex() {
        int length = getPageLength();
        if (length <= 0) {
            return 0;
        }
        // Rounds to the nearest page: with a length of 1000, an offset of 1499 gives page 1 and
        // 1500 gives page 2.
        return (mOffset + length / 2) / length;
    }

    /** The page the item at position belongs to. */
    public int getPageIndexByPosition(int position) {
        return position / mOnePageSize;
    }

    /** Where the item at position sits, relative to the start of the first page. */
    private Rect getItemRect(int position) {
        // With 2 rows x 4 columns, position 13 lies on page 1 at index 5, which is row 1, column
        // 1.
        int page = position / mOnePageSize;
        int indexInPage = position % mOnePageSize;
        int row = indexInPage / mColumns;
        int column = indexInPage % mColumns;
        int left = column * mItemWidth;
        int top = row * mItemHeight;
        if (mOrientation == HORIZONTAL) {
            // Pages are shifted by the full usable size, not by the cells, so each page starts
            // exactly one page length after the previous one.
            left += page * getUsableWidth();
        } else {
            top += page * getUsableHeight();
        }
        return new Rect(left, top, left + mItemWidth, top + mItemHeight);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An empty adapter clears all views, resets the offset and reports 0 pages before the size
        // math below could divide an empty area.
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffset = 0;
            notifyPageState();
            return;
        }
        // Pre-layout passes leave the views as they are; only the real pass places them.
        if (state.isPreLayout()) {
            return;
        }
        // Recomputed on each layout, so a resized RecyclerView gets resized cells while mOffset
        // stays in pixels.
        mItemWidth = getUsableWidth() / mColumns;
        mItemHeight = getUsableHeight() / mRows;
        // Fewer items than before may leave the offset past the last page.
        mOffset = Math.max(0, Math.min(mOffset, getMaxOffset()));
        fill(recycler);
        notifyPageState();
    }

    /** Lays out the items that show at the current offset and recycles all others. */
    private void fill(RecyclerView.Recycler recycler) {
        // Every view goes to scrap first; the ones asked for again in the loop come back from
        // scrap, and the rest are recycled at the end.
        detachAndScrapAttachedViews(recycler);
        int width = getUsableWidth();
        int height = getUsableHeight();
        // The window uses the same coordinates as getItemRect: the offset along the orientation,
        // one usable area long.
        Rect visible = mOrientation == HORIZONTAL
                ? new Rect(mOffset, 0, mOffset + width, height)
                : new Rect(0, mOffset, width, mOffset + height);
        int page = getCurrentPageIndex();
        // Only the pages around the current one can show.
        int first = Math.max(0, (page - 1) * mOnePageSize);
        // At page 3 with 8 items per page, positions 16 up to 40 (pages 2 to 4) are tested.
        int last = Math.min(getItemCount(), (page + 2) * mOnePageSize);
        // Tells the measure to leave one cell's room: a usable width of 1080 with 270 px cells
        // gives 810 used, so the child gets 270 minus its margins and decorations.
        int widthUsed = getUsableWidth() - mItemWidth;
        int heightUsed = getUsableHeight() - mItemHeight;
        for (int position = first; position < last; position++) {
            Rect rect = getItemRect(position);
            // Rect.intersects needs real overlap, so a cell that only touches the window edge,
            // such as page 0 at an offset of exactly one page, is skipped.
            if (!Rect.intersects(visible, rect)) {
                continue;
            }
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, widthUsed, heightUsed);
            // Moves from page coordinates to the screen: at an offset of 1000, a cell at left 1270
            // lands at 270 plus the left padding.
            int left = rect.left - (mOrientation == HORIZONTAL ? mOffset : 0) + getPaddingLeft();
            int top = rect.top - (mOrientation == VERTICAL ? mOffset : 0) + getPaddingTop();
            // The child is placed at the full cell size, whatever size it measured.
            layoutDecoratedWithMargins(child, left, top, left + mItemWidth, top + mItemHeight);
        }
        // The list is copied into an array first, because recycleView takes each holder out of the
        // scrap list being walked.
        for (RecyclerView.ViewHolder holder : recycler.getScrapList().toArray(new RecyclerView.ViewHolder[0])) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        // The move is clamped to the range 0..getMaxOffset. At 1900 with a maximum of 2000, a
        // delta of 300 moves only 100, and that consumed part is what the RecyclerView gets back.
        int target = Math.max(0, Math.min(mOffset + delta, getMaxOffset()));
        int consumed = target - mOffset;
        // At an edge nothing moves, so 0 is returned without a relayout.
        if (consumed == 0) {
            return 0;
        }
        mOffset = target;
        fill(recycler);
        notifyPageState();
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Reports once more when scrolling stops, so the page it settled on is sent.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            notifyPageState();
        }
    }

    private void notifyPageState() {
        if (mPageListener == null) {
            return;
        }
        int pageCount = getTotalPageCount();
        if (pageCount != mLastPageCount) {
            mLastPageCount = pageCount;
            mPageListener.onPageSizeChanged(pageCount);
        }
        int pageIndex = getCurrentPageIndex();
        if (pageIndex != mLastPageIndex) {
            mLastPageIndex = pageIndex;
            mPageListener.onPageSelect(pageIndex);
        }
    }

    /** Distance from the current offset to the start of the page of position, as {dx, dy}. */
    public int[] getSnapOffset(int position) {
        // Negative when the page starts before the offset: at offset 1300, an item on page 1
        // (length 1000) gives -300, a move back.
        int pageStart = getPageIndexByPosition(position) * getPageLength();
        int distance = pageStart - mOffset;
        return mOrientation == HORIZONTAL ? new int[]{distance, 0} : new int[]{0, distance};
    }

    /** The first laid-out item of the current page, or null. */
    public View findSnapView() {
        int firstOfPage = getCurrentPageIndex() * mOnePageSize;
        View view = findViewByPosition(firstOfPage);
        // If the first item of the current page has no view, the first child is returned instead,
        // and the snap helper aims at that child's page.
        if (view == null && getChildCount() > 0) {
            view = getChildAt(0);
        }
        return view;
    }

    /** Jumps to the page without animation. */
    public void scrollToPage(int pageIndex) {
        int pages = getTotalPageCount();
        // With no items, any index from 0 up passes; getMaxOffset then holds the offset at 0.
        if (pageIndex < 0 || (pages > 0 && pageIndex >= pages)) {
            return;
        }
        mOffset = Math.min(pageIndex * getPageLength(), getMaxOffset());
        // The layout pass then fills the views at the new offset.
        requestLayout();
    }

    /** Scrolls to the page with the RecyclerView's animation. */
    public void smoothScrollToPage(int pageIndex) {
        int pages = getTotalPageCount();
        // Unlike scrollToPage, an empty list accepts no page at all.
        if (mRecyclerView == null || pageIndex < 0 || pageIndex >= pages) {
            return;
        }
        // Measured from the current offset: from 400 to page 1 of length 1000, the distance is
        // 600.
        int distance = pageIndex * getPageLength() - mOffset;
        if (mOrientation == HORIZONTAL) {
            mRecyclerView.smoothScrollBy(distance, 0);
        } else {
            mRecyclerView.smoothScrollBy(0, distance);
        }
    }

    public void prePage() {
        // On page 0 this asks for -1, which smoothScrollToPage rejects.
        smoothScrollToPage(getCurrentPageIndex() - 1);
    }

    public void nextPage() {
        // On the last page this asks for a page past the end, which is rejected.
        smoothScrollToPage(getCurrentPageIndex() + 1);
    }

    @Override
    public void scrollToPosition(int position) {
        // Goes to the start of the item's page, not to the item's own row.
        scrollToPage(getPageIndexByPosition(position));
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        smoothScrollToPage(getPageIndexByPosition(position));
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        int[] offset = getSnapOffset(targetPosition);
        // Gives only the direction on each axis, as -1, 0 or 1.
        return new PointF(Integer.signum(offset[0]), Integer.signum(offset[1]));
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return mOrientation == HORIZONTAL ? mOffset : 0;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return mOrientation == HORIZONTAL ? getUsableWidth() : 0;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        // The range is every page at full length, and the extent is one page, so the scrollbar
        // thumb spans one page.
        return mOrientation == HORIZONTAL ? getTotalPageCount() * getUsableWidth() : 0;
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        return mOrientation == VERTICAL ? mOffset : 0;
    }

    @Override
    public int computeVerticalScrollExtent(RecyclerView.State state) {
        return mOrientation == VERTICAL ? getUsableHeight() : 0;
    }

    @Override
    public int computeVerticalScrollRange(RecyclerView.State state) {
        return mOrientation == VERTICAL ? getTotalPageCount() * getUsableHeight() : 0;
    }
}
