/*
 * Lets the user edit their full name: the current name arrives in the "name" extra and fills the
 * input, and tapping OK sends an UpdateUser with filedType 1 through UpdateUserInfoViewModel.
 * infoObserver handles the reply. On success it records a tracking event, stores the new name both
 * in preferences and in the current user row of the local database, opens ChangePhoneResActivity
 * through start2 and finishes. On failure it shows the server message. The fullName field carries
 * the typed text from the click to the observer.
 */
package com.galdarix.smart.manufacture.module.main.staff

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.efs.sdk.launch.LaunchManager
import com.galdarix.baselib.utils.LogUtil
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseSToolbarActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.LanguageDataBean
import com.galdarix.mainlib.db.AppDb
import com.galdarix.mainlib.utils.AppTrackEvent
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.ktx.getLanguage
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.databinding.ActivityNameBinding
import com.galdarix.smart.manufacture.entity.staff.UpdateUser
import com.galdarix.smart.manufacture.module.mine.viewmodel.staff.UpdateUserInfoViewModel
import com.umeng.pagesdk.PageManger

class NameActivity : BaseSToolbarActivity() {
    private lateinit var binding: ActivityNameBinding
    private lateinit var infoViewModel: UpdateUserInfoViewModel
    /**
     * Set on each OK tap and read later by infoObserver, so it holds the text as it was when the
     * request was sent.
     */
    var fullName: String = ""
    /**
     * Resolved once on first use; when null, the title, button and hint keep the texts from the
     * layout.
     */
    private val languageDataBean: LanguageDataBean? by lazy { getLanguage() }

    companion object {
        fun start(context: Context, name: String) {
            val intent = Intent(context, NameActivity::class.java)
            intent.putExtra("name", name)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(
            this, "onCreate", true
        )
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .titleBar(getActivityBaseToolbarBinding().barTitle.toolbar)
            .navigationBarDarkIcon(true)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.color_F5F5F5)
            .statusBarDarkFont(true)
            .init()
        binding = ActivityNameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isWater(true)
        languageDataBean?.let {
            title=it.gtM_name
            binding.tvOk.text = it.gtM_ok
            binding.tvTip.text = it.gtM_pleaseFillInTheName
        }
        // NewInstanceFactory builds a plain instance that no ViewModelStore keeps, so a recreated
        // activity gets a new one.
        infoViewModel = ViewModelProvider.NewInstanceFactory().create(
            UpdateUserInfoViewModel::class.java
        )
        initView()
        initListener()
        PageManger.onTracePageEnd(this, "onCreate", true)

    }


    private fun initView() {
        // A missing extra gives null, which setText shows as an empty field.
        val stringExtra = intent.getStringExtra("name")
        binding.etName.setText(stringExtra)
    }

    private fun initListener() {
        binding.tvOk.setOnClickListener {
            // Whatever is typed, including an empty string, is sent; only the server reply decides
            // the outcome.
            fullName = binding.etName.text.toString()
            ProgressDialog.showProgress(this)
            val updateUserInfo = UpdateUser()
            updateUserInfo.userId = PreferenceUtil.suserId
            updateUserInfo.fullName = fullName
            // This screen sends filedType 1, while SImageActivity sends 4 for the avatar.
            updateUserInfo.filedType = 1
            // The cast lets the ApiResult<Any> observer be attached to the ApiResult type this
            // call returns; each tap observes a new call tied to this activity's lifecycle.
            infoViewModel.updateUserInfo(updateUserInfo)
                .observe(this, infoObserver as Observer<in ApiResult<*>>)
        }
    }

    private val infoObserver = Observer<ApiResult<Any>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            AppTrackEvent.instance.trackOperateStatus(eventID = "Aovae0wP_GTMS0008", true)
            // The row is read, changed in memory and written back with updateUser, and the
            // preference copy is set too, so both stores hold the same name.
            val currentUser = AppDb.getInstance().sUserDao().getCurrentUser()
            currentUser.fullName = fullName
            ChangePhoneResActivity.start2(this, fullName)
            LogUtil.logMessage("22222:"+currentUser.fullName)
            binding.etName.setText(fullName)
            PreferenceUtil.sfullname = fullName
            LogUtil.logMessage("sfullname3333:"+PreferenceUtil.sfullname)
            AppDb.getInstance().sUserDao().updateUser(currentUser)
            LogUtil.logMessage("33333:"+AppDb.getInstance().sUserDao().getCurrentUser().fullName)
            finish()
        } else {
            AppTrackEvent.instance.trackOperateStatus(eventID = "Aovae0wP_GTMS0008", false)
            // The screen stays open with the typed text, so the user can tap OK again.
            CommonUtil.showErrorMessage(this, it.msg, it.ecode)
        }
    }

    /**
     * Like the other lifecycle overrides here, this only adds page tracing around the base call.
     */
    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(
            this, "onStart", true
        )
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(
            this, "onResume", true
        )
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


    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }
}
