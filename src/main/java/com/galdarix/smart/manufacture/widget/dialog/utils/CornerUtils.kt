/*
 * Builds a rounded watermark drawable from the stored login id and full name. The drawable has one
 * text line, "id name", when a name is present, and no text otherwise.
 */
package com.galdarix.smart.manufacture.widget.dialog.utils

import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.widget.WaterMarkBgView

object CornerUtils {
    fun createWatermarkBackground(context: FragmentActivity,cornerradius:Float): Drawable {
        val studentId=PreferenceUtil.suserLoginId
        val studentName=PreferenceUtil.sfullname
        val mDisplayDatas = ArrayList<String>()
        // For example, id "1001" and name "Lin" give the line "1001 Lin".
        if (studentName!=null&&!TextUtils.isEmpty(studentName)) {
            mDisplayDatas.add("$studentId $studentName")
        }
        val bgDrawable = WaterMarkBgView(
            context,
            mDisplayDatas,
            -10, 14
        )
        bgDrawable.cornerRadius=cornerradius
        return bgDrawable
    }
}
