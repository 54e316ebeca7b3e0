// Stand-in for the mPaaS web kernel setup (not served): adds a native library folder to a class loader's search
// path (the platform's BaseDexClassLoader.addNativePath).
package com.alipay.mywebview.sdk.setup;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Collections;

public final class ClassLoaderPatcher {
    private ClassLoaderPatcher() {
    }

    public static void addNativeLibrarySearchPath(ClassLoader classLoader, File folder) throws ReflectiveOperationException {
        Method addNativePath = Class.forName("dalvik.system.BaseDexClassLoader").getMethod("addNativePath", java.util.Collection.class);
        addNativePath.invoke(classLoader, Collections.singletonList(folder.getPath()));
    }
}
