/*
 * Hosts a child-process service implementation that lives in separately loaded dex code, and
 * forwards the onCreate, onBind and onDestroy callbacks to it through reflection. In an isolated
 * process, the first onBind pulls dex descriptors, library descriptors and library names over the
 * pre-connection binder carried in the intent. It then builds an in-memory class loader, loads the
 * libraries, creates the inner service and reports a status back on that binder. In other
 * processes, onCreate loads the code from getLibFile instead. onCreate must run first, because it
 * sets mIsIsolate and the settings that both paths use.
 */
package com.alipay.mywebview.sdk.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.system.Os;
import android.system.OsConstants;

import com.alipay.mobile.nebulamyweb.sdk_shell.service.export.SingleDexLoaderFactory;
import com.alipay.mywebview.sdk.setup.ClassLoaderPatcher;
import com.alipay.mywebview.sdk.setup.MYWebViewLog;
import com.alipay.mywebview.sdk.setup.MYWebViewSdkLoader;
import com.alipay.mywebview.sdk.setup.MYWebViewSetupSettings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public abstract class MYSandboxedProcessService {

    private static final String TAG = "MYSandboxedProcessService";

    public static final String EXTRA_SDK_BUNDLE = "org.chromium.base.process_launcher.extra.sdkBundle";

    /**
     * Intent extra key for the binder that serves descriptors and library names while an isolated
     * process loads.
     */
    private static final String EXTRA_BIND_TO_PRE_CONNECTION = "org.chromium.base.process_launcher.extra.pre_connection";

    /**
     * Transaction codes, sent in this order: 0 returns dex descriptors, 1 returns library
     * descriptors, 2 returns library names matched to those descriptors by index, and 3 receives
     * the load status.
     */
    private static final int PRE_CONNECTION_CODE_DEX_FD = 0;

    private static final int PRE_CONNECTION_CODE_SO_FD = 1;

    private static final int PRE_CONNECTION_CODE_SO_PATH = 2;

    private static final int PRE_CONNECTION_CODE_LOAD_LIB_STATUS = 3;

    /**
     * Status int sent with code 3: 1 once the inner service is created, 0 when any step threw.
     */
    private static final int LOAD_LIB_SUCCESS = 1;

    private static final int LOAD_LIB_FAILED = 0;

    private boolean mIsIsolate;

    /**
     * Null until loading succeeds and again after onDestroy; while it is null, onBind in an
     * isolated process retries loading.
     */
    private Object mInnerService;

    private Class<?> mInnerServiceClz;

    private Class<?> mTraceEventHostClz;

    private MYWebViewSetupSettings mSetupSettings;

    /**
     * Does nothing when the intent has no extras. Any throwable is caught and logged, and a status
     * 0 transaction is attempted.
     */
    private void loadMYDexAndLibrary(Intent intent) {
        Bundle bundleFds = intent.getExtras();
        if (bundleFds != null) {
            IBinder preConnectionBinder = bundleFds.getBinder(EXTRA_BIND_TO_PRE_CONNECTION);

            // The same two parcels are reused for every transaction; data stays empty until the
            // status int is written.
            Parcel reply = Parcel.obtain();
            Parcel data = Parcel.obtain();

            long begin = System.currentTimeMillis();
            try {
                // load dex
                preConnectionBinder.transact(PRE_CONNECTION_CODE_DEX_FD, data, reply, 0);
                Parcelable[] dexFdPairs = reply.readParcelableArray(getClass().getClassLoader());
                ParcelFileDescriptor[] dexFdArray = new ParcelFileDescriptor[dexFdPairs.length];
                for (int i = 0; i < dexFdPairs.length; i++) {
                    dexFdArray[i] = (ParcelFileDescriptor) dexFdPairs[i];
                }
                for (int i = 0; i < dexFdArray.length; i++) {
                    // Rewinds each descriptor to byte 0, because the file offset is shared with
                    // other descriptors for the same open file and earlier reads may have moved
                    // it.
                    Os.lseek(dexFdArray[i].getFileDescriptor(), 0, OsConstants.SEEK_SET);
                }
                int dexFdLen = dexFdArray.length;
                FileInputStream[] dexFdInputStreamArray = new FileInputStream[dexFdLen];
                for (int i = 0; i < dexFdLen; i++) {
                    // AutoCloseInputStream closes its ParcelFileDescriptor when the stream closes,
                    // so the finally block releases every dex descriptor even if reading fails.
                    dexFdInputStreamArray[i] = new ParcelFileDescriptor.AutoCloseInputStream(dexFdArray[i]);
                }
                ByteBuffer[] dexFileNumberArray;
                try {
                    dexFileNumberArray = readBufferFromDexFiles(dexFdInputStreamArray);
                } finally {
                    for (FileInputStream dexFdInputStream : dexFdInputStreamArray) {
                        try {
                            dexFdInputStream.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                ClassLoader classLoader;

                int apiLevel = Build.VERSION.SDK_INT;
                MYWebViewLog.d(TAG, "create, Build.VERSION.SDK_INT:" + apiLevel);
                classLoader = MYSandboxedProcessService.class.getClassLoader();
                // App native library directory, given to the new loader so that library lookups
                // from the loaded code search it.
                String librariesPath = getApplicationContext().getApplicationInfo().nativeLibraryDir;
                // API 29 and later: the loader constructor takes the library path directly, so no
                // patching is needed.
                if (android.os.Build.VERSION.SDK_INT >= 29) {
                    LoaderPrepare.prepare();
                    classLoader = NativeLibDexLoaderFactory.createLoader(dexFileNumberArray, librariesPath, classLoader);
                } else if (android.os.Build.VERSION.SDK_INT >= 27) {
                    LoaderPrepare.prepare();
                    classLoader = DexBuffersLoaderFactory.createLoader(dexFileNumberArray, classLoader);
                    ClassLoaderPatcher.addNativeLibrarySearchPath(classLoader, new File(librariesPath));
                } else if (android.os.Build.VERSION.SDK_INT == 26) {
                    for (ByteBuffer dexFile : dexFileNumberArray) {
                        LoaderPrepare.prepare();
                        classLoader = SingleDexLoaderFactory.createLoader(dexFile, classLoader);
                        ClassLoaderPatcher.addNativeLibrarySearchPath(classLoader, new File(librariesPath));
                        MYWebViewLog.i(TAG, "create cl: " + classLoader);
                    }
                } else {
                    // This is caught below like any other failure and reported as status 0.
                    throw new AssertionError("Api level under 26");
                }
                MYWebViewLog.i(TAG, "isolate process load dex result cl: " + classLoader + " cost: " + (System.currentTimeMillis() - begin));


                // load so.
                long soBegin = System.currentTimeMillis();
                // Library descriptors are rewound but not read here; they are handed over by
                // number further down.
                preConnectionBinder.transact(PRE_CONNECTION_CODE_SO_FD, data, reply, 0);
                Parcelable[] soFdPairs = reply.readParcelableArray(getClass().getClassLoader());
                ParcelFileDescriptor[] soFdArray = new ParcelFileDescriptor[soFdPairs.length];
                for (int i = 0; i < soFdPairs.length; i++) {
                    soFdArray[i] = (ParcelFileDescriptor) soFdPairs[i];
                }
                for (int i = 0; i < soFdArray.length; i++) {
                    Os.lseek(soFdArray[i].getFileDescriptor(), 0, OsConstants.SEEK_SET);
                }

                preConnectionBinder.transact(PRE_CONNECTION_CODE_SO_PATH, data, reply, 0);
                // nameArray[i] names the descriptor soFdArray[i], and the loop walks nameArray, so
                // its length decides how many libraries load.
                String[] nameArray = reply.createStringArray();


                {
                    mInnerServiceClz = classLoader.loadClass("org.chromium.base.process_launcher.ChildProcessService");
                    Class<?> ChildProcessServiceFactoryClz = classLoader.loadClass("com.alipay.mywebview.core.service.ChildProcessServiceFactory");
                    mTraceEventHostClz = classLoader.loadClass("org.chromium.base.trace_event.MYWebTraceEventHost");
                    Method loadLibByFdMethod = ChildProcessServiceFactoryClz.getDeclaredMethod("loadLibraryByFd", String.class, int.class);

                    // load library
                    for (int i = 0; i < nameArray.length; i++) {
                        long loadStart = System.currentTimeMillis();
                        // detachFd passes the raw descriptor number and stops the
                        // ParcelFileDescriptor from closing it, so loadLibraryByFd takes
                        // ownership.
                        loadLibByFdMethod.invoke(null, nameArray[i], soFdArray[i].detachFd());
                        MYWebViewLog.i(TAG, "create, load native library:" + nameArray[i] + ", costTime:" +
                                (System.currentTimeMillis() - loadStart));
                    }
                    MYWebViewLog.i(TAG, "isolate process load native library cost:" + (System.currentTimeMillis() - soBegin));

                    // init
                    {
                        // The inner service is created only after all libraries have loaded. Its
                        // onCreate is invoked here because in an isolated process the outer
                        // onCreate skipped it.
                        Method createMethod = ChildProcessServiceFactoryClz.getMethod("create",
                                Service.class, Context.class, MYWebViewSetupSettings.class);
                        mInnerService = createMethod.invoke(null, getService(), getApplicationContext(), mSetupSettings);
                        mInnerServiceClz.getDeclaredMethod("onCreate").invoke(mInnerService);
                        MYWebViewLog.d(TAG, "onCreateInner create Service Result: " + mInnerService);
                    }
                }

                MYWebViewLog.i(TAG, "isolate process create cost: " + (System.currentTimeMillis() - begin));
                // Success is reported only after the inner onCreate returned.
                data.writeInt(LOAD_LIB_SUCCESS);
                preConnectionBinder.transact(PRE_CONNECTION_CODE_LOAD_LIB_STATUS, data, reply, 0);
            } catch (Throwable e) {
                MYWebViewLog.e(TAG, "onBind exception", e);
                try {
                    // Writes the failure status to the same data parcel; if this transaction also
                    // throws, the error is only logged.
                    data.writeInt(LOAD_LIB_FAILED);
                    preConnectionBinder.transact(PRE_CONNECTION_CODE_LOAD_LIB_STATUS, data, reply, 0);
                } catch (Throwable b) {
                    MYWebViewLog.e(TAG, "onBind exception:", b);
                }
            }
            MYWebViewLog.i(TAG, "isolate process create cost: " + (System.currentTimeMillis() - begin));
        }
    }

    /**
     * Reads each stream fully into its own buffer, keeping input order. A 2500-byte dex is read as
     * 1024, 1024 and 452 bytes, and an empty stream gives a zero-length buffer.
     */
    private static ByteBuffer[] readBufferFromDexFiles(FileInputStream[] fileInputStream) throws IOException {
        List<ByteBuffer> list = new ArrayList<>();
        for (FileInputStream inputStream : fileInputStream) {
            MYWebViewLog.i(TAG, "readBufferFromDexFiles, fd:" + inputStream.getFD());
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int readNum; (readNum = inputStream.read(buf)) != -1; ) {
                bos.write(buf, 0, readNum);
            }
            byte[] bytes = bos.toByteArray();
            list.add(ByteBuffer.wrap(bytes));
        }
        ByteBuffer[] byteBuffers = new ByteBuffer[list.size()];
        list.toArray(byteBuffers);
        return byteBuffers;
    }

    /**
     * Loads on demand in an isolated process, passes the intent to initBinder, then returns the
     * inner service's binder. It returns null when there is no inner service or any reflective
     * call throws, including when loading failed and mTraceEventHostClz was never set.
     */
    public IBinder onBind(Intent intent) {
        MYWebViewLog.d(TAG, "onBind " + this.getClass().getName());
        if (mIsIsolate && mInnerService == null) {
            loadMYDexAndLibrary(intent);
        }

        try {
            Method createMethod = mTraceEventHostClz.getMethod("initBinder", Intent.class);
            createMethod.invoke(null, intent);
            if (mInnerService != null) {
                Method onBindMethod = mInnerServiceClz.getDeclaredMethod("onBind", Intent.class);
                Object ret = onBindMethod.invoke(mInnerService, intent);
                MYWebViewLog.d(TAG, "onBind return binder: " + ret);
                return (IBinder) ret;
            } else {
                MYWebViewLog.w(TAG, "onBind mInnerService nullptr!!!");
            }
        } catch (Throwable e) {
            MYWebViewLog.e(TAG, "onBind exception", e);
        }
        return null;
    }


    public void onCreate() {
        // Must run before onBind. It fixes mIsIsolate and builds the settings whose LOG_PROXY is
        // installed before the first log line.
        mIsIsolate = IsolateUtils.isIsolate();
        mSetupSettings = createSetupSettings();
        MYWebViewLog.setProxy(mSetupSettings.LOG_PROXY);
        MYWebViewLog.d(TAG, "onCreate " + this.getClass().getName() + " isIsolate " + mIsIsolate);

        // An isolated process defers all loading to onBind, because its dex and libraries arrive
        // through the bind intent.
        if (!mIsIsolate) {
            MYWebViewSdkLoader sdkLoader = new MYWebViewSdkLoader(getApplicationContext());
            // load dex
            File sandboxFile = getLibFile();
            try {
                // After loading, the same three classes are loaded and the inner service is
                // created as in the isolated path, but no status is sent over a binder.
                ClassLoader classLoader = sdkLoader.loadInChildProcess(sandboxFile, mSetupSettings);
                mInnerServiceClz = classLoader.loadClass("org.chromium.base.process_launcher.ChildProcessService");
                Class<?> ChildProcessServiceFactoryClz = classLoader.loadClass("com.alipay.mywebview.core.service.ChildProcessServiceFactory");
                mTraceEventHostClz = classLoader.loadClass("org.chromium.base.trace_event.MYWebTraceEventHost");
                {
                    Method createMethod = ChildProcessServiceFactoryClz.getMethod("create",
                            Service.class, Context.class, MYWebViewSetupSettings.class);
                    mInnerService = createMethod.invoke(null, getService(), getApplicationContext(), mSetupSettings);
                    Method onCreate = mInnerServiceClz.getDeclaredMethod("onCreate");
                    onCreate.invoke(mInnerService);
                    MYWebViewLog.d(TAG, "onCreateInner create Service Result: " + mInnerService);
                }
            } catch (Throwable e) {
                // Failures are only logged, leaving mInnerService null so that onBind returns
                // null.
                MYWebViewLog.e(TAG, "onCreateInner exception", e);
            }
        }
    }

    public void onDestroy() {
        MYWebViewLog.d(TAG, "onDestroy " + this.getClass().getName());
        try {
            if (mInnerService != null) {
                // The field is cleared after forwarding, so a repeated onDestroy does nothing; if
                // the call throws, it stays set.
                Method onDestroyMethod = mInnerServiceClz.getDeclaredMethod("onDestroy");
                onDestroyMethod.invoke(mInnerService);
                mInnerService = null;
            }
            MYWebViewLog.d(TAG, "onDestroy " + this.getClass().getName() + ", handle over");
        } catch(Throwable e) {
            MYWebViewLog.e(TAG, "onDestroy exception", e);
        }
    }

    /**
     * Supplies the native library directory and is passed to the inner service factory.
     */
    public abstract Context getApplicationContext();

    public abstract Service getService();

    /**
     * Called once from onCreate; the result sets the logging proxy and is passed to the factory.
     */
    public abstract MYWebViewSetupSettings createSetupSettings();

    /**
     * Dex source used only outside an isolated process, by MYWebViewSdkLoader.loadInChildProcess.
     */
    public abstract File getLibFile();
}
