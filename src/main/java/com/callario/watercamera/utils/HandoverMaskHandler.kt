/*
 * Holds six watermark text entries for an activity (address, id, name, date, line and time) and
 * lets callers fill in or move each one. All six are built once in the constructor with empty text
 * and sizes and offsets read from dimension resources, then gathered into maskList. Each setter
 * changes its own entry in place, so whoever reads maskList sees the new values without fetching
 * the list again. A setter always replaces the text, but it keeps the default for any numeric
 * argument at or below 0.1.
 */
package com.callario.watercamera.utils

import androidx.appcompat.app.AppCompatActivity
import com.callario.watercamera.R

class HandoverMaskHandler(private val activity: AppCompatActivity) {

    /**
     * These lateinit entries are all assigned in initMasks, which runs from init, so every setter
     * can use them without an initialization check.
     */
    private lateinit var timeMaskVO: WaterMaskVO
    private lateinit var lineMaskVO: WaterMaskVO
    private lateinit var dateMaskVO: WaterMaskVO
    private lateinit var idMaskVO: WaterMaskVO
    private lateinit var addressMaskVO: WaterMaskVO
    private lateinit var nameMaskVO: WaterMaskVO
    /**
     * Holds the same objects as the six fields, not copies, in this order: address, id, name,
     * date, line, time.
     */
    val maskList: ArrayList<WaterMaskVO> = ArrayList()

    init {
        initMasks(activity)
    }

    /**
     * getDimension returns pixel values already scaled for the device density, so the defaults
     * follow screen density without further conversion.
     */
    private fun initMasks(context: AppCompatActivity) {
        val resource = context.resources

        // The time entry takes the text_size_26sp resource, while the other five entries take
        // text_size_12sp.
        timeMaskVO = WaterMaskVO(
            "",
            resource.getDimension(R.dimen.text_size_26sp),
            resource.getDimension(R.dimen.common10dp),
            resource.getDimension(R.dimen.common145dp),
            0f
        )

        dateMaskVO = WaterMaskVO(
            "",
            resource.getDimension(R.dimen.text_size_12sp),
            resource.getDimension(R.dimen.common12dp),
            resource.getDimension(R.dimen.common145dp),
            0f
        )

        nameMaskVO = WaterMaskVO(
            "",
            resource.getDimension(R.dimen.text_size_12sp),
            resource.getDimension(R.dimen.common12dp),
            resource.getDimension(R.dimen.common130dp),
            0f
        )

        addressMaskVO = WaterMaskVO(
            "",
            resource.getDimension(R.dimen.text_size_12sp),
            resource.getDimension(R.dimen.common12dp),
            resource.getDimension(R.dimen.common100dp),
            0f
        )

        idMaskVO = WaterMaskVO(
            "",
            resource.getDimension(R.dimen.text_size_12sp),
            resource.getDimension(R.dimen.common12dp),
            resource.getDimension(R.dimen.common115dp),
            0f
        )
        // The line entry starts from exactly the same resources as the id entry, so the two
        // overlap until a setter moves one of them.
        lineMaskVO = WaterMaskVO(
            "",
            resource.getDimension(R.dimen.text_size_12sp),
            resource.getDimension(R.dimen.common12dp),
            resource.getDimension(R.dimen.common115dp),
            0f
        )
        // The order of these adds fixes the index of each entry, so code that reads maskList by
        // position depends on it.
        maskList.add(addressMaskVO)
        maskList.add(idMaskVO)
        maskList.add(nameMaskVO)
        maskList.add(dateMaskVO)
        maskList.add(lineMaskVO)
        maskList.add(timeMaskVO)
    }


    /**
     * A numeric argument is applied only when it is above 0.1, so 0 or a negative value means keep
     * the current value; for example setAddress("x", 0f, 20f, 0f, 0f) changes only the text and
     * mLeft.
     */
    fun setAddress(
        addressStr: String,
        textSize: Float,
        left: Float,
        bottom: Float,
        width: Float
    ) {

        addressMaskVO.let {
            it.text = addressStr
            if (textSize > 0.1f) {
                it.textSize = textSize
            }
            if (left > 0.1f) {
                it.mLeft = left
            }
            if (bottom > 0.1f) {
                it.mBottom = bottom
            }
            if (width > 0.1f) {
                it.mWidth = width
            }
        }
    }

    fun setDate(
        dateStr: String,
        textSize: Float,
        left: Float,
        bottom: Float,
        width: Float
    ) {

        dateMaskVO.let {
            it.text = dateStr
            if (textSize > 0.1f) {
                it.textSize = textSize
            }
            if (left > 0.1f) {
                it.mLeft = left
            }
            if (bottom > 0.1f) {
                it.mBottom = bottom
            }
            if (width > 0.1f) {
                it.mWidth = width
            }
        }
    }

    /**
     * The text passed in goes into the id entry, and the same 0.1 threshold applies to the numeric
     * arguments.
     */
    fun setId(
        dateStr: String,
        textSize: Float,
        left: Float,
        bottom: Float,
        width: Float
    ) {

        idMaskVO.let {
            it.text = dateStr
            if (textSize > 0.1f) {
                it.textSize = textSize
            }
            if (left > 0.1f) {
                it.mLeft = left
            }
            if (bottom > 0.1f) {
                it.mBottom = bottom
            }
            if (width > 0.1f) {
                it.mWidth = width
            }
        }
    }

    fun setLine(
        timeStr: String,
        textSize: Float,
        left: Float,
        bottom: Float,
        width: Float
    ) {

        // timeStr becomes the text of the line entry.
        lineMaskVO.let {
            it.text = timeStr
            if (textSize > 0.1f) {
                it.textSize = textSize
            }
            if (left > 0.1f) {
                it.mLeft = left
            }
            if (bottom > 0.1f) {
                it.mBottom = bottom
            }
            if (width > 0.1f) {
                it.mWidth = width
            }
        }
    }

    fun setName(
        name: String,
        textSize: Float,
        left: Float,
        bottom: Float,
        width: Float
    ) {

        nameMaskVO.let {
            it.text = name
            if (textSize > 0.1f) {
                it.textSize = textSize
            }
            if (left > 0.1f) {
                it.mLeft = left
            }
            if (bottom > 0.1f) {
                it.mBottom = bottom
            }
            if (width > 0.1f) {
                it.mWidth = width
            }
        }
    }

    /**
     * Updates the time entry, which is the one created with the larger default text size.
     */
    fun setTime(
        timeStr: String,
        textSize: Float,
        left: Float,
        bottom: Float,
        width: Float
    ) {

        timeMaskVO.let {
            it.text = timeStr
            if (textSize > 0.1f) {
                it.textSize = textSize
            }
            if (left > 0.1f) {
                it.mLeft = left
            }
            if (bottom > 0.1f) {
                it.mBottom = bottom
            }
            if (width > 0.1f) {
                it.mWidth = width
            }
        }
    }

}
