/*
 * Lays out RecyclerView items along one axis so that each item overlaps its neighbour, stepping by
 * half the item's size plus a configurable offset. A full layout (onLayoutChildren) scraps the
 * children and refills from one edge. It starts at an anchor position taken from a pending
 * scrollToPosition target, the current first or last child, or item 0, then replays any saved
 * scroll offset. Scrolling goes through scrollBy, which adds views ahead of the movement, shifts
 * all children and recycles those that left the padded area. The fields direction, anchorPosition
 * and layoutOffset are shared state: fillForward, fillBackward or layoutFromStart set them, then
 * fill, obtainNextView and layoutChild read and advance them in that order.
 */
package com.galdarix.baselib.widget

import android.graphics.PointF
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * orientation picks the scroll axis, and reverseLayout makes positions run from the end edge
 * toward the start. offset is added to every half-item step, so with 200px items and offset 10
 * consecutive items begin 110px apart. changeDrawingOrder turns on the reversed drawing order from
 * getDrawingOrder.
 */
class StackLayoutManager @JvmOverloads constructor(
    private val orientation: Int = RecyclerView.HORIZONTAL,
    private val reverseLayout: Boolean = false,
    private val offset: Int = 0,
    private val changeDrawingOrder: Boolean = false
) : RecyclerView.LayoutManager(), RecyclerView.SmoothScroller.ScrollVectorProvider {
    // Fill direction: DIRECTION_START lays views out towards the start edge, DIRECTION_END towards the end edge
    private var direction = DIRECTION_START
    /**
     * Main-axis coordinate for the next child: its left/top edge when filling toward the end, its
     * right/bottom edge when filling toward the start; layoutChild advances it after each child.
     */
    private var layoutOffset = 0
    /**
     * Adapter position of the next view obtainNextView fetches; fill stops once it leaves 0 until
     * itemCount.
     */
    private var anchorPosition = 0

    /**
     * Amount consumed by the latest scrollBy; a non-zero value makes hasPendingRestore true.
     */
    private var lastScrollAmount = 0
    /**
     * Main-axis offset measured before a relayout and replayed by applyPendingScroll so the
     * refilled children return to where they were.
     */
    private var pendingScroll = 0
    /**
     * Set by scrollToPosition, used by the next onLayoutChildren and reset in onLayoutCompleted,
     * so it affects a single layout pass.
     */
    private var pendingTargetPosition = RecyclerView.NO_POSITION
    /**
     * Children are gathered here and removed afterwards, because removing during an index-based
     * walk would shift the indices being walked.
     */
    private val viewsToRecycle = hashSetOf<View>()

    /**
     * Adapter positions of the first and last attached child, updated by fill only outside measure
     * passes; while either is NO_POSITION, scrollToPosition does nothing.
     */
    private var firstVisiblePosition = RecyclerView.NO_POSITION
    private var lastVisiblePosition = RecyclerView.NO_POSITION

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        // RecyclerView then asks getDrawingOrder in which order to draw children.
        if (changeDrawingOrder) {
            view.setChildDrawingOrderCallback { childCount, i -> getDrawingOrder(childCount, i) }
        }
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        logDebug("onLayoutChildren")
        // With no items every child is recycled and no fill happens.
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            return
        }
        // Nothing is laid out in the pre-layout pass; only the real pass fills.
        if (state.isPreLayout) return

        // Default fill: with reverseLayout items stack from the far edge toward the start,
        // otherwise from the start edge toward the end.
        direction = if (reverseLayout) DIRECTION_START else DIRECTION_END
        // A scrollToPosition target becomes the anchor, and updateDirection may flip the fill so
        // the target lands on the edge nearer its old place.
        if (hasPendingPosition()) {
            anchorPosition = pendingTargetPosition
            updateDirection()
        } else if (hasPendingRestore()) {
            // These reads use the still-attached children, so they must run before
            // detachAndScrapAttachedViews; afterwards childCount is 0 and computeRestoreOffset
            // would give 0.
            anchorPosition = getScrollAnchorPosition()
            pendingScroll = computeRestoreOffset()
        } else {
            anchorPosition = 0
        }
        detachAndScrapAttachedViews(recycler)
        layoutFromStart(recycler, state)
    }

    override fun isAutoMeasureEnabled() = true

    override fun onLayoutCompleted(state: RecyclerView.State) {
        logDebug("onLayoutCompleted")
        pendingTargetPosition = RecyclerView.NO_POSITION
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        // Scrolls on the other axis are reported as unconsumed (0).
        return if (orientation == RecyclerView.VERTICAL) 0 else scrollBy(dx, recycler, state)
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        return if (orientation == RecyclerView.HORIZONTAL) 0 else scrollBy(dy, recycler, state)
    }

    override fun canScrollHorizontally(): Boolean {
        return orientation == RecyclerView.HORIZONTAL
    }

    override fun canScrollVertically(): Boolean {
        return orientation == RecyclerView.VERTICAL
    }

    /**
     * Tells LinearSmoothScroller which way to move toward targetPosition: -1 means toward lower
     * coordinates, +1 toward higher.
     */
    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        if (childCount == 0) return null
        val firstChildPos = getPosition(getChildAt(0)!!)
        // Example: first child at position 5, target 2, not reversed: 2 < 5 is true, true !=
        // false, so the vector is -1; with reverseLayout the result flips to +1.
        val hasFirst = targetPosition < firstChildPos != reverseLayout
        val scrollFactor = if (hasFirst) -1 else 1
        return if (orientation == RecyclerView.HORIZONTAL) {
            PointF(scrollFactor.toFloat(), 0f)
        } else {
            PointF(0f, scrollFactor.toFloat())
        }
    }

    /**
     * A visible position, an out-of-range one, or a call before the first layout (no children or
     * unknown range) returns unchanged; otherwise the target is stored and applied in the next
     * layout pass.
     */
    override fun scrollToPosition(position: Int) {
        if (childCount == 0 || position < 0 || position > itemCount - 1) return
        if (firstVisiblePosition == RecyclerView.NO_POSITION || lastVisiblePosition == RecyclerView.NO_POSITION) return
        if (position in firstVisiblePosition..lastVisiblePosition) return
        pendingTargetPosition = position
        requestLayout()
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // LinearSmoothScroller gets its direction from this manager's
        // computeScrollVectorForPosition, since it is a ScrollVectorProvider.
        val linearSmoothScroller: RecyclerView.SmoothScroller =
            LinearSmoothScroller(recyclerView.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    private fun findFirstChild(): View? {
        return getChildAt(0)
    }

    private fun getLayoutSpace(): Int {
        return if (orientation == RecyclerView.HORIZONTAL) {
            width - paddingLeft - paddingRight
        } else {
            height - paddingTop - paddingBottom
        }
    }

    private fun getDecoratedEnd(child: View): Int {
        return if (orientation == RecyclerView.HORIZONTAL) {
            getDecoratedRight(child)
        } else {
            getDecoratedBottom(child)
        }
    }

    private fun getDecoratedStart(child: View): Int {
        return if (orientation == RecyclerView.HORIZONTAL) {
            getDecoratedLeft(child)
        } else {
            getDecoratedTop(child)
        }
    }

    /**
     * Reverses drawing so child index 0 is drawn last and appears on top; with 5 children, draw
     * step 0 uses child 4 and step 4 uses child 0.
     */
    private fun getDrawingOrder(itemCount: Int, i: Int): Int {
        return itemCount - 1 - i
    }

    /**
     * Edge a fresh layout starts from: the padded start for DIRECTION_END, the padded far edge for
     * DIRECTION_START; layoutChild aligns the first child's leading or trailing edge to it.
     */
    private fun getStartEdge(): Int {
        return if (orientation == RecyclerView.HORIZONTAL) {
            if (direction != DIRECTION_START) paddingLeft else width - paddingRight
        } else {
            if (direction != DIRECTION_START) {
                paddingTop
            } else {
                height - paddingBottom
            }
        }
    }

    private fun getLastChild(): View? {
        return getChildAt(childCount - 1)
    }

    /**
     * With no children this gives -1, while getFirstChildPosition gives 0.
     */
    private fun getLastChildPosition(): Int {
        return if (getLastChild() == null) {
            childCount - 1
        } else {
            getPosition(getLastChild()!!)
        }
    }

    private fun getFirstChildPosition(): Int {
        return if (findFirstChild() == null) 0 else getPosition(findFirstChild()!!)
    }

    private fun getStartItemIndex(state: RecyclerView.State): Int {
        return if (reverseLayout) 0 else state.itemCount - 1
    }

    private fun getStartPadding(): Int {
        return if (orientation == RecyclerView.HORIZONTAL) paddingLeft else paddingTop
    }

    private fun getChildEnd(child: View): Int {
        return if (orientation == RecyclerView.HORIZONTAL) {
            getDecoratedRight(child)
        } else {
            getDecoratedBottom(child)
        }
    }

    private fun getChildStart(child: View): Int {
        return if (orientation == RecyclerView.HORIZONTAL) {
            getDecoratedLeft(child)
        } else {
            getDecoratedTop(child)
        }
    }

    /**
     * The child nearest the edge the default layout starts from: the first child normally, the
     * last child with reverseLayout.
     */
    private fun getScrollAnchorPosition(): Int {
        return if (reverseLayout) getLastChildPosition() else getFirstChildPosition()
    }

    private fun getEndItemIndex(state: RecyclerView.State): Int {
        return if (reverseLayout) state.itemCount - 1 else 0
    }

    private fun getEndEdge(): Int {
        return if (orientation == RecyclerView.HORIZONTAL) {
            width - paddingRight
        } else {
            height - paddingBottom
        }
    }

    private fun getTotalWidth(child: View): Int {
        val params = child.layoutParams as RecyclerView.LayoutParams
        return getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin
    }

    private fun getTotalHeight(child: View): Int {
        val params = child.layoutParams as RecyclerView.LayoutParams
        return getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin
    }

    private fun getTotalSize(child: View): Int {
        return if (orientation == RecyclerView.HORIZONTAL) {
            getTotalWidth(child)
        } else {
            getTotalHeight(child)
        }
    }

    private fun hasPendingPosition(): Boolean {
        return pendingTargetPosition != RecyclerView.NO_POSITION
    }

    /**
     * A restore is assumed once any scroll has happened or a layout has recorded a visible range;
     * otherwise layout starts at position 0.
     */
    private fun hasPendingRestore(): Boolean {
        return lastScrollAmount != 0 ||
                (firstVisiblePosition != RecyclerView.NO_POSITION && lastVisiblePosition != RecyclerView.NO_POSITION)
    }

    private fun isAnchorInRange(state: RecyclerView.State): Boolean {
        return anchorPosition >= 0 && anchorPosition < state.itemCount
    }

    /**
     * Distance from the anchor child to its layout edge. Example: non-reversed with the first
     * child's left at -120 this gives -120, and applyPendingScroll then calls scrollBy(120),
     * shifting the refilled children back toward the start.
     */
    private fun computeRestoreOffset(): Int {
        return if (childCount == 0) {
            0
        } else if (reverseLayout) {
            getDecoratedEnd(getLastChild()!!) - getEndEdge()
        } else {
            getDecoratedStart(findFirstChild()!!)
        }
    }

    /**
     * fillDirectional adds views ahead and returns the consumed amount, children shift by its
     * negative, then views off the trailing side are recycled. A return smaller than dy tells
     * RecyclerView an end was reached.
     */
    private fun scrollBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        if (childCount == 0 || dy == 0) return 0
        val i = fillDirectional(dy, recycler, state)
        offsetChildren(-i)
        recycleInvisibleViews(dy, recycler)
        lastScrollAmount = i
        return i
    }

    private fun offsetChildren(amount: Int) {
        if (orientation == RecyclerView.HORIZONTAL) {
            offsetChildrenHorizontal(amount)
        } else {
            offsetChildrenVertical(amount)
        }
    }

    private fun fillDirectional(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        // Set here so setAnchorPosition, obtainNextView and layoutChild all step the same way
        // during this fill.
        direction = if (dy > 0) DIRECTION_END else DIRECTION_START
        return if (dy > 0) {
            fillForward(dy, recycler, state)
        } else {
            fillBackward(dy, recycler, state)
        }
    }

    private fun fillForward(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        val view = getLastChild()!!
        // If the last child's start stays beyond the end edge even after moving by dy, no new
        // child comes into view, so all of dy is consumed without adding views.
        if (getDecoratedStart(view) - dy > getEndEdge()) return dy
        val position = getDecoratedEnd(view)
        val position2 = getPosition(view)
        // Clamp at the final item (itemCount - 1 unless reversed). Example: last child end 1100,
        // end edge 1000, dy 300: 800 ≤ 1000, so only 100 is consumed and the item stops flush with
        // the end edge.
        if (position2 == getStartItemIndex(state) && position - dy <= getEndEdge()) {
            return position - getEndEdge()
        }
        // Next position is one step past the last child: +1 normally, -1 with reverseLayout.
        setAnchorPosition(position2)
        // The next child starts at the midpoint of the last child plus the configured offset, as
        // in the initial layout.
        layoutOffset = position - getTotalSize(view) / 2 + offset
        return fill(dy, recycler, state)
    }

    private fun fillBackward(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        val view = findFirstChild()!!
        // If the first child's end, moved by -dy, still lies before the start padding, nothing new
        // appears.
        if (getDecoratedEnd(view) - dy < getStartPadding()) return dy
        val position = getDecoratedStart(view)
        val position2 = getPosition(view)
        // Clamp at position 0 (itemCount - 1 when reversed). Example: first child start -50,
        // padding 0, dy -100: 50 ≥ 0, so -50 is returned and the list moves only 50.
        if (position2 == getEndItemIndex(state) && position - dy >= getStartPadding()) {
            return position - getStartPadding()
        }
        setAnchorPosition(position2)
        // Mirror of fillForward: the next child ends at the midpoint of the first child, less the
        // configured offset.
        layoutOffset = position + getTotalSize(view) / 2 - offset
        return fill(dy, recycler, state)
    }

    /**
     * Each child uses half its size of the |dy| budget, matching layoutChild's half-item step.
     * Example: dy 1000 with 300px items adds 7 children (100 left after six). It returns dy
     * whatever was added.
     */
    private fun fill(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        var remaining = abs(dy)
        while (remaining > 0 && isAnchorInRange(state)) {
            val view: View = obtainNextView(recycler)
            // END children append and START children go to index 0, so child 0 always lies nearest
            // the start edge; fillForward, fillBackward and recycling rely on that order.
            if (direction == DIRECTION_END) {
                addView(view)
            } else {
                addView(view, 0)
            }
            measureChildWithMargins(view, 0, 0)
            layoutChild(view)
            remaining -= getTotalSize(view) / 2
        }

        // Auto-measure passes leave the visible range untouched, so scrollToPosition and
        // hasPendingRestore see only real layouts.
        if (!state.isMeasuring) {
            updateVisibleRange()
        }
        logChildPositions()
        return dy
    }

    /**
     * Example: last child at 4 with direction END gives 5 normally and 3 with reverseLayout;
     * DIRECTION_START swaps the signs.
     */
    private fun setAnchorPosition(position: Int) {
        anchorPosition = if (reverseLayout) {
            position - direction
        } else {
            position + direction
        }
    }

    /**
     * Non-reversed: a target at or after the last visible position fills toward the start from the
     * far edge, ending the target at that edge; at or before the first visible it fills toward the
     * end. The second check runs last and wins if both hold.
     */
    private fun updateDirection() {
        if (reverseLayout) {
            if (pendingTargetPosition >= firstVisiblePosition) direction = DIRECTION_END
            if (pendingTargetPosition <= lastVisiblePosition) direction = DIRECTION_START
        } else {
            if (pendingTargetPosition >= lastVisiblePosition) direction = DIRECTION_START
            if (pendingTargetPosition <= firstVisiblePosition) direction = DIRECTION_END
        }
    }

    private fun updateVisibleRange() {
        if (childCount == 0) return
        firstVisiblePosition = findFirstChild()?.let { getPosition(it) } ?: 0
        lastVisiblePosition = getLastChild()?.let { getPosition(it) } ?: 0
    }

    private fun layoutFromStart(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ) {
        layoutOffset = getStartEdge()
        fill(getLayoutSpace(), recycler, state)
        // Must follow the fill, since scrollBy returns 0 when there are no children.
        applyPendingScroll(recycler, state)
    }

    private fun applyPendingScroll(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ) {
        if (pendingScroll != 0) {
            scrollBy(-pendingScroll, recycler, state)
            pendingScroll = 0
        }
    }

    private fun obtainNextView(recycler: RecyclerView.Recycler): View {
        val view = recycler.getViewForPosition(anchorPosition)
        // Same step rule as setAnchorPosition, so consecutive calls walk positions one by one in
        // fill direction.
        if (reverseLayout) anchorPosition -= direction else anchorPosition += direction
        return view
    }

    /**
     * Cross axis is pinned to the top/left padding. Example: horizontal, DIRECTION_END,
     * layoutOffset 0, width 200, offset 10: the child spans 0..200 and layoutOffset becomes 110,
     * so the next child covers its right 90px.
     */
    private fun layoutChild(child: View) {
        val (left, right, top, bottom) = if (orientation == RecyclerView.HORIZONTAL) {
            val top = paddingTop
            val bottom = top + getTotalHeight(child)
            if (direction == DIRECTION_START) {
                val right = layoutOffset
                val left = right - getTotalWidth(child)
                intArrayOf(left, right, top, bottom)
            } else {
                val left = layoutOffset
                val right = left + getTotalWidth(child)
                intArrayOf(left, right, top, bottom)
            }
        } else {
            val left = paddingLeft
            val right = left + getTotalWidth(child)
            if (direction == DIRECTION_START) {
                val bottom = layoutOffset
                val top = bottom - getTotalHeight(child)
                intArrayOf(left, right, top, bottom)
            } else {
                val top = layoutOffset
                val bottom = top + getTotalHeight(child)
                intArrayOf(left, right, top, bottom)
            }
        }
        layoutDecoratedWithMargins(child, left, top, right, bottom)
        // Consecutive items overlap by half their size plus the configured offset
        layoutOffset += if (direction == DIRECTION_START) {
            -(getTotalSize(child) / 2 + offset)
        } else {
            getTotalSize(child) / 2 + offset
        }
    }

    private fun recycleInvisibleViews(dy: Int, recycler: RecyclerView.Recycler) {
        if (childCount == 0 || dy == 0) {
            return
        }
        // Positive dy moves content toward the start, so children leave from the front (index 0);
        // negative dy drops them from the back.
        if (dy > 0) {
            collectLeadingViews()
        } else {
            collectTrailingViews()
        }
        recycleCollectedViews(recycler)
    }

    private fun collectLeadingViews() {
        for (i in 0 until childCount) {
            val child = getChildAt(i)!!
            // Stops at the first child still reaching past the start padding; children beyond it
            // are kept.
            if (getChildEnd(child) > getStartPadding()) break
            viewsToRecycle.add(child)
        }
    }

    private fun collectTrailingViews() {
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)!!
            // Stops at the first child that still starts before the end edge.
            if (getChildStart(child) < getEndEdge()) break
            viewsToRecycle.add(child)
        }
    }

    private fun recycleCollectedViews(recycler: RecyclerView.Recycler) {
        for (view in viewsToRecycle) {
            removeAndRecycleView(view, recycler)
        }
        viewsToRecycle.clear()
    }

    private fun logChildPositions() {
        val sb = StringBuilder()
        for (i in 0 until childCount) {
            val pos = getPosition(getChildAt(i)!!)
            sb.append(pos).append(",")
        }
        logDebug("child position == $sb")
    }

    /**
     * Every message, including each fill's child position list, goes to the error log level under
     * this tag.
     */
    private fun logDebug(msg: String) {
        Log.e("StackLayoutManager", msg)
    }

    companion object {
        private const val DIRECTION_START = -1
        private const val DIRECTION_END = 1
    }
}
