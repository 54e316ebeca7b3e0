/*
 * Drives the countdown on a dialog's confirm button. Each tick from an interval stream either
 * shows the seconds left or, once the tick count reaches delay, stops the stream and re-enables
 * the button.
 */
package com.galdarix.smart.manufacture.dialog

import android.widget.TextView
import com.galdarix.smart.manufacture.R
import io.reactivex.rxjava3.functions.Consumer

class CountdownConsumer(
    private val delay: Int,
    private val dialog: NonNoticeDialog,
    private val tvNoted: TextView
) :
    Consumer<Long> {
    @Throws(Throwable::class)
    override fun accept(seconds: Long) {
        // With delay 5, ticks 0 to 4 show 4 down to 0, and tick 5 ends the countdown.
        if (seconds >= delay) {
            // 倒计时结束，恢复按钮状态
            dialog.cancelCountdown()
            tvNoted.text = dialog.resources.getString(R.string.txt_noted)
            tvNoted.isEnabled = true
        } else {
            // 更新倒计时显示
            tvNoted.text =
                dialog.resources.getString(R.string.txt_noted_timer, (delay - seconds - 1).toString())
        }
    }
}
