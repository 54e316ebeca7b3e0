/*
 * Shows a read-only vertical list of identities that the caller passes in as a JSON array string.
 * start() puts that string in the "data" extra, and initView() parses it into IdentityListBean
 * objects and hands them to an IdentityListAdapter. onCreate() inflates the binding before calling
 * initView(), because initView() needs binding.rvLan to exist. Every lifecycle override wraps its
 * superclass call in page trace calls. When the window attaches, it is marked secure.
 */
package com.galdarix.smart.manufacture.module.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.mainlib.base.BaseSToolbarActivity
import com.galdarix.mainlib.utils.ktx.getLanguage
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.adapter.IdentityListAdapter
import com.galdarix.smart.manufacture.databinding.ActivityIdentityListBinding
import com.galdarix.smart.manufacture.entity.IdentityListBean
import com.umeng.pagesdk.PageManger

class IdentityListActivity : BaseSToolbarActivity() {
    private lateinit var binding: ActivityIdentityListBinding
    private lateinit var adapter: IdentityListAdapter

    private lateinit var identities: List<IdentityListBean>

    /**
     * start() is the only place the "data" extra is set, so any caller must pass a JSON array text
     * whose elements map onto IdentityListBean.
     */
    companion object {
        fun start(context: Context, data: String) {
            val intent = Intent(context, IdentityListActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }

    private fun initView() {
        // fastjson builds one bean per array element, so an array of three objects gives a
        // three-item list and three rows. The list is kept in a field and shown once; nothing here
        // reloads it.
        identities = JSON.parseArray(intent.getStringExtra("data"), IdentityListBean::class.java)

        adapter = IdentityListAdapter()
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.rvLan.layoutManager = layoutManager
        binding.rvLan.adapter = adapter

        // The items are handed to the adapter only after it is attached to the RecyclerView with
        // its vertical layout manager.
        adapter.setItems(identities)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        PageManger.onTracePageBegin(this, "onCreate", true);
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .autoDarkModeEnable(true)
            .navigationBarColor(R.color.color_F5F5F5)
            .navigationBarDarkIcon(true)
            .init()
        binding = ActivityIdentityListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val bean = getLanguage()
        // getLanguage() may return null. In that case the safe call passes a null title instead of
        // throwing.
        setTitle(bean?.getGTM_identity())
        isWater(true)
        initView()
        PageManger.onTracePageEnd(this, "onCreate", true);
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart()
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        PageManger.onTracePageBegin(this, "onStart", true);
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true);
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true);
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true);
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true);
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true);
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // FLAG_SECURE is set in both the value and the mask arguments, so only that flag changes.
        // The window content then cannot be screenshotted or shown on non-secure displays.
        this.getWindow()
            .setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
    }
}
