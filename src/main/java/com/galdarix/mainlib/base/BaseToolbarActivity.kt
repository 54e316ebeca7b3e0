/*
 * Gives every subclass screen a shared title bar. onCreate inflates a base layout holding the
 * toolbar and an empty container, and the overridden setContentView calls then place the subclass
 * layout inside that container instead of replacing the whole window. The title, colours,
 * navigation icon and right-hand text are written straight into views of the bar binding. Each
 * lifecycle override makes page-tracing calls around or before its super call. Subclasses must
 * call super.onCreate before their own setContentView, because the binding is assigned there.
 */
package com.galdarix.mainlib.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.efs.sdk.launch.LaunchManager
import com.galdarix.mainlib.R
import com.galdarix.mainlib.databinding.ActivityBaseToolbarBinding
import com.umeng.pagesdk.PageManger

open class BaseToolbarActivity : BaseActivity() {

    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var activityBaseToolbarBinding: ActivityBaseToolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        activityBaseToolbarBinding = ActivityBaseToolbarBinding.inflate(layoutInflater)
        // Calls the superclass version on purpose, because the override below would try to add the
        // root into its own container.
        super.setContentView(activityBaseToolbarBinding.root)
        initToolbar()
        // Ending the trace here counts layout inflation and toolbar setup inside the onCreate
        // interval.
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    override fun setContentView(layoutResID: Int) {
        // Inflated with no parent, so the layout's root params are dropped and the MATCH_PARENT
        // params below apply.
        setContentView(layoutInflater.inflate(layoutResID, null))
    }

    override fun setContentView(view: View) {
        // Adds rather than replaces, so a second call stacks another child in the container.
        activityBaseToolbarBinding.container
            .addView(view, ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT))
    }

    override fun setTitle(@StringRes titleId: Int) {
        // Writes to the custom title view, because initToolbar switches off the action bar's own
        // title.
        activityBaseToolbarBinding.barTitle.titleText.setText(titleId)
    }

    override fun setTitle(title: CharSequence?) {
        activityBaseToolbarBinding.barTitle.titleText.text = title
    }

    fun setTitleBarColor(@ColorRes resColor: Int, @ColorRes textColor: Int) {
        activityBaseToolbarBinding.barTitle.toolbar.setBackgroundResource(resColor)
        // resColor is applied as a background resource, while textColor is first resolved to a
        // colour value.
        activityBaseToolbarBinding.barTitle.titleText.setTextColor(resources.getColor(textColor))
    }

    fun hideTitleBar(isHide: Boolean) {
        if (isHide) {
            activityBaseToolbarBinding.barTitle.toolbar.visibility = View.GONE
        } else {
            activityBaseToolbarBinding.barTitle.toolbar.visibility = View.VISIBLE
        }
    }

    fun setNavigationIcon(@DrawableRes resID: Int) {
        activityBaseToolbarBinding.barTitle.toolbar.setNavigationIcon(resID)
    }

    fun setRightText(@StringRes resId: Int) {
        activityBaseToolbarBinding.barTitle.rightText.setText(resId)
    }

    fun showRightText() {
        activityBaseToolbarBinding.barTitle.rightText.visibility = View.VISIBLE
    }

    fun hideRightText() {
        activityBaseToolbarBinding.barTitle.rightText.visibility = View.GONE
    }

    private fun initToolbar() {
        activityBaseToolbarBinding.barTitle.toolbar.setNavigationIcon(R.drawable.g_back)
        setSupportActionBar(activityBaseToolbarBinding.barTitle.toolbar)
        // Non-null here because setSupportActionBar was just called with the toolbar.
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        activityBaseToolbarBinding.barTitle.icon.setImageResource(R.drawable.ic_close)
        // The back arrow runs the normal back handling, while the close icon finishes the activity
        // directly.
        activityBaseToolbarBinding.barTitle.toolbar.setNavigationOnClickListener(this::goBack)
        activityBaseToolbarBinding.barTitle.icon.setOnClickListener(this::closePage)
        activityBaseToolbarBinding.barTitle.rightText.setOnClickListener(this::handleRightClick)
    }

    private fun goBack(view: View) {
        onBackPressed()
    }

    private fun closePage(view: View) {
        finish()
    }

    private fun handleRightClick(view: View) {
        onRightTextClick()
    }

    /**
     * Hook for subclasses that does nothing unless overridden and is reached only through clicks
     * on the right text.
     */
    open fun onRightTextClick() { }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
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
