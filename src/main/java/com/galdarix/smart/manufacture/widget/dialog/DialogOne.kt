/*
 * Base two-button dialog that shows a message as its title and labels the buttons from the
 * localized language data. createView picks a landscape or portrait layout, looks up the views,
 * chooses labels from isPerms and the message content, and applies a rounded background.
 * Subclasses attach clicks through tvStay and tvBack.
 */
package com.galdarix.smart.manufacture.widget.dialog

import android.content.res.Configuration
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galdarix.mainlib.bean.LanguageDataBean
import com.galdarix.mainlib.utils.ktx.getLanguage
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.widget.dialog.utils.CornerUtils
import com.galdarix.smart.manufacture.widget.dialog.widget.base.BaseDialog

abstract class DialogOne(context: FragmentActivity?, private val content: String, private val isPerms:Boolean) : BaseDialog<DialogOne>(context) {
    private var tvTitle : TextView? = null
    var tvStay : TextView? = null
        private set
    var tvBack : TextView? = null
        private set
    private var contentView : View? = null

    private var activity : FragmentActivity? = context
    /**
     * Lazy, so getLanguage runs at most once per dialog, first inside createView. A null result
     * sets null texts, which blank the button labels.
     */
    private val languageData: LanguageDataBean? by lazy { loadLanguageData() }

    private fun loadLanguageData(): LanguageDataBean? {
        return getLanguage()
    }

    override fun createView(): View? {
        heightScale(0.7f)
        // Any orientation other than these two leaves contentView null, so no views are found and
        // createView returns null.
        when (activity?.resources?.configuration?.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                // 横屏模式，加载横屏布局
                contentView = View.inflate(mContext, R.layout.dialog_two_land, null)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                // 竖屏模式，加载竖屏布局
                contentView = View.inflate(mContext, R.layout.dialog_two, null)
            }
        }
        tvTitle = contentView?.findViewById(R.id.tv_two_title)
        tvStay = contentView?.findViewById(R.id.tv_stay)
        tvBack = contentView?.findViewById(R.id.tv_back)
        // In the isPerms case, back reads cancel. Confirm reads save when the message contains the
        // clear-cache phrase and ok otherwise, including when that phrase is null.
        if(isPerms){
            tvBack?.text = languageData?.gtM_cancel
            if(languageData?.gtM_clearCache!=null){
                if(content.contains(languageData?.gtM_clearCache!!)){
                    tvStay?.text = languageData?.gtM_save
                }
                else{
                    tvStay?.text = languageData?.gtM_ok
                }
            }
            else{
                tvStay?.text = languageData?.gtM_ok
            }
        }
        else{
            tvStay?.text = languageData?.gtM_stay
            tvBack?.text = languageData?.gtM_back
        }
        tvTitle?.text = content
        // Same rounded background approach as the announcement dialog, but with 10dp corners.
        val backgroundDrawable = activity?.let { CornerUtils.createWatermarkBackground(it,dp2px(10f)) }
        contentView?.setBackgroundDrawable(backgroundDrawable)
        return contentView
    }
}
