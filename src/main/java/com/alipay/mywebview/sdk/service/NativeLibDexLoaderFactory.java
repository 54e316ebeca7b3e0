/*
 * Builds an InMemoryDexClassLoader over several dex buffers, with a native library search path and
 * a parent loader.
 */
package com.alipay.mywebview.sdk.service;

import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;

public abstract class NativeLibDexLoaderFactory {
    public static InMemoryDexClassLoader createLoader(final ByteBuffer[] dexFiles, String librarySearchPath, ClassLoader parent) {
        return new InMemoryDexClassLoader(dexFiles, librarySearchPath, parent);
    }
}
