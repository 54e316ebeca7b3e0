/*
 * Application class that sets up the libraries at startup. attachBaseContext initialises the
 * utility library, works out the current process name and registers custom views in the main
 * process only. onCreate starts its setup only when that name equals the package name. It sets up
 * routing, analytics (if the preference allows), mPaaS with its H5 plugins, the logger and a
 * finalizer-watchdog workaround. The routing debug output and the crash handler are turned on only
 * when AppUtil.isEnabled() is true. processName has to be set in attachBaseContext, which Android
 * calls before onCreate. The memory callbacks trim Glide's caches and clear the shared bitmap
 * cache.
 */
package com.galdarix.smart.manufacture.app;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.mobile.nebula.provider.H5AppCenterPresetProvider;
import com.alipay.mobile.nebula.util.H5Utils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.efs.sdk.launch.LaunchManager;
import com.galdarix.baselib.utils.CrashHandler;
import com.galdarix.baselib.utils.DeviceUtils;
import com.galdarix.baselib.widget.photo.BitmapCacheManager;
import com.galdarix.mainlib.app.PreferenceUtil;
import com.galdarix.mainlib.utils.ProcessUtil;
import com.galdarix.mainlib.utils.QuickTrackingUtils;
import com.galdarix.smart.manufacture.mpaas.MPaasUtils;
import com.galdarix.smart.manufacture.utils.AppUtil;
import com.mpaas.core.MP;
import com.mpaas.core.MPInitParam;
import com.mpaas.myweb.api.MYWebInitConfig;
import com.mpaas.security.android.api.MPBS;
import com.mpaas.tinyappcommonres.TinyAppCenterPresetProvider;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

public class MyApplication extends Application {
    private final String TAG = "MyApplication";
    private String processName;
    /**
     * Works only when the OS version string is exactly "10" and the brand contains the checked
     * name. It then finds the finalizer watchdog daemon class by reflection, looks up the stop()
     * method declared on its superclass, and calls it on the static INSTANCE. Once that watchdog
     * is stopped, it no longer times out long-running finalizers. Any reflection failure is caught
     * and printed, so startup carries on.
     */
    private void fixOppoCash() {
        // The match is on the whole string: "10" passes, while "10.0" or "11" returns early.
        String[] list = {"10"};
        String version = DeviceUtils.getOsVersion(); //设备系统版本
        Log.i(TAG, "fixOPPOCash " + "version " + version);
        List<String> versionList = Arrays.asList(list);
        if (!versionList.contains(version)) return;//不是android 10修复版本，不用修复
        String board = DeviceUtils.getBrand();
        Log.i(TAG, "fixOPPOCash " + "deviceBrand " + board);
        // A null or empty brand returns here, before contains() is called on it.
        if (TextUtils.isEmpty(board)) return;
        if (board.contains("OPPO")) {
            try {
                Log.i(TAG, "fixOPPOCash");
                String className = "java.lang.Daemons$FinalizerWatchdogDaemon";
                Class daemon1 = Class.forName(className);
                Class superDaemon1 = daemon1.getSuperclass();
                if (superDaemon1 != null) {
                    Log.i(TAG, "fixOPPOCash " + "stop");
                    Method setRunningMethod = superDaemon1.getDeclaredMethod("stop");
                    setRunningMethod.setAccessible(true);
                    Field field = daemon1.getDeclaredField("INSTANCE");
                    field.setAccessible(true);
                    // Passing null to get() reads the static INSTANCE field.
                    setRunningMethod.invoke(field.get(null));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initLoggerInBackground() {
        // The logger is set up on a separate thread, so its adapter may not yet be added when
        // onCreate returns.
        Executors
                .newSingleThreadExecutor()
                .execute(() -> initLogger());
    }

    private void initMPaas() {
        LogUtils.i(TAG,"mpaas初始化");
        MPaasUtils.handleCrashDeviceModel();
        // The sign adapter assigned next is set before MP.init.
        MPaasUtils.handleMPaasEmbedWebView();
        //授权
        MYWebInitConfig.sAuthorizeAdapter = MPaasUtils::getMPaasSign;
        // H5 plugins are registered only from this init callback, once mPaaS has finished
        // initialising.
        MP.init(this,MPInitParam.obtain().setCallback(()->{
            initH5Plugins();
        }));
    }

    /**
     * 初始化QuickTracking
     */
    private void initQuickTracking(){
        // The preference is a Boolean that may be null; it is checked before unboxing, and null
        // counts as disabled.
        if (PreferenceUtil.getQuickTrackingEnabled() != null && PreferenceUtil.getQuickTrackingEnabled()){
            QuickTrackingUtils.initTracking(this);
        } else {
            LogUtils.e(TAG, "initQT 未初始化");
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The true and false calls mark the start and end of this method for launch tracing.
        LaunchManager.onTraceApp(this, "app_attachBaseContext", true);
        super.attachBaseContext(base);
        // Must come early, because code such as the image-result callback's crop-file field calls
        // Utils.getApp().
        Utils.init(this);
        if(Build.VERSION.SDK_INT < 33) {
            MPBS.a("abs_1222_real");
        }
        processName = ProcessUtil.getProcessName(getApplicationContext());
        // The main process's name equals the package name, so the app's other processes skip this
        // registration.
        if (TextUtils.equals(getPackageName(), processName)) {
            MPaasUtils.registerTinyCustomView();
        }
        LaunchManager.onTraceApp(this, "app_attachBaseContext", false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Other processes of the app skip all setup, but the end of onCreate is still traced
        // below.
        if (TextUtils.equals(getPackageName(), processName)) {
            if (AppUtil.isEnabled()) {
                ARouter.openLog();
                ARouter.openDebug();
                CrashHandler.getInstance().init(this);
            }
            // ARouter's log and debug switches are called before init, which is the order the
            // library needs for them to take effect.
            ARouter.init(this);
            //quickTracking
            this.initQuickTracking();
            //MPaas
            this.initMPaas();
            //log
            this.initLoggerInBackground();
            //fixOPPOCash
            this.fixOppoCash();
        }
        LaunchManager.onTraceApp(this, "app_onCreate", false);
    }

    private void initLogger() {
        // Thread info is hidden and no method lines are printed with each message.
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0).build();
        Logger.addLogAdapter(new DebugLogAdapter(formatStrategy));
    }

    private static void initH5Plugins() {
        // 设置appCenter的预置数据提供者。
        H5Utils.setProvider(H5AppCenterPresetProvider.class.getName(), new TinyAppCenterPresetProvider());
        // Runs after the app-centre preset provider is set, and before the render-process ANR
        // provider and plugin registration.
        MPaasUtils.handleMPaaSUrlError();
        // 设置H5渲染进程ANR进程提供程序
        MPaasUtils.setH5RenderAnrProcessProvider();
        // 注册H5 plugin
        MPaasUtils.registerH5Plugin();
    }



    @Override
    public void onLowMemory() {
        super.onLowMemory();
        //低内存
        Glide.get(this).onLowMemory();
        // Glide's memory is freed first, then the shared bitmap cache is emptied as well.
        BitmapCacheManager.getInstance().clearCache();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.get(this).onTrimMemory(level);
        // Only RUNNING_LOW and RUNNING_CRITICAL clear the bitmap cache. Every other level, such as
        // UI_HIDDEN, is passed only to Glide.
        if (level == TRIM_MEMORY_RUNNING_LOW) {
            BitmapCacheManager.getInstance().clearCache();
        } else if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            BitmapCacheManager.getInstance().clearCache();
        }
    }
}
