/*
 * Base activity that gives subclasses shared lifecycle plumbing. onCreate records page and launch
 * traces, registers the activity with BaseActivityManager, hooks a language receiver and applies
 * the saved language. onDestroy undoes these registrations and disposes Rx subscriptions collected
 * through addDisposable. getResources rescales display metrics so the screen counts as 375dp wide.
 * applyOverrideConfiguration keeps only the override's uiMode.
 */
package com.galdarix.mainlib.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.efs.sdk.launch.LaunchManager
import com.galdarix.mainlib.app.language.LanguageUtil
import com.galdarix.mainlib.utils.ktx.restoreSavedStateBundles
import com.umeng.pagesdk.PageManger
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * @describe 所有Activity的基类
 */
open class BaseActivity : AppCompatActivity() {
    /**当前类注册器*/
    private val compositeDisposable: CompositeDisposable by lazy(
        mode = LazyThreadSafetyMode.NONE,
        initializer = ::createCompositeDisposable
    )

    private fun createCompositeDisposable(): CompositeDisposable {
        return CompositeDisposable()
    }

    /**添加当前类订阅*/
    fun addDisposable(disposable: Disposable) {
        // The lazy holder is unsynchronized, so its first access has to happen on a single thread.
        compositeDisposable.add(disposable)
    }


    /**系统调用生命周期*/
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // Takes the base context's full configuration but restores the override's uiMode, so only
        // the night/day mode comes from the caller.
        val uiMode = overrideConfiguration.uiMode
        overrideConfiguration.setTo(baseContext.resources.configuration)
        overrideConfiguration.uiMode = uiMode
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    /**监听语言*/
    private val myBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast from the language receiver recreates the activity, which reloads
            // resources, unless a subclass returns true from isRecreate.
            if (!isRecreate()) {
                recreate()
            }
        }
    }


    //根据最小的宽度适配（设计宽度375dp）
    private fun adjustDisplayMetrics(resources: Resources) {
        // Density is chosen so the width maps to 375dp: a width of 1080px gives 2.88 and a
        // densityDpi of 460. scaledDensity keeps its ratio to density, so with a font scale of 1.0
        // it also becomes 2.88.
        val density = resources.displayMetrics.widthPixels / 375f
        resources.displayMetrics.scaledDensity =
            resources.displayMetrics.scaledDensity / resources.displayMetrics.density * density
        resources.displayMetrics.density = density
        resources.displayMetrics.densityDpi = (160 * density).toInt()
        resources.configuration.screenWidthDp = 375
        resources.configuration.densityDpi = (160 * density).toInt()
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }


    override fun getResources(): Resources {
        val resources = super.getResources()
        // Rescales only when the current width in dp is not 375; for example, 1080px at density
        // 3.0 is 360dp, so it adjusts. The metrics are changed in place.
        if (resources != null && resources.displayMetrics.widthPixels / resources.displayMetrics.density != 375f) {
            adjustDisplayMetrics(resources)
        }
        return resources!!
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        // Runs before super.onCreate, so it sees the saved bundle before the framework restores
        // state from it.
        restoreSavedStateBundles(this, savedInstanceState)
        super.onCreate(savedInstanceState)
        BaseActivityManager.getInstance().addActivity(this)
        //添加语言
        LanguageUtil.registerLanguageReceiver(this, myBroadcastReceiver)
        LanguageUtil.applySavedLanguage(this)
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    /**是否重新创建*/
    open fun isRecreate(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // If nothing was ever added, this first access creates an empty container only to dispose
        // it.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
        BaseActivityManager.getInstance().removeActivity(this)
        LanguageUtil.unregisterLanguageReceiver(this, myBroadcastReceiver)

    }


    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Any exception from the framework is swallowed, so a refused change leaves the current
        // orientation in place.
        try {
            super.setRequestedOrientation(requestedOrientation)
        } catch (e: Exception) {
            // 忽略设置方向失败
        }
    }

    fun clearTask() {
        // Delegates to BaseActivityManager, which holds the activities added in onCreate and not
        // yet removed in onDestroy.
        BaseActivityManager.getInstance().finishAll()
    }

}
