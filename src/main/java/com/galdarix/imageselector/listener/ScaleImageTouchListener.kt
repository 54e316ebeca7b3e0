/*
 * Turns touches on an ImageView into dragging and pinch-zooming by editing its image matrix. A
 * first finger starts DRAG from the view's current matrix. A second finger more than 10 px away
 * switches to ZOOM, and lifting fingers drops back to DRAG or NONE. matrix holds the base of a
 * drag and savedMatrix the matrix being shown. currentScale tracks the total zoom, which stays
 * between SCALE_MIN and SCALE_MAX.
 */
package com.galdarix.imageselector.listener

import android.graphics.Matrix
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.galdarix.baselib.utils.LogUtil
import kotlin.math.sqrt

class ScaleImageTouchListener : View.OnTouchListener {
    companion object{
        const val DRAG = 1
        const val ZOOM = 2
        const val NONE = -1
        const val SCALE_NORMAL = 1f
        const val SCALE_MIN = SCALE_NORMAL * 0.3f
        const val SCALE_MAX = SCALE_NORMAL * 10.0f
    }
    private var mode = NONE
    private var startPoint = PointF()
    private val savedMatrix = Matrix()
    private val matrix = Matrix()
    private var midPoint: PointF? = null
    private var oldDistance = 0f
    /**
     * Never reset, so a later gesture continues from the clamped zoom left by earlier ones.
     */
    private var currentScale = SCALE_NORMAL
    /**
     * Uses only pointers 0 and 1; any further finger is ignored.
     */
    private fun spacing(event: MotionEvent): Float {
        var x = event.getX(1) - event.getX(0)
        var y = event.getY(1) - event.getY(0)
        return sqrt((x * x + y * y).toDouble()).toFloat()
    }

    private fun calcMidPoint(event: MotionEvent): PointF {
        return PointF(
            (event.getX(1) + event.getX(0)) / 2,
            (event.getY(1) + event.getY(0)) / 2
        )
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.getAction() and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                LogUtil.logFormat("*******************ACTION_TEST= ACTION_DWON**********************")
                mode = DRAG
                if (v is ImageView) {
                    // The drag base is copied from the view, so a drag continues from whatever
                    // matrix is showing, including one set outside this listener.
                    matrix.set((v as ImageView).getImageMatrix())
                }
                startPoint.set(event.getX(), event.getY())
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                LogUtil.logFormat("*******************ACTION_TEST = ACTION_POINTER_DOWN**********************")
                oldDistance = spacing(event)
                // Below 10 px the fingers are too close for a stable ratio, so zoom does not start
                // and the pivot and the saved matrix are not set.
                if (oldDistance > 10f) {
                    mode = ZOOM
                    midPoint = calcMidPoint(event)
                    if (v is ImageView) {
                        savedMatrix.set((v as ImageView).getImageMatrix())
                    } else
                        return true
                } else
                    return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (mode == DRAG) {
                    // The offset is measured from the gesture's start point and applied to the
                    // base matrix, so each frame recomputes the full offset instead of stacking
                    // small steps.
                    var ax = event.getX() - startPoint.x
                    var ay = event.getY() - startPoint.y
                    savedMatrix.set(matrix)
                    savedMatrix.postTranslate(ax, ay)
                    if (v is ImageView) (v as ImageView).setImageMatrix(savedMatrix)
                    return true
                } else if (mode == ZOOM) {
                    var newDistance = spacing(event)
                    if (newDistance > 10f) {
                        // Each step scales by the ratio to the previous spacing. Example: at
                        // currentScale 8, a ratio of 1.5 would give 12, so the total is clamped to
                        // 10 and the step becomes 10 / 8 = 1.25.
                        var scale = (newDistance / oldDistance)
                        val lastScale = currentScale
                        currentScale *= scale
                        if (currentScale > SCALE_MAX) {
                            currentScale = SCALE_MAX
                            scale = SCALE_MAX / lastScale
                        } else if (currentScale < SCALE_MIN) {
                            currentScale = SCALE_MIN
                            scale = SCALE_MIN / lastScale
                        }
                        savedMatrix.postScale(scale, scale, midPoint!!.x, midPoint!!.y)
                        if (v is ImageView) (v as ImageView).setImageMatrix(savedMatrix)
                        // The spacing and pivot follow the fingers, so the next step is relative
                        // to this frame.
                        oldDistance = newDistance
                        midPoint = calcMidPoint(event)
                        return true
                    } else
                        return true
                } else
                    return true
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // The count still includes the finger being lifted, so i is the number of fingers
                // that stay down.
                var i: Int = event.getPointerCount() - 1
                if (i >= 2) {
                    mode = ZOOM
                    if (v is ImageView) {
                        val imageView = v as ImageView
                        savedMatrix.set(imageView.getImageMatrix())
                    }
                    return true
                } else if (i <= 0) {
                    mode = NONE
                    return true
                } else {
                    mode = DRAG
                    // With one finger left, the drag restarts from that finger: if the lifted
                    // pointer had index 0, the remaining one is index 1, otherwise index 0. The
                    // base matrix is rebased so the image does not jump.
                    startPoint.set(
                        event.getX(if (event.getActionIndex() == 0) 1 else 0),
                        event.getY(if (event.getActionIndex() == 0) 1 else 0)
                    )
                    if (v is ImageView) {
                        val imageView = v as ImageView
                        matrix.set(imageView.getImageMatrix())
                    }
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> mode = NONE
        }
        // Returning true consumes every event, so the view's own touch handling never receives
        // them.
        return true
    }

}
