package com.galdarix.mainlib.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Formats the server's time strings ("yyyy-MM-dd HH:mm:ss") for display.
 */
object ConvertTime {
    const val TIME_PATTERN = "yyyy-MM-dd HH:mm"
    private const val DATE_PATTERN = "yyyy-MM-dd"
    private const val SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss"

    /**
     * The date part, e.g. "2024-05-01". A string in another form is returned as it is.
     */
    @JvmStatic
    fun formatDate(time: String?): String {
        return formatTime(time, DATE_PATTERN)
    }

    /**
     * The time in the given pattern (TIME_PATTERN when none is given). Null gives "", and a string
     * in another form is returned as it is.
     */
    @JvmStatic
    @JvmOverloads
    fun formatTime(time: String?, pattern: String = TIME_PATTERN): String {
        if (time.isNullOrEmpty()) return ""
        return try {
            val date = SimpleDateFormat(SERVER_PATTERN, Locale.getDefault()).parse(time)
            if (date == null) time else SimpleDateFormat(pattern, Locale.getDefault()).format(date)
        } catch (e: ParseException) {
            time
        }
    }
}
