// Stand-in for the mPaaS web kernel setup (not served): loads the kernel's dex file for a child process with a
// DexClassLoader whose parent is the SDK's own loader.
package com.alipay.mywebview.sdk.setup;

import android.content.Context;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileNotFoundException;

public class MYWebViewSdkLoader {
    private final Context context;

    public MYWebViewSdkLoader(Context context) {
        this.context = context;
    }

    public ClassLoader loadInChildProcess(File sdkFile, MYWebViewSetupSettings settings) throws FileNotFoundException {
        if (sdkFile == null || !sdkFile.isFile()) {
            throw new FileNotFoundException("No web kernel at " + sdkFile);
        }
        return new DexClassLoader(sdkFile.getPath(), context.getCodeCacheDir().getPath(), null, MYWebViewSdkLoader.class.getClassLoader());
    }
}
