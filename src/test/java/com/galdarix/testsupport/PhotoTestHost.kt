package com.galdarix.testsupport

import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType

/**
 * What photo tests need of the host JVM.
 *
 * Robolectric closes the file descriptors of BitmapFactory.decodeFile through reflection on
 * java.io.FileDescriptor, which Java 17 refuses unless java.base opens java.io (surefire's argLine has
 * no --add-opens java.base/java.io=ALL-UNNAMED). FileProvider keeps the roots of the first test's
 * data folder in a static cache, while every test has a new one. Tests that decode photo files or
 * hand out file URIs call prepare() first.
 */
object PhotoTestHost {
    @Volatile
    private var opened = false

    @JvmStatic
    fun prepare() {
        val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache")
        cache.isAccessible = true
        (cache.get(null) as MutableMap<*, *>).clear()
        if (opened) return
        val unsafeField = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe")
        unsafeField.isAccessible = true
        val unsafe = unsafeField.get(null) as sun.misc.Unsafe
        val lookupField = MethodHandles.Lookup::class.java.getDeclaredField("IMPL_LOOKUP")
        @Suppress("DEPRECATION")
        val lookup = unsafe.getObject(unsafe.staticFieldBase(lookupField), unsafe.staticFieldOffset(lookupField))
            as MethodHandles.Lookup
        val addOpens = lookup.findVirtual(Module::class.java, "implAddOpens",
            MethodType.methodType(Void.TYPE, String::class.java))
        addOpens.invoke(Any::class.java.module, "java.io")
        opened = true
    }
}
