/*
 * Shows a vertical list of two runtime permissions (camera and gallery), each with a name, a tip
 * text and whether it is currently granted, and opens a permission settings page when any item is
 * tapped. initView builds the adapter once in onCreate with a freshly computed list. onResume
 * rebuilds that list on every resume after the first, so grants changed elsewhere show up on
 * return. The firstResume flag is the only state shared between these paths, and it relies on
 * onCreate running before the first onResume.
 */
package com.galdarix.smart.manufacture.module.mine

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.efs.sdk.launch.LaunchManager
import com.galdarix.baselib.utils.LogUtil
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.mainlib.R
import com.galdarix.mainlib.base.BaseToolbarActivity
import com.galdarix.mainlib.utils.PermissionPageUtil
import com.galdarix.smart.manufacture.adapter.PermissionAdapter
import com.galdarix.smart.manufacture.databinding.ActivityAccessBinding
import com.galdarix.smart.manufacture.entity.UserPermissionBean
import com.umeng.pagesdk.PageManger

/**
 * The ARouter route lets other modules open this screen by path as well as through start.
 */
@Route(path = "/setting/activity/AccessActivity")
class AccessActivity : BaseToolbarActivity() {
    /**
     * Makes the first onResume skip the refresh, because initView has just filled the list in
     * onCreate; it turns false after the first resume and stays false.
     */
    private var firstResume = true
    private var permissionAdapter: PermissionAdapter? = null

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AccessActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityAccessBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        // Trace begin markers come before super.onCreate and the end marker comes after initView,
        // so the traced span covers base-class setup, inflation and the first permission check.
        LaunchManager.onTracePage(this, "page_onCreate", true);
        PageManger.onTracePageBegin(this, "onCreate", true);
        super.onCreate(savedInstanceState)
        binding = ActivityAccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Light status bar text on the blue bar; fitsSystemWindows keeps the content below the
        // system bars.
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .statusBarColor(com.galdarix.smart.manufacture.R.color.color_blue0)
            .fitsSystemWindows(true)
            .navigationBarColor(com.galdarix.smart.manufacture.R.color.color_F5F5F5)
            .navigationBarDarkIcon(true)
            .init()
        hideTitleBar(false)
        setTitle(com.galdarix.smart.manufacture.R.string.title_application_access)
        initView()
        PageManger.onTracePageEnd(this, "onCreate", true);
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true);
        super.onResume()
        // Refresh the grant states when coming back, e.g. from the system settings page
        if (!firstResume) {
            permissionAdapter?.setItems(buildPermissionList())
        }
        // This is set after the check, so the first resume only flips the flag.
        firstResume = false
        LaunchManager.onTracePage(this, "page_onResume", false);
        PageManger.onTracePageEnd(this, "onResume", true);
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true);
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true);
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

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop()
    }

    private fun initView() {
        permissionAdapter = PermissionAdapter()
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = permissionAdapter
        permissionAdapter!!.setItems(buildPermissionList())
        // The listener takes no argument, so every row goes to the same settings page whichever
        // permission was tapped.
        permissionAdapter!!.listener = (object : PermissionAdapter.OnItemSelectListener {
            override fun onItemSelect() {
                LogUtil.logMessage("onItemSelect")
                PermissionPageUtil.jumpPermissionPage(this@AccessActivity)
            }
        })
    }

    /**
     * Returns a new list on each call, always camera first and then gallery. isAllow is a snapshot
     * of checkSelfPermission at call time, so it goes stale until the next rebuild. Names come
     * from the mainlib R imported here, while tips come from the app module's R.
     */
    private fun buildPermissionList(): List<UserPermissionBean> {
        val beans: MutableList<UserPermissionBean> = ArrayList<UserPermissionBean>()
        val b1 = UserPermissionBean()
        b1.permission = "Manifest.permission.CAMERA"
        b1.permissionName = resources.getString(R.string.camera)
        b1.desc = resources.getString(com.galdarix.smart.manufacture.R.string.camera_auth_tips)
        b1.isAllow = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
        beans.add(b1)

        val b2 = UserPermissionBean()
        // The gallery row's granted state is taken from WRITE_EXTERNAL_STORAGE.
        b2.permission = "Manifest.permission.WRITE_EXTERNAL_STORAGE"
        b2.permissionName = resources.getString(R.string.txt_gallery)
        b2.desc = resources.getString(com.galdarix.smart.manufacture.R.string.txt_gallery_auth_tips)
        b2.isAllow = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        beans.add(b2)
        return beans
    }
}
