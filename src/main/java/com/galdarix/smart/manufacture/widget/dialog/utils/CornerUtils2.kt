/*
 * Builds a rounded watermark drawable in the same way as CornerUtils, but backed by
 * WaterMarkBgView2 instead.
 */
package com.galdarix.smart.manufacture.widget.dialog.utils

import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.widget.WaterMarkBgView2

object CornerUtils2 {
    fun createWatermarkBackground(context: FragmentActivity,cornerradius:Float): Drawable {
        val studentId=PreferenceUtil.suserLoginId
        val studentName=PreferenceUtil.sfullname
        val mDisplayDatas = ArrayList<String>()
        // TextUtils.isEmpty returns true for null as well as for "", so a missing name leaves the
        // list empty here too.
        if (!TextUtils.isEmpty(studentName)) {
            mDisplayDatas.add("$studentId $studentName")
        }
        val bgDrawable = WaterMarkBgView2(
            context,
            mDisplayDatas,
            -10, 14
        )
        bgDrawable.cornerRadius=cornerradius
        return bgDrawable
    }
}
