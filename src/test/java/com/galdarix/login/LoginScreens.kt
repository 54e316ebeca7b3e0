package com.galdarix.login

import android.app.Activity
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Small shared steps of the login-area tests: wait for the stub server's answer, reach a screen's binding. */
object LoginScreens {

    /** Idles the main looper until the condition holds (answers arrive on OkHttp/Rx threads), up to 5 s. */
    fun waitUntil(condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return condition()
    }

    /** The screen's binding, held in a private field. */
    @Suppress("UNCHECKED_CAST")
    fun <T> binding(activity: Any, field: String): T {
        val declared = generateSequence<Class<*>>(activity.javaClass) { it.superclass }
            .first { klass -> klass.declaredFields.any { it.name == field } }.getDeclaredField(field)
        declared.isAccessible = true
        return declared.get(activity) as T
    }

    /** The text of the last toast shown, or null. */
    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()
}
