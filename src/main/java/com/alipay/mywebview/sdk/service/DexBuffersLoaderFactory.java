/*
 * Builds an InMemoryDexClassLoader over several in-memory dex buffers and a parent loader, with no
 * native library path.
 */
package com.alipay.mywebview.sdk.service;

import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;

public abstract class DexBuffersLoaderFactory {
    public static InMemoryDexClassLoader createLoader(final ByteBuffer[] dexFiles, ClassLoader parent) {
        return new InMemoryDexClassLoader(dexFiles, parent);
    }
}
