// Stand-in for the mPaaS web kernel shell (not served): an in-memory loader for one dex buffer (API 26).
package com.alipay.mobile.nebulamyweb.sdk_shell.service.export;

import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;

public abstract class SingleDexLoaderFactory {
    public static ClassLoader createLoader(ByteBuffer dexFile, ClassLoader parent) {
        return new InMemoryDexClassLoader(dexFile, parent);
    }
}
