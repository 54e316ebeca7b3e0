/*
 * Time-zone helpers built on java.util.TimeZone and SimpleDateFormat: they resolve a zone from an
 * optional ID, render the current GMT offset, convert between timestamps and strings, and log zone
 * details. Throughout, a null or empty ID means the device default zone, through getTimeZone.
 * TimeZoneReceiver handles the system time-zone-changed broadcast: it logs the new zone and passes
 * its ID to the one registered OnTimeZoneChangeListener, if there is one. getTimeZoneId returns
 * cachedTimeZoneId when it is set and otherwise the default zone's ID.
 */
package com.galdarix.mainlib.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.galdarix.baselib.utils.LogUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.abs

object TimeZoneUtils {

    /**
     * Lazily resolves to the object's simple class name, which is used as the log tag.
     */
    private val tagLazy = lazy { javaClass.simpleName }

    /**
     * The receiver instance is created only on first access.
     */
    private val receiverLazy = lazy {
        TimeZoneReceiver()
    }

    private val tag: String by tagLazy


    /**
     * While this is null, getTimeZoneId reports the device default zone instead.
     */
    private var cachedTimeZoneId: String? = null

    /**
     * There is only one slot, so at most one listener is held; while it is null, zone changes are
     * only logged.
     */
    private var listener: OnTimeZoneChangeListener? = null


    /**
     * 计算GMT偏移量（如 GMT+8、GMT+5:30、GMT-3:30）
     */
    @JvmStatic
    fun formatGmtOffset(timeZoneId: String? = null): String {
        // The offset is read at the current instant, so daylight saving is included; rawOffset is
        // not used here.
        val offset = getTimeZone(timeZoneId).getOffset(System.currentTimeMillis())
        return buildString {
            append("GMT")
            // 非负偏移量添加"+"前缀，负数自带"-"
            if (offset >= 0) append("+")
            // Integer division truncates toward zero, so the hour part keeps the offset's sign and
            // the remainder is made positive. Example: -3:30 is -12600000 ms, which is -210
            // minutes, giving hours -3 and remainder 30, so "GMT-3:30"; +5:30 gives 330 minutes
            // and "GMT+5:30".
            val offsetMinutes = offset / 1000 / 60
            append(offsetMinutes / 60)
            val offsetSeconds = abs(offsetMinutes % 60)
            // Whole-hour offsets such as GMT+8 get no ":mm" suffix.
            if (offsetSeconds > 0) {
                append(":")
                append(offsetSeconds)
            }
        }
    }


    /**
     * 获取当前时区的偏移量（分钟），北京时间为480 分钟（+8小时）
     */
    @JvmStatic
    fun getCurrentOffsetMinutes(): Int {
        // Uses getTimeZoneId, so a cached ID wins over the device default; for example, +5:30
        // gives 19800000 / 60000 = 330.
        return getTimeZone(getTimeZoneId()).getOffset(System.currentTimeMillis()) / (60 * 1000)
    }

    /**
     * 如果时区ID不存在，会返回GMT时区。
     */
    @JvmStatic
    fun getTimeZone(timeZoneId: String?): TimeZone =
        // 为空时获取设备默认时区
        if (timeZoneId.isNullOrEmpty()) TimeZone.getDefault() else TimeZone.getTimeZone(timeZoneId)

    /**
     * 打印时区信息
     */
    private fun logTimeZoneInfo(timeZoneId: String?) {
        // 为空时获取设备默认时区
        val timeZone = getTimeZone(timeZoneId)
        val id = timeZone.id
        val displayName = timeZone.displayName
        //时区名称缩写
        val shortDisplayName = timeZone.getDisplayName(false, TimeZone.SHORT)
        // 获取时区相对于UTC的偏移量（毫秒）
        val rawOffset = timeZone.rawOffset
        // Passing time 0 makes formatTime use the current moment, so the log shows the zone's
        // present local time.
        val builder = StringBuilder().apply {
            append("时区ID = $id")
            append(",时区名称 = $displayName")
            append(",时区名称缩写 = $shortDisplayName")
            append(",时区相对UTC的偏移量 = $rawOffset")
            append(",时分 = ${formatTime(id, 0, "HH:mm")}")
            append(",年月日 = ${formatTime(id, 0, "yyyy-MM-dd HH:mm")}")
        }
        LogUtil.logFormat(tag, builder.toString())
    }


    /**
     * 将时间字符串解析为时间戳
     */
    @JvmStatic
    fun parseTime(
        timeStr: String, timeZoneId: String = "Asia/Shanghai", pattern: String = "yyyy-MM-dd HH:mm"
    ): Long {
        val timeZone = getTimeZone(timeZoneId)
        // A null parse result becomes 0, while text that does not match the pattern throws
        // ParseException. When no zone is given, the default is Asia/Shanghai, not the device
        // zone.
        return SimpleDateFormat(pattern).apply { this.timeZone = timeZone }.parse(timeStr)?.time
            ?: 0
    }


    /**
     * 将时间戳格式化为时间，时间戳为0时取当前时间
     */
    @JvmStatic
    fun formatTime(timeZoneId: String?, time: Long, pattern: String?): String {
        val timeZone = getTimeZone(timeZoneId)
        val calendar = Calendar.getInstance(timeZone)
        // The calendar's time is used only when time is 0, to get the current moment; any other
        // value is read as epoch milliseconds.
        return SimpleDateFormat(pattern).apply { this.timeZone = timeZone }
            .format(if (time == 0L) calendar.time else Date(time))
    }


    /**
     * 时区变更广播接收器
     */
    class TimeZoneReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any other action delivered to this receiver is ignored.
            if (intent.action == "android.intent.action.TIMEZONE_CHANGED") {
                // If the extra is missing, null is passed on and logTimeZoneInfo falls back to the
                // device default zone.
                val timeZone = intent.getStringExtra("time-zone")
                LogUtil.logFormat(tag, "变更后的时区 timeZone = $timeZone")
                logTimeZoneInfo(timeZone)
                listener?.onChange(timeZone)
            }
        }
    }

    fun getTimeZoneId(): String {
        return cachedTimeZoneId ?: getTimeZone(null).id
    }

    interface OnTimeZoneChangeListener {
        fun onChange(timeZone: String?)
    }
}
