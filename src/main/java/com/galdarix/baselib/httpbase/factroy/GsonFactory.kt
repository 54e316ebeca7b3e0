/*
 * Builds a Gson that writes null fields into JSON instead of omitting them.
 */
package com.galdarix.baselib.httpbase.factroy

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonFactory {
    @JvmStatic
    fun createGson(): Gson {
        return GsonBuilder().serializeNulls().create()
    }
}
