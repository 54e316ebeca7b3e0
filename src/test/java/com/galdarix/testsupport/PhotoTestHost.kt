package com.galdarix.testsupport

/**
 * What photo tests need of the host: FileProvider keeps the roots of the first test's data folder in a
 * static cache, while every test has a new one. Tests that hand out file URIs call prepare() first.
 * (Decoding photo files needs java.io opened to Robolectric: surefire's argLine does that.)
 */
object PhotoTestHost {
    @JvmStatic
    fun prepare() {
        val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
        cache.isAccessible = true
        (cache.get(null) as MutableMap<*, *>).clear()
    }
}
