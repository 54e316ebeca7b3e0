/*
 * Sets up the mPaaS H5 container and its MYWeb engine for this app by writing to static
 * configuration objects in those libraries. It routes the library's trace logging into crash logs,
 * disables features on flagged device models, and enables multi-process mode and a render-ANR
 * switch. It also swaps the embedded web-view class, registers custom embed-view tags and a JS API
 * plugin, and installs view and ANR providers. Each entry point is stateless and independent, but
 * most change shared library state in place, so calling the registration methods twice adds
 * duplicate entries.
 */
package com.galdarix.smart.manufacture.mpaas

import android.os.Build
import android.util.Log
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.common.logging.api.trace.TraceLogger
import com.alipay.mobile.nebula.config.H5EmbedViewConfig
import com.alipay.mobile.nebula.provider.H5ViewProvider
import com.alipay.mobile.nebula.util.H5Utils
import com.alipay.mobile.nebula.view.MPEmbedViewUcConfig
import com.alipay.mobile.nebulaappproxy.api.config.H5PresetDefaultConfig
import com.alipay.mobile.nebulaconfig.util.H5EmbedViewConfigList
import com.alipay.mobile.nebulamyweb.MYWebConfig
import com.alipay.mobile.nebulamyweb.provider.H5RenderAnrProcessProvider
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.galdarix.mainlib.utils.QuickTrackingCrashUtils
import com.galdarix.mainlib.utils.QuickTrackingCrashUtils.UCrashLog
import com.mpaas.myweb.api.MYWebInitConfig
import com.mpaas.nebula.adapter.api.MPNebula
import kotlin.jvm.JvmStatic

/**
 * MPaas 工具类
 */
object MPaasUtils {

    private val LOCAL_MPAAS =
        "gVCIe1+BGYFXnvwBp+oQY6BQy7TUVa8LuleclXzOLBM4LnYlcR8YGtwhuWm9t/c8JVk2SIhPYADkuw9O0oNllilPuT5EYa6v4FXr7a84Em6ZR8OPzPeRQqHdEURa33CaNySt/3twGQTwYgds7Z69v62+7PNI72+CdKVfBWVsSy0GRlP8DVO8gndrlcps1mOB9pixPOYgqhI53IW4BnNx+8ODc7nKWzfUYdW1mOtylPTb/7g7r+KGjzUcHquvMjUpP7s49kgfgJ2nTMzkgaRRTJXhptGHVFXLLL7R/g4vvGinsavRyfnZKsiNXp4xr/c+nmWtUx5dOjQkD8g6Fl0XyQ=="

    // 获取签名
    @JvmStatic
    fun getMPaasSign(): String {
        // Picks one of two constants by API level: API 32 and below gets the UNDER_TIRAMISU
        // constant, and API 33 (Android 13) and above gets the TIRAMISU one.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            UNDER_TIRAMISU_GOOGLE_MPAAS_KEY
        } else {
            TIRAMISU_GOOGLE_MPAAS_KEY
        }
    }

    // 安卓13 及以上手机
    private const val TIRAMISU_GOOGLE_MPAAS_KEY = "BnmLyYw5hY8GCidOlmO9ZE44gHOzxaYmcRgqOnnVaMjHpWo0AcHUhN2agEU+OauusHMfIxZCSJ11z6EiBsGwnhMazwQ7GG8H707w9c4wknjzhlxaf6qcA6Owk9LEr19RiInvXpzRe/cBM6URSP4bOTQkdkSxnYNWiF46qOEI/cyNlxvZmHsTN27B6jnqL6X6EvaXpixkehh6ILPIsrArtxwIKNHqllPu9dkik0LvWJE33KXDSrNUfAhMoukKdmehDQcIKcgubuLlooq1ew4SuGc8KxppJHk71ZwRmbc5C2loi/lDfbdyJ3yYA9Rn7pid4SVk9R+eqRBVlOpn5ZKOOw=="

    // 安卓13 以下手机
    private const val UNDER_TIRAMISU_GOOGLE_MPAAS_KEY = "BHoxk65JVHZBfnzT0fvjbIUDOksYyOo6OHW7kBVhR/bcPy+r7yw0OPIGBkbW4z0DSFQLWC2lx3FS4sIb3LSbgTSO3kxCk7j5rbexcEBDinII7S1SkpzDZkq/YM215yk8WrYv31ZcdwWQLkXmXKXVxSPuOQiISc/K9vM3OjRL2t4PN4djQveALPfIE1vunI0/uxgQmvTMPW8rmm1hOL+4TZjlBgeAHH+KDGt4O4TzNhP8Snkq0OinMTxrSXUgKYQ6uyf8DSrhTOALPGDwxlRKv7wg6p9v9YP9DMNtUXAw1LP+5kQOWnD6XnQsFKKMaKl1x07jpFJGEJ7xTNZUo8+Isg=="

    // 收集mpaas 日志到apm
    @JvmStatic
    fun collectionMPaasCrashToApm() {
        // Installs one global TraceLogger, replacing any logger set before, so every mPaaS log
        // level is forwarded to UCrashLog.
        LoggerFactory.setTraceLogger(object : TraceLogger {

            override fun debug(s: String, s1: String) {
                UCrashLog.logDebug(s, s1)
            }

            override fun error(s: String, s1: String) {
                UCrashLog.logError(s, s1)
            }

            override fun error(s: String, s1: String?, throwable: Throwable?) {
                // Kotlin's nullable string plus turns a null s1 into the text "null" followed by
                // the trace, and Log.getStackTraceString returns an empty string for a null
                // throwable.
                UCrashLog.logError(s, s1 + Log.getStackTraceString(throwable))
            }

            override fun error(s: String, throwable: Throwable?) {
                UCrashLog.logError(s, Log.getStackTraceString(throwable))
            }

            override fun info(s: String, s1: String) {
                UCrashLog.logInfo(s, s1)
            }

            // print has no matching UCrashLog level, so it is recorded as debug, while verbose
            // below is recorded as info.
            override fun print(s: String, s1: String) {
                UCrashLog.logDebug(s, s1)
            }

            override fun print(s: String, throwable: Throwable?) {
                UCrashLog.logDebug(s, Log.getStackTraceString(throwable))
            }

            override fun verbose(s: String, s1: String) {
                UCrashLog.logInfo(s, s1)
            }

            override fun warn(
                s: String,
                s1: String
            ) {
                UCrashLog.logWarn(s, s1)
            }

            override fun warn(s: String, throwable: Throwable?) {
                UCrashLog.logWarn(s, Log.getStackTraceString(throwable))
            }

            override fun warn(
                s: String,
                s1: String?,
                throwable: Throwable?
            ) {
                // Same joining as the three-argument error: a null s1 becomes "null" and a null
                // throwable adds nothing.
                UCrashLog.logWarn(s, s1 + Log.getStackTraceString(throwable))
            }

        })
    }

    /**
     * 将异常机型追加到 MYWebInitConfig.sDisableFeatureModels
     */
    @JvmStatic
    fun handleCrashDeviceModel() {
        try {
            // 获取异常机型
            val deviceModelArray = DeviceModelManager.instance.getDeviceModelArray()
            // A null or empty model list leaves sDisableFeatureModels untouched and logs nothing.
            if (deviceModelArray != null && deviceModelArray.isNotEmpty()) {
                Log.i("handleCrashDeviceModel", "deviceModelArray---${deviceModelArray.contentToString()}")

                // 把异常机型 添加到 sDisableFeatureModels 这个数组里面
                val sDisableFeatureModels = MYWebInitConfig.sDisableFeatureModels

                // Builds a fresh array rather than editing in place. Existing entries come first
                // and flagged models are appended without removing duplicates, so existing ["A"]
                // plus flagged ["B","C"] gives ["A","B","C"], and a second call appends "B" and
                // "C" again.
                val list = ArrayList<String>()

                list.addAll(sDisableFeatureModels)
                list.addAll(deviceModelArray)

                MYWebInitConfig.sDisableFeatureModels = list.toTypedArray()

                Log.i("handleCrashDeviceModel", "sDisableFeatureModels---${MYWebInitConfig.sDisableFeatureModels.contentToString()}")
            }
        } catch (e: Exception) {
            // Any failure is printed, reported to crash tracking under the method name, and then
            // swallowed so startup continues.
            e.printStackTrace()
            QuickTrackingCrashUtils.logCrash("handleCrashDeviceModel", e)
        }
    }

    @JvmStatic
    fun handleMPaaSUrlError() {
        // Both switches are written unconditionally, and the switch-map entry replaces any earlier
        // value stored under that key with the string "YES".
        try {
            LogUtils.i("handleMPaaSUrlError start ---")
            // 多进程开关
            MYWebConfig.sMultiProcess = true
            // 开启渲染进程 ANR 检测
            H5PresetDefaultConfig.mSwitchMap["h5_enable_check_render_anr"] = "YES"
        } catch (e: Exception) {
            e.printStackTrace()
            QuickTrackingCrashUtils.logCrash("handleMPaaSUrlError", e)
        }
    }

    /**
     * 替换原生默认 WebView 为 MPaas 封装的 WebView
     */
    @JvmStatic
    fun handleMPaasEmbedWebView() {
        try {
            // The size is read once and entries are visited by index. Only configs whose type is
            // exactly "web-view" get the new class name, and putting the literal first means a
            // null type compares false instead of throwing.
            val size = H5EmbedViewConfigList.embedViewList.size
            for (i in 0 until size) {
                val h5EmbedViewConfig = H5EmbedViewConfigList.embedViewList[i]
                if ("web-view" == h5EmbedViewConfig.getType()) {
                    h5EmbedViewConfig.setClassName("com.alipay.mobile.nebulamyweb.embedview.H5WalletEmbedWebView")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            QuickTrackingCrashUtils.logCrash("handleMPaasEmbedWebView", e)
        }
    }

    /**
     * 隐藏融合标题栏
     */
    @JvmStatic
    fun hideH5Title() {
        // Providers are keyed by the interface's fully qualified class name, so this replaces
        // whatever H5ViewProvider was registered before.
        H5Utils.setProvider(H5ViewProvider::class.java.name, H5ViewProviderImpl())
    }

    /**
     * 注册 H5 插件
     */
    @JvmStatic
    fun registerH5Plugin() {
        // Registers the plugin by class name for the "page" scope with its own action list,
        // passing an empty string as the second argument.
        MPNebula.registerH5Plugin(
            MyJSApiPlugin::class.java.name,
            "",
            "page",
            MyJSApiPlugin.actionList
        )
    }

    /**
     * 注册自定义view标签
     */
    @JvmStatic
    fun registerTinyCustomView() {
        // 添加自定义view
        LogUtils.i("registerTinyCustomView", "registerEmbedView注册")
        // Every entry is inserted at position 0, so each pushes the previous ones back. The list
        // ends with custom_video, then gtm_custom_video, then GTM_Custom_MapView, ahead of all
        // pre-existing entries.
        val index = 0
        H5EmbedViewConfigList.embedViewList.add(
            index,
            // Map标签
            H5EmbedViewConfig(
                "",
                "com.galdarix.smart.manufacture.widget.GoogleMapView",
                "GTM_Custom_MapView"
            )
        )
        // Each tag name is also added to both the hold-mode and hybrid UC configs, matching the
        // name given in its H5EmbedViewConfig.
        MPEmbedViewUcConfig.holdModeEmbedViewConfig.add("GTM_Custom_MapView")
        MPEmbedViewUcConfig.hybridEmbedViewConfig.add("GTM_Custom_MapView")

        H5EmbedViewConfigList.embedViewList.add(
            index,
            // 自定义video标签
            H5EmbedViewConfig(
                "",
                "com.galdarix.smart.manufacture.widget.TinyAppVideoView",
                "gtm_custom_video"
            )
        )
        // Both video tags, gtm_custom_video and custom_video, are backed by the same
        // TinyAppVideoView class.
        MPEmbedViewUcConfig.holdModeEmbedViewConfig.add("gtm_custom_video")
        MPEmbedViewUcConfig.hybridEmbedViewConfig.add("gtm_custom_video")

        H5EmbedViewConfigList.embedViewList.add(
            index,
            // 自定义video标签
            H5EmbedViewConfig(
                "",
                "com.galdarix.smart.manufacture.widget.TinyAppVideoView",
                "custom_video"
            )
        )
        MPEmbedViewUcConfig.holdModeEmbedViewConfig.add("custom_video")
        MPEmbedViewUcConfig.hybridEmbedViewConfig.add("custom_video")
    }

    /**
     * 设置 H5RenderAnrProcessProvider
     */
    @JvmStatic
    fun setH5RenderAnrProcessProvider() {
        // Registers an anonymous subclass under the provider's class name, replacing any earlier
        // one. Its only behaviour is a short toast asking the user to restart the app.
        H5Utils.setProvider(H5RenderAnrProcessProvider::class.java.name, object :
            H5RenderAnrProcessProvider() {
            override fun processRenderANR() {
                // 提示重启应用
                ToastUtils.showShort("渲染异常，请重启应用后重试！")
            }
        })
    }
}
