/*
 * Announcement dialog that records a tracking event when its listeners are set up. Tapping the OK
 * view passes true to the optional callback and then dismisses the dialog.
 */
package com.galdarix.smart.manufacture.widget.dialog

import androidx.fragment.app.FragmentActivity
import com.galdarix.mainlib.utils.AppTrackEvent

open class DialogAn(context: FragmentActivity?,title :String,content:String,displayTime:Long,cur:Int,total:Int,private var callback: ((Boolean) -> Unit)?) : DialogAnn(context,title,content,displayTime,cur,total) {

    override fun setupListeners() {
        val appTrackEvent = AppTrackEvent.instance
        appTrackEvent.trackEvent("Aovae0wP_GTMS0005")
        tvOk?.setOnClickListener {
            callback?.invoke(true)
            dismiss()
        }
    }

    /**
     * Replaces the callback. Passing null makes an OK tap only dismiss the dialog.
     */
    fun setCallback(callback: ((Boolean) -> Unit)?) {
        this.callback = callback
    }

}
