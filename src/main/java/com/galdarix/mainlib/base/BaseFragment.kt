/*
 * Abstract fragment base that builds its view through getView and then runs initViews, initData
 * and request, in that order, inside onCreateView. Each view creation makes a fresh
 * CompositeDisposable and disposes any earlier one. onDestroy disposes the current container
 * again. Before super.onCreate, onCreate points the saved-state and arguments bundles at this
 * class's loader.
 */
package com.galdarix.mainlib.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * @describe 所有^Fragment^的基类
 */
abstract class BaseFragment : Fragment() {
    /**当前类注册器*/
    private var compositeDisposable: CompositeDisposable? = null
    /**添加当前类订阅*/
    fun addDisposable(disposable: Disposable?) {
        // Before the first onCreateView, or after the container is disposed, the subscription is
        // silently dropped. Once a live container exists, a null disposable throws.
        compositeDisposable?.run {
            if (!this.isDisposed) {
                compositeDisposable!!.add(disposable!!)
            }
        }

    }

    /**初始化操作*/
    protected abstract fun initViews()
    protected abstract fun initData()

    /**请求操作*/
    protected abstract fun request()

    /**获取View*/
    protected abstract fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View

    override fun onCreate(savedInstanceState: Bundle?) {
        setAppClassLoader(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = getView(inflater, container, savedInstanceState)

        // Disposes subscriptions left from an earlier view of this fragment before a new set
        // starts.
        compositeDisposable?.dispose()
        compositeDisposable = CompositeDisposable()
        initViews()
        initData()
        request()
        return view
    }

    /**自定义类加载*/
    fun setAppClassLoader(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Bundles unparcel with their own class loader, so setting it here lets this module's
            // Parcelable classes load; failures are only logged.
            val souceClassLoader = this::class.java.classLoader
            try {
                savedInstanceState.classLoader = souceClassLoader
                val arguments: Bundle? = arguments
                if (arguments != null) {
                    arguments.classLoader = this::class.java.classLoader
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable?.run {
            if (!this.isDisposed) {
                compositeDisposable!!.dispose()
            }
        }
    }

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     * @param dp
     * @return
     */
    fun dp2px(dp: Float): Int {
        val scale = resources.displayMetrics.density
        // Adds 0.5 before truncating in order to round: 10dp at density 2.88 is 28.8, which gives
        // 29.
        return (dp * scale + 0.5f).toInt()
    }

}
