/*
 * Reports the user's choice to the optional block, true for update and false for cancel, and
 * dismisses the dialog after either button.
 */
package com.galdarix.smart.manufacture.widget.dialog

import android.app.Activity

open class DialogVersion(context: Activity, title: String, content: String,private val block: ((ifUpdate:Boolean) -> Unit)?) :
    DialogVer(context,title, content) {
    override fun setupListeners() {
        getUpgradeButton()?.setOnClickListener {
            block?.invoke(true)
            dismiss()
        }
        getCancelButton()?.setOnClickListener {
            block?.invoke(false)
            dismiss()
        }
    }
}
