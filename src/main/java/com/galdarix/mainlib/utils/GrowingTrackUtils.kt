package com.galdarix.mainlib.utils

import org.json.JSONObject

/**
 * 自定义事件埋点: sends the event with the JSON object's values (as strings) as its parameters.
 */
object GrowingTrackUtils {

    @JvmStatic
    fun trackEvent(eventId: String, attributes: JSONObject) {
        QuickTrackingUtils.trackEventObject(eventId, attributes.toJsonMap())
    }
}
