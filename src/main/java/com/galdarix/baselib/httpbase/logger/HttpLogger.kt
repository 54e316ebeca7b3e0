/*
 * Gathers OkHttp logging lines into one buffer and pretty-prints lines that look like a JSON
 * object or array. The whole exchange is then emitted as a single log message once the response
 * end marker arrives.
 */
package com.galdarix.baselib.httpbase.logger

import com.galdarix.baselib.utils.JsonUtil
import com.galdarix.baselib.utils.LogUtil
import okhttp3.logging.HttpLoggingInterceptor

internal class HttpLogger : HttpLoggingInterceptor.Logger {
    private var buffer = StringBuffer()
    override fun log(message: String) {
        var message = message
        if (message.startsWith("{") && message.endsWith("}") ||
            message.startsWith("[") && message.endsWith("]")
        ) {
            message = JsonUtil.formatJson(message)
        }
        buffer.append(message.trim())
        buffer.append("\n")
        if (message.startsWith("<-- END HTTP")) {
            LogUtil.logMessage(buffer.toString())
            buffer.setLength(0)
            // After clearing, the next exchange's text starts with an empty line.
            buffer.append("")
            buffer.append("\n")
        }
    }
}
