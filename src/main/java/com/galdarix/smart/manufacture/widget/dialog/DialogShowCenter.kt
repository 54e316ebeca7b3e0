/*
 * Builds a centred dialog that shows a given string as its title, with a back button and a stay
 * button. The first showDialog call inflates the layout and configures the window, but it does not
 * show the dialog. Later showDialog calls and showExisting only show the dialog that is already
 * cached. Back forwards to the listener set beforehand. Stay dismisses the dialog but keeps it
 * cached, so it can be shown again.
 */
package com.galdarix.smart.manufacture.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.galdarix.mainlib.utils.ktx.getLanguage
import com.galdarix.smart.manufacture.R

class DialogShowCenter {
    private var dialog: Dialog? = null
    private var view: View? = null
    /**
     * This stays null until setBottomClickListener is called, and while it is null a tap on back
     * does nothing.
     */
    private var listener:OnBottomClickListener?=null
    /**
     * getLanguage runs only when languageBean is first read, which happens while the dialog is
     * being built.
     */
    private val languageLazy = lazy { getLanguage() }
    private val languageBean by languageLazy
    /**
     * Returns this so that calls can be chained, for example
     * DialogShowCenter().setBottomClickListener(l).showDialog(activity, text).
     */
    fun setBottomClickListener(listener: OnBottomClickListener):DialogShowCenter{
        this.listener=listener
        return this

    }
   @SuppressLint("SetTextI18n")
    public fun showDialog(activity: Activity,tel:String): DialogShowCenter {
        // If the activity is finishing and no dialog exists yet, the else branch runs, and
        // dialog?.show() has nothing to show.
        if (dialog == null && !activity.isFinishing) {
            dialog = Dialog(activity, R.style.dialogTransparent)
            val orientation: Int =
                if (activity.resources != null) activity.resources!!.configuration.orientation else 0
            //其中，ORIENTATION_LANDSCAPE表示横屏；ORIENTATION_PORTRAIT表示竖屏
            view = if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                LayoutInflater.from(activity).inflate(R.layout.dialog_show_center, null)
            } else {
                LayoutInflater.from(activity).inflate(R.layout.dialog_show_center, null)
            }
            val tvTitle = view?.findViewById<TextView>(R.id.tv_two_title)
            val tvBack = view?.findViewById<TextView>(R.id.tv_back)
            val tvStay = view?.findViewById<TextView>(R.id.tv_stay)
            // If the bean is null, both buttons keep the texts set in the layout.
            languageBean?.let {
                tvBack?.text = languageBean?.gtM_back
                tvStay?.text = languageBean?.gtM_stay
            }
            tvTitle?.text = tel
            tvBack?.setOnClickListener {
                listener?.back()
            }
           tvStay?.setOnClickListener {
                dialog!!.dismiss()
            }
                //该方法为：阻止从触摸外部取消对话框的状态改变的监听
                // 换个角度理解，也就是说，点击外部的话，Dialog是不会自动dismiss的
            dialog!!.setCanceledOnTouchOutside(false)

            if (view != null) {
                //为Dialog设置布局
                dialog!!.setContentView(view!!)
            }
            //设置用户能否通过按下BACK键来取消Dialog窗口默认为true。
                // 该取消不是指的Dialog消失，而是指Dialog取消显示了
                // 但是如果调用了DialogInterface.dismiss()虽然Dialog还是能正常dismiss
            dialog!!.setCancelable(true)

            val dialogWindow = dialog!!.window
            //该方法为：设置对话框窗口的重力位
                // 如果设定CENTER表示居中
            dialogWindow!!.setGravity(Gravity.CENTER)

            val dm: DisplayMetrics = activity.resources.displayMetrics
            // The window is as wide as the screen in pixels, and the decor view then takes 150 px
            // off each side; on a 1080 px wide screen that leaves 780 px for the content.
            val width = dm.widthPixels

            /*setPadding():该方法基本属性为设置视图内的填充空间，当前填充的空间，
                             其中left，top表示当前视图的左上角，right，bottom表示在右下角填充的空间*/
            dialog!!.window!!.decorView.setPadding(150, 0, 150, 0)

            //初始化一个WindowManager.LayoutParams类型的变量
            val lp = dialog!!.window!!.attributes
            //将Dialog的宽度设置为全屏
            lp.width = width

            //高度设置为包裹内容。原来还可以这样，哈哈
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT

            /*最后将属性设置给窗体。
                其实这里还有很多属性可以设置的。例如：windowAnimations。在此略过不表*/
            dialog!!.window!!.attributes = lp
        }else {
            // The tel argument is ignored here, so the cached dialog keeps the title from the
            // first call.
            dialog?.show()
        }
        return this
    }

    /**
     * Does nothing until showDialog has created the dialog.
     */
    public fun showExisting() {
            dialog?.show()
    }

    /**
     * The back callback does not dismiss the dialog; closing it is left to the implementer.
     */
    interface OnBottomClickListener{
        fun back()
    }
}
