/*
 * Stay/back dialog built on DialogOne. Stay passes true and back passes false to the optional
 * callback, and each then dismisses the dialog.
 */
package com.galdarix.smart.manufacture.widget.dialog

import androidx.fragment.app.FragmentActivity

open class DialogDriver(context: FragmentActivity?,content : String,isPerms:Boolean,private val callRTback: ((Boolean) -> Unit)?) : DialogOne(context,content,isPerms){

    override fun setupListeners() {
        tvStay?.setOnClickListener {
            callRTback?.invoke(true)
            dismiss()
        }
        tvBack?.setOnClickListener {
            callRTback?.invoke(false)
            dismiss()
        }
    }
}
