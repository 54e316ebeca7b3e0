/*
 * Activity base that wraps subclass content in a layout that holds a shared toolbar. onCreate sets
 * the inflated binding root as the real window content and wires the toolbar: the back arrow calls
 * onBackPressed, the right icon finishes, and the right text calls onRightTextClick. The
 * setContentView overrides then add subclass views into the binding's container instead of
 * replacing the window content. Helpers change the title, the colors and the visibility of toolbar
 * parts. isWater drives the Watermark overlay from stored login fields.
 */
package com.galdarix.mainlib.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.efs.sdk.launch.LaunchManager
import com.galdarix.mainlib.R
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.databinding.ActivityBaseStoolbarBinding
import com.galdarix.mainlib.widget.Watermark
import com.umeng.pagesdk.PageManger

/**
 * @describe 使用Kotlin实现Activity 标准 ToolBar
 */
open class BaseSToolbarActivity : BaseActivity() {
    /**
     * Inflated once, on first use; setContentView and the toolbar helpers all share this one
     * instance.
     */
    private val binding by lazy {
        createBinding(this)
    }

    /**
     * Last watermark text built by isWater; a new text replaces it only when the two differ.
     */
    private var old: String = ""
    private fun createBinding(activity: BaseSToolbarActivity): ActivityBaseStoolbarBinding {
        return ActivityBaseStoolbarBinding.inflate(activity.layoutInflater)
    }

    fun isWater(isHave: Boolean) {
        if (isHave) {
            //获取登录的id 姓名+workID
            val stringBuilder = StringBuilder()
            val name: String? = PreferenceUtil.sfullname
            val workId: String? = PreferenceUtil.suserLoginId
            if (workId == null) {
                stringBuilder.append("")
            } else {
                stringBuilder.append(workId)
            }
            stringBuilder.append(" ")
            if (name == null) {
                stringBuilder.append("")
            } else {
                stringBuilder.append(name)
            }
            if ("" != name) {
                val strWatermark = stringBuilder.toString()
                // Both branches make the same two show calls; the only difference is that a new
                // text is remembered in old.
                if (strWatermark == old) {
                    Watermark.getInstance().show(this, old)
                    Watermark.getInstance().show(this, "")
                } else {
                    old = strWatermark
                    Watermark.getInstance().show(this, old)
                    Watermark.getInstance().show(this, "")
                }
            }
        } else {
            // Passing false shows an empty string.
            Watermark.getInstance().show(this, "")
        }
    }

    /**
     * 获取基类ToolBar
     *
     * @return
     */
    protected fun getActivityBaseToolbarBinding(): ActivityBaseStoolbarBinding {
        return binding
    }

    /**
     * 初始化 toolBar 颜色/图标/点击事件
     */
    private fun initToolbar() {
        // The navigation icon is set before the toolbar becomes the action bar. The built-in title
        // is turned off because setTitle writes to titleText instead.
        getActivityBaseToolbarBinding().let {
            // back 图标
            it.barTitle.toolbar.setNavigationIcon(R.drawable.g_back)
            setSupportActionBar(it.barTitle.toolbar)
            // 开启对返回键的支持
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            // 设置right按钮图标默认x
            it.barTitle.icon.setImageResource(R.drawable.ic_close)
            // Title左返回按钮点击事件
            it.barTitle.toolbar.setNavigationOnClickListener(View.OnClickListener {
                onBackPressed()
            })
            // Right 关闭按钮点击事件
            it.barTitle.icon.setOnClickListener(View.OnClickListener {
                finish()
            })
            //Right 点击事件
            it.barTitle.rightText.setOnClickListener(View.OnClickListener {
                onRightTextClick()
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        // BaseActivity.onCreate makes its own trace calls, nested inside this begin/end pair.
        super.onCreate(savedInstanceState)
        // super.setContentView makes the binding root the window content; the overridden
        // setContentView here would try to add the root into its own container.
        super.setContentView(getActivityBaseToolbarBinding().root)
        // 初始化ToolBar
        initToolbar()
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun setTitle(title: CharSequence?) {
        // A null title clears the text.
        if (title != null) {
            getActivityBaseToolbarBinding().barTitle.titleText.text = title
        } else {
            getActivityBaseToolbarBinding().barTitle.titleText.text = ""
        }
    }

    override fun setTitle(titleId: Int) {
        getActivityBaseToolbarBinding().barTitle.titleText.setText(titleId)
    }

    /**
     * Title Right 点击回调
     */
    open fun onRightTextClick() {}

    override fun setContentView(layoutResID: Int) {
        // Inflated with no parent, so the layout root's own layout params are dropped and replaced
        // with MATCH_PARENT by the overload below.
        setContentView(layoutInflater.inflate(layoutResID, null))
    }

    override fun setContentView(view: View) {
        // Adds rather than replaces, so each call stacks another child in the container.
        getActivityBaseToolbarBinding().container.addView(
            view,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * Keeps the base default, so language broadcasts always recreate this activity.
     */
    override fun isRecreate(): Boolean {
        return false
    }

    /**
     * 设置Title背景色
     *
     * @param resColor
     */
    fun setTitleBarColor(@ColorRes resColor: Int, @ColorRes textColor: Int) {
        getActivityBaseToolbarBinding().barTitle.toolbar.setBackgroundResource(resColor)
        // resColor is applied as a background resource, while textColor is resolved as a color
        // through this activity's rescaled resources.
        getActivityBaseToolbarBinding().barTitle.titleText.setTextColor(
            getResources()?.getColor(
                textColor
            )!!
        );
    }

    /**
     * 设置Title左按钮的返回图标
     *
     * @param resID 资源id
     */
    fun setNavigationIcon(@DrawableRes resID: Int) {
        getActivityBaseToolbarBinding().barTitle.toolbar.setNavigationIcon(resID)
    }

    /**
     * 隐藏返回按钮
     */
    fun hideNavigationIcon() {
        //还可以设置其它属性来隐藏返回按钮
        supportActionBar!!.setHomeButtonEnabled(false)
        // Both calls rely on supportActionBar, which initToolbar sets during onCreate; before that
        // the !! throws.
        supportActionBar!!.setDisplayHomeAsUpEnabled(false)
    }

    /**
     * 显示返回按钮
     */
    fun showNavigationIcon() {
        //还可以设置其它属性来显示返回按钮
        supportActionBar!!.setHomeButtonEnabled(true)
        // Same onCreate precondition as hideNavigationIcon.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * 设置Right按钮的图标
     *
     * @param resId 资源id
     */
    fun showRightIcon(@DrawableRes resId: Int) {
        // Replaces the default close icon from initToolbar; the click listener that finishes the
        // activity stays attached.
        getActivityBaseToolbarBinding().barTitle.icon.visibility = View.VISIBLE
        getActivityBaseToolbarBinding().barTitle.icon.setImageResource(resId)
    }

    /**
     * 显示Right按钮
     */
    fun showRightIcon() {
        getActivityBaseToolbarBinding().barTitle.icon.visibility = View.VISIBLE
    }

    /**
     * 显示Right按钮
     */
    fun showRightText() {
        // Shows the text last set through setRightText; clicks go to onRightTextClick.
        getActivityBaseToolbarBinding().barTitle.rightText.visibility = View.VISIBLE
    }

    /**
     * 设置Right的文本
     *
     * @param resId 字符串id
     */
    fun setRightText(@StringRes resId: Int) {
        getActivityBaseToolbarBinding().barTitle.rightText.setText(resId)
    }

    /**
     * 隐藏Right按钮
     */
    fun hideRightIcon() {
        // GONE also removes the view from layout, unlike INVISIBLE.
        getActivityBaseToolbarBinding().barTitle.icon.visibility = View.GONE
    }

    /**
     * 隐藏Right按钮
     */
    fun hideRightText() {
        getActivityBaseToolbarBinding().barTitle.rightText.visibility = View.GONE
    }


    /**
     * Title隐藏
     *
     * @param isHide 是否隐藏
     */
    fun hideTitleBar(isHide: Boolean) {
        if (isHide) {
            // Only the toolbar view changes; subclass content stays in the binding's container.
            getActivityBaseToolbarBinding().barTitle.toolbar.visibility = View.GONE
        } else {
            getActivityBaseToolbarBinding().barTitle.toolbar.visibility = View.VISIBLE
        }
    }

    override fun onStart() {
        // BaseActivity.onStart traces again inside super.onStart, so each trace call here is
        // nested around its own.
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        // Here LaunchManager runs before the PageManger end call, the reverse of the order in
        // BaseActivity.onResume.
        LaunchManager.onTracePage(this, "page_onResume", false)
        PageManger.onTracePageEnd(this, "onResume", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }
}
