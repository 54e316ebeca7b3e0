/*
 * Builds an update prompt with a title, a scrollable content line and cancel and update buttons.
 * The context must be a FragmentActivity. createView fills in the labels, from the language bean
 * when it is available or from string resources otherwise, and sets a rounded watermark
 * background. It exposes the buttons through getters so a subclass can attach handlers.
 */
package com.galdarix.smart.manufacture.widget.dialog

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galdarix.mainlib.utils.ktx.getLanguage
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.widget.dialog.utils.CornerUtils
import com.galdarix.smart.manufacture.widget.dialog.widget.base.BaseDialog

abstract class DialogVer(context: Context, private var title:String, private var content:String) : BaseDialog<DialogVer?>(context) {
    private var dltv_cancel: TextView? = null
    private var dltv_upt: TextView? = null
    private var dltv_title: TextView? = null
    private var dltv_content: TextView? = null
    private val languageLazy = lazy { getLanguage() }
    private val languageBean by languageLazy

    override fun createView(): View? {
        widthScale(0.7f)
        val inflate: View = View.inflate(mContext, R.layout.dialog_ver, null)
        dltv_title=inflate.findViewById<TextView>(R.id.tv_one_title)
        dltv_content=inflate.findViewById<TextView>(R.id.tv_one_content)
        dltv_content?.movementMethod= ScrollingMovementMethod.getInstance() // 设置文字滚动
        dltv_upt=inflate.findViewById<TextView>(R.id.tv_upt)
        dltv_cancel=inflate.findViewById<TextView>(R.id.tv_cancel)
        dltv_title?.text=this.title
        // When the bean is null, the version texts come from string resources and both buttons
        // keep their layout texts.
        if (languageBean!=null){
            detectedVersion=languageBean!!.gtM_detectedTheLatestVersion
            newFeatures=languageBean!!.gtM_updatedToExperienceNewFeatures
            dltv_cancel?.text=languageBean!!.gtM_cancel
            dltv_upt?.text=languageBean!!.gtM_update
        }else{
            detectedVersion=activity?.getString(R.string.detected_version)
            newFeatures=activity?.getString(R.string.new_features)
        }
        // For example, with detectedVersion "Latest", content "2.1" and newFeatures "update now",
        // the text reads "Latest: 2.1,update now".
        dltv_content?.text="$detectedVersion: $content,$newFeatures"

        inflate.background=activity?.let { CornerUtils.createWatermarkBackground(it, dp2px(10f)) }

        return inflate
    }
    /**
     * This is declared above the init block, so its null initializer runs first and the cast in
     * init is not overwritten.
     */
    private var activity:FragmentActivity?=null
    private var detectedVersion:String?=null
    private var newFeatures:String?=null

    init {
       // A Context that is not a FragmentActivity makes this cast throw ClassCastException during
       // construction.
       activity=context as FragmentActivity

    }


    /**
     * Both getters return null until createView has run.
     */
    fun getCancelButton(): TextView?{
      return dltv_cancel
    }
    fun getUpgradeButton(): TextView?{
        return dltv_upt
    }
}
