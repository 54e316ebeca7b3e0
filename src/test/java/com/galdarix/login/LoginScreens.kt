package com.galdarix.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Small shared steps of the login-area tests: wait for the stub server's answer, reach a screen's binding. */
object LoginScreens {

    /** Idles the main looper (its clock moving on) until the condition holds (answers arrive on OkHttp/Rx threads), up to 5 s. */
    fun waitUntil(condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // frames and short delays run too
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

    /** Forgets the screens started so far (StubServerRule points ARouter at this test's application, where they are recorded). */
    fun forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
    }

    /** Waits until a screen whose class name ends with the given name is started, and returns its intent. */
    fun started(className: String): Intent {
        var found: Intent? = null
        waitUntil {
            found = found ?: generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component?.className?.endsWith(className) == true }
            found != null
        }
        return found ?: throw AssertionError("$className was not started; last toast: ${lastToast()}")
    }
}
