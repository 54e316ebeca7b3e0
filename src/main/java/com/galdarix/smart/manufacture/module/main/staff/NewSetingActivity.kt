/*
 * Runs the account settings screen, which shows localized labels, the cache size, and the stored
 * user's avatar and name, and opens other screens from its rows. onCreate builds the view binding,
 * applies the language strings, sends every row's clicks to onClick, creates the view models and
 * requests the full language list, which is saved to a file. onResume then refreshes the phone and
 * mail extras, the cache size, the rows shown for the user's identity type, and the avatar and
 * name from the local database. onClick branches on the view id. Clearing the cache is confirmed
 * first and then runs off the main thread. Signing out is confirmed first and then wipes the
 * stored credentials and the local user before the login screen opens. Every view access assumes
 * onCreate has already assigned binding.
 */
package com.galdarix.smart.manufacture.module.main.staff

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.efs.sdk.launch.LaunchManager
import com.galdarix.baselib.utils.LogUtil
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.imageselector.ImageHelper
import com.galdarix.login.activity.viewmodel.GetKeyViewModel
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseSToolbarActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.LanguageDataBean
import com.galdarix.mainlib.db.AppDb
import com.galdarix.mainlib.dialog.CommonDialog
import com.galdarix.mainlib.module.CommonWebActivity
import com.galdarix.mainlib.module.viewmodel.NewUploadFileViewModel
import com.galdarix.mainlib.utils.AppTrackEvent
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.DataCleanUtil
import com.galdarix.mainlib.utils.LanguageSaveUtils
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.ToastUtil
import com.galdarix.mainlib.utils.ktx.getLanguage
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.databinding.ActivityNewSettingBinding
import com.galdarix.smart.manufacture.entity.UpdateInfo
import com.galdarix.smart.manufacture.module.mine.AccessActivity
import com.galdarix.smart.manufacture.module.mine.DelVeryfyActivity
import com.galdarix.smart.manufacture.module.mine.viewmodel.LogoutViewModel
import com.galdarix.smart.manufacture.utils.AppUtil
import com.galdarix.smart.manufacture.utils.GlideAppOptions
import com.galdarix.smart.manufacture.widget.dialog.DialogDriver
import com.umeng.pagesdk.PageManger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File

class NewSetingActivity : BaseSToolbarActivity(), View.OnClickListener
{
    // Assigned in onCreate. onResume, onClick and clear all read it afterwards, so none of them
    // may run earlier.
    private lateinit var binding: ActivityNewSettingBinding
    private lateinit var logoutViewModel: LogoutViewModel
    private lateinit var getKeyViewModel: GetKeyViewModel
    private var headUrl: String? = null
    private lateinit var uploadFileViewModel: NewUploadFileViewModel
    private lateinit var imageHelper: ImageHelper
    private var fullName: String? = null
    private var fileName: String? = null
    private var lan: String? = null
    var avatorFile: File? = null
    // getLanguage() runs on the first read, which is in onCreate, and the result is cached for
    // this activity's lifetime. A language change made later does not relabel an existing
    // instance. The result may be null, so every use goes through ?.
    private val languageDataBeanLazy = lazy { getLanguage() }
    private val languageDataBean by languageDataBeanLazy
    // phone and mail stay empty until onResume copies the intent extras into them. onClick
    // forwards both to the password screen and the account deletion screen.
    var phone = ""
    var mail = ""
    /**
     * 检查升级的回调。
     */
    private val uptObserver =
        Observer<ApiResult<UpdateInfo>> {
            ProgressDialog.dismissProgress()
            if (it.isSuccess)
            {
                if (it.data == null)
                {
                    return@Observer
                } else
                {
                    checkUpdate(it.data!!)
                }
            } else
            {
                CommonUtil.showErrorMsg(this, it.msg, it.ecode)
            }
        }


    private fun checkUpdate(updateInfo: UpdateInfo)
    {
        val url: String? = updateInfo.fileUrl
        var version: String? = updateInfo.version
        LogUtil.logMessage("url:$url")
        LogUtil.logMessage("version:$version")
        if (TextUtils.isEmpty(version))
        {
            return
        }


        if (url!!.contains("test-env.example"))
        {
            version = version!!.substring(7)
            LogUtil.logMessage("version=$version")
        }
        if (CommonUtil.isNewVersion(this, version))
        {
            LogUtil.logMessage("version:$version")
            VerActivity.start(this, version!!)
        } else
        {
            ToastUtil.showToast(this, languageDataBean?.gtM_noNewVersionNeedsTo)
        }
    }

    private val logoutObserver =
        Observer<ApiResult<Any>> {
            ProgressDialog.dismissProgress()
            if (it.isSuccess)
            {
                AppUtil.logout(this)
                clearTask()
                AppUtil.navigateToLogin()
                finish()
            } else
            {
                CommonUtil.showErrorMsg(this, it.msg, it.ecode)
            }
        }

    // Clears all caches on Schedulers.io() and then refreshes the size label on the main thread.
    // The error path also dismisses progress, so the spinner never stays up.
    private fun clear()
    {
        // The progress dialog goes up before the background work, and both the success callback
        // and the error callback take it down.
        ProgressDialog.showProgress(this)
        val longDisposable = Observable.create<String> { emitter ->
            DataCleanUtil.clearAllCache(this@NewSetingActivity)
            // The single empty string only signals completion; the subscriber ignores its value.
            emitter.onNext("")
            emitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                { _: String? ->
                    ProgressDialog.dismissProgress()
                    // The size is read again after clearing, so the label shows what remains
                    // rather than zero by assumption.
                    binding.tvMore.text = DataCleanUtil.getTotalCacheSize(this@NewSetingActivity)
                }) { _: Throwable? -> ProgressDialog.dismissProgress() }
        addDisposable(longDisposable)
    }

    /**
     * 获取全部的语言数据
     */
    private val getResourceAllLanguageDataObserver =
        Observer<ApiResult<List<LanguageDataBean>>> {
            ProgressDialog.dismissProgress()
            if (it.isSuccess)
            {
                // A successful result with null data ends silently and writes nothing.
                if (it.data == null)
                {
                    return@Observer
                } else
                {
                    LogUtil.logDebugFormat("it.data", it.data!!)
                    // The whole list is serialized to one JSON string and handed to
                    // LanguageSaveUtils. Nothing here reads it back, so this screen's labels still
                    // come from the lazily cached languageDataBean.
                    LanguageSaveUtils.writeLanguageFile(JSON.toJSONString(it.data))
                }
            } else
            {
                CommonUtil.showErrorMsg(this, it.msg, it.ecode)
            }
        }

    // Asks for confirmation before clearing the cache. If the bean or its field is null, the
    // string template produces the literal text "null" as the message. The callback gets a
    // boolean, and only true starts clear().
    private fun dlg(con: FragmentActivity)
    {
        val dialog =
            DialogDriver(con, "${languageDataBean?.gtM_areYouSureToClear}", true) { ok ->
                if (ok)
                {
                    clear()
                }
            }
        // The back key and taps outside the dialog are both disabled, so the dialog ends only
        // through one of its buttons.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    // Each row registers this activity as its click listener, so onClick's branch on the view id
    // decides the action. An id with no branch does nothing.
    private fun initListener()
    {
        binding.rlChgPwd.setOnClickListener(this)
        binding.rlHead.setOnClickListener(this)
        binding.rlLang.setOnClickListener(this)
        binding.rlUpdate.setOnClickListener(this)
        binding.rlName.setOnClickListener(this)
        binding.rlModifyMail.setOnClickListener(this)
        binding.rlModifyphone.setOnClickListener(this)
        binding.rlAccount.setOnClickListener(this)
        binding.rlProtol.setOnClickListener(this)
        binding.rlText.setOnClickListener(this)
        binding.rlSys.setOnClickListener(this)
        binding.rlClean.setOnClickListener(this)
        binding.rlSuport.setOnClickListener(this)
        binding.btnLogout.setOnClickListener(this)
    }

    private fun logOut()
    {
        ProgressDialog.showProgress(this)
        logoutViewModel.logOut().observe(this, logoutObserver as Observer<in ApiResult<*>>)
    }

    // Called only from onCreate, and only when the bean is non-null. A null field sets the text to
    // null, which a TextView shows as empty.
    private fun setDefaultText(languageDataBean: LanguageDataBean?)
    {
        binding.tvTitle.text = languageDataBean?.gtM_myAvatar
        binding.textName.text = languageDataBean?.gtM_name
        binding.textLanguage.text = languageDataBean?.gtM_language
        binding.textAc.text = languageDataBean?.gtM_accountSecurityCenter
        binding.textChangePassword.text = languageDataBean?.gtM_changePassword
        binding.textChangeEmail.text = languageDataBean?.gtM_changeEmail
        binding.textChangePhone.text = languageDataBean?.gtM_changePhoneNumber
        binding.textDelAccount.text = languageDataBean?.gtM_deleteAccount
        binding.textAbout.text = languageDataBean?.gtM_aboutGtm
        binding.textPrivacy.text = languageDataBean?.gtM_privacyPolicies
        binding.textUserTerms.text = languageDataBean?.gtM_userTermsAndConditions
        binding.textSupport.text = languageDataBean?.gtM_supportEngineer
        binding.textClearCache.text = languageDataBean?.gtM_clearCache
        binding.textHelpCenter.text = languageDataBean?.gtM_helpCenter
        binding.btnLogout.text = languageDataBean?.gtM_signOut
    }

    private fun showClearCacheDialog()
    {
        val msg = resources.getString(R.string.clean_cache_dialog_msg)
        val builder =
            SpannableStringBuilder(msg)


        CommonDialog.show(
            supportFragmentManager,
            resources.getString(R.string.tip),
            builder,
            object : CommonDialog.OnBtnClickListener {
                override fun onConfirmClick(): Boolean {
                    clear()
                    return true
                }

                override fun onCancelClick() {

                }
            }
        )
    }

    override fun onClick(view: View?)
    {
        // A null view gives a null id, which matches no branch.
        when (view?.id)
        {
            R.id.rl_chg_pwd ->
            {
                AppTrackEvent.instance.trackOperateStatus("Aovae0wP_GTMS0009", true)
                // Each with call returns the same route builder, so the from_set flag, phone and
                // mail all travel together, and navigation() opens the screen.
                val fp =
                    ARouter.getInstance().build("/login/activity/ForgetActivity").withBoolean("from_set", true)
                val set_phone = fp.withString("set_phone", phone)
                val set_mail = set_phone.withString("set_mail", mail).navigation()
            }

            R.id.rl_head ->
            {
                SImageActivity.start(this, headUrl)
            }

            R.id.rl_lang ->
            {
                SLanActivity.start(this)
            }

            R.id.rl_account ->
            {
                // Passes the same three extras as the password route, but through a plain Intent
                // to the deletion verification screen.
                val it = Intent(this, DelVeryfyActivity::class.java)
                it.putExtra("from_set", true)
                it.putExtra("set_phone", phone)
                it.putExtra("set_mail", mail)
                startActivity(it)
            }

            R.id.rl_name ->
            {
                // fullName is set only when onResume finds a stored user. Until then this tap does
                // nothing.
                fullName?.let { NameActivity.start(this, it) }
            }


            R.id.rl_modify_mail ->
            {
                SModifyMailActivity.start(this)
            }

            R.id.rl_modifyphone ->
            {
                SModifyPhoneActivity.start(this)
            }

            R.id.rl_protol ->
            {
                // The page name comes from the saved language code. For example, "de" gives
                // privacy_de.html and a null code gives privacy_en.html.
                val lan = PreferenceUtil.localLan
                val url_pri =
                    "https://app.example/static/app/privacy/privacy_" + (lan?:"en") + ".html"
                CommonWebActivity.launchWithTitle(this, languageDataBean?.gtM_privacyPolicies, url_pri)
            }

            R.id.rl_text ->
            {
                // Uses the same language fallback as the privacy page, with "en" when no code is
                // saved.
                val lan = PreferenceUtil.localLan
                var url_cond =
                    "https://app.example/static/app/condition/condition_" + (lan?:"en") + ".html"
                CommonWebActivity.launchWithTitle(
                    this,
                    languageDataBean?.gtM_userTermsAndConditions,
                    url_cond
                )
            }

            R.id.rl_sys ->
            {
                AccessActivity.start(this)
            }
            R.id.rl_clean ->
            {
                // The confirmation appears only when the cache holds at least one byte. At zero
                // bytes the tap is ignored.
                if (DataCleanUtil.getTotalCacheBytes(this) > 0)
                {

                    dlg(this)
                }
            }

            R.id.rl_suport ->
            {
                CommonUtil.openUrl(this, getString(R.string.url_support_engineer))
            }

            R.id.btn_logout ->
            {
                // Builds the sign-out confirmation. Its title, message and both button labels come
                // from the language bean.
                var builder = SpannableStringBuilder(languageDataBean?.gtM_doYouReallyWantToSignOut)

                CommonDialog.showDialog(
                    supportFragmentManager,
                    languageDataBean?.gtM_signOut,
                    builder,
                    languageDataBean?.gtM_cancel,
                    languageDataBean?.gtM_confirm,
                    onBtnClickListener = object : CommonDialog.OnBtnClickListener {
                        override fun onConfirmClick(): Boolean {
                            // Clears the task, then blanks the token, the login id and the name.
                            // It then removes the local user row and the tracking user, finishes
                            // this screen and opens login, all in that order.
                            clearTask()
                            PreferenceUtil.suserToken=""
                            PreferenceUtil.suserLoginId=""
                            PreferenceUtil.sfullname=""

                            AppDb.getInstance().sUserDao().deleteUser()
                            AppTrackEvent.instance.clearUser()

                            finish()
                            AppUtil.navigateToLogin()

                            return true
                        }

                        override fun onCancelClick() {

                        }
                    }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Every lifecycle override wraps its super call in tracing calls. Here the page trace
        // begins before super.onCreate and ends after the view models are set up.
        LaunchManager.onTracePage(this,"page_onCreate",true)
        PageManger.onTracePageBegin(this, "onCreate", true)//友盟页面埋点
        super.onCreate(savedInstanceState)
        // Sets status and navigation bar styling on the base toolbar before the content view is
        // set.
        ImmersionBar.with(this)
            .titleBar(getActivityBaseToolbarBinding().barTitle.toolbar)
            .statusBarDarkFont(true)
            .autoDarkModeEnable(true)
            .navigationBarColor(R.color.color_F5F5F5)
            .navigationBarDarkIcon(true)
            .init()
        binding = ActivityNewSettingBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        val obj = PreferenceUtil.sfullname
        PreferenceUtil.suserLoginId
        LogUtil.logMessage("sfullname2222:$obj")
        isWater(true)

        // With a null bean, the layout's default texts and title remain. A bean whose gtM_setting
        // is null falls back to "Setting".
        if(languageDataBean !=null){
            var setTitle = if(languageDataBean?.gtM_setting==null) "Setting" else languageDataBean?.gtM_setting
            setTitle(setTitle)
            setDefaultText(languageDataBean!!)
        }

        initListener()
        // NewInstanceFactory builds a fresh instance that no ViewModelStore retains, so each
        // onCreate, including after a configuration change, creates new view models.
        logoutViewModel = ViewModelProvider.NewInstanceFactory().create(LogoutViewModel::class.java)
        getKeyViewModel = ViewModelProvider.NewInstanceFactory().create(GetKeyViewModel::class.java)
        // The returned LiveData is observed with this activity as lifecycle owner. The cast adapts
        // the typed observer to the wildcard signature.
        getKeyViewModel.loadResources().observe(this, getResourceAllLanguageDataObserver as Observer<in ApiResult<*>>)
        PageManger.onTracePageEnd(this, "onCreate", true);
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true);
        super.onResume()
        val obj = PreferenceUtil.sfullname
        PreferenceUtil.suserLoginId
        LogUtil.logMessage("22222:$obj")
        // Phone and mail are read again on every resume. A missing extra becomes an empty string.
        phone = intent.getStringExtra("phone").orEmpty()
        mail = intent.getStringExtra("mail").orEmpty()
        // The cache size is recomputed on every resume, so changes made on other screens show up
        // here.
        binding.tvMore.text = DataCleanUtil.getTotalCacheSize(this@NewSetingActivity)
        // A null type becomes "" and therefore keeps the full set of rows. A type containing "iam"
        // hides the password, mail, phone and account rows along with two other rows.
        // setClickable(false) sticks because it runs after initListener's setOnClickListener,
        // which had made the rows clickable.
        if (PreferenceUtil.sIdType.orEmpty().contains("iam"))
        {
            binding.rlChgPwd.setVisibility(View.GONE)
            binding.rlModifyMail.setVisibility(View.GONE)
            binding.rlModifyphone.setVisibility(View.GONE)
            binding.rlAccount.setVisibility(View.GONE)
            binding.rlP.setVisibility(View.GONE)
            binding.textAc.setVisibility(View.GONE)
            binding.rlName.setClickable(false)
            binding.rlHead.setClickable(false)
        } else
        {
            binding.rlChgPwd.setVisibility(View.VISIBLE)
            binding.rlModifyMail.setVisibility(View.VISIBLE)
            binding.rlModifyphone.setVisibility(View.VISIBLE)
            binding.rlAccount.setVisibility(View.VISIBLE)
            binding.rlP.setVisibility(View.VISIBLE)
            binding.textAc.setVisibility(View.VISIBLE)
            binding.rlName.setClickable(true)
            binding.rlHead.setClickable(true)
        }

        // A null current user leaves the avatar and name untouched, so fullName stays null and the
        // name row does nothing.
        val oser = AppDb.getInstance().sUserDao().currentUser
        oser?.let {
            if (oser.avator != null)
            {
                 // headUrl and fileName are set only when the avatar is non-null. headUrl is what
                 // the avatar row passes to SImageActivity.
                 fileName = CommonUtil.getFileName(oser.avator)
                 headUrl = oser.avator
                // Binding Glide to the ImageView ties the request to that view. The stored avatar
                // value is first turned into a loadable URL by CommonUtil.getImageUrl.
                Glide.with(binding.ivAvator)
                    .load(CommonUtil.getImageUrl(oser.avator))
                    .apply(GlideAppOptions.avatarOptions(this@NewSetingActivity))
                    .into(binding.ivAvator)
            }
            // A null name leaves the label empty, and the name row then does nothing.
            fullName = oser.fullName
            binding.tvUserName.text = fullName
        }




        LaunchManager.onTracePage(this, "page_onResume", false);
        PageManger.onTracePageEnd(this, "onResume", true);

    }

    // Surrounds super.onPause with matching begin and end page traces.
    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true);
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true);
    }

    override fun onRestart() {
        // Records a restart trace before the superclass call.
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart()
    }

    override fun onStart() {
        // Surrounds super.onStart with begin and end traces and logs a launch trace first.
        LaunchManager.onTracePage(this, "page_onStart", true);
        PageManger.onTracePageBegin(this,"onStart",true)
        super.onStart()
        PageManger.onTracePageEnd(this,"onStart",true)
    }

    override fun onStop() {
        // Records a stop trace before the superclass call.
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop()
    }


}
