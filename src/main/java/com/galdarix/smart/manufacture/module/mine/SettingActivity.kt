/*
 * Runs the settings screen, where the signed-in user can change their avatar and name, clear the
 * cache, open the language screen and log out. Picking an image or editing the name stores a
 * pending value and shows the confirm text. Tapping confirm uploads the pending image file first,
 * if there is one, and then sends the avatar and name update. A successful update is written to
 * the local user record and announced through EventBus. The pending state is held in fullName,
 * avatarUrl and settingAdapter.cacheFile, and the response observers read it later.
 */
package com.galdarix.smart.manufacture.module.mine

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.imageselector.ImageHelper
import com.galdarix.mainlib.base.BaseToolbarActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.UploadFileResultBean
import com.galdarix.mainlib.db.AppDb
import com.galdarix.mainlib.dialog.CommonDialog
import com.galdarix.mainlib.module.viewmodel.UploadFileViewModel
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.DataCleanUtil
import com.galdarix.mainlib.utils.PermissionPageUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.ToastUtil
import com.galdarix.mainlib.widget.LinearItemDecoration
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.adapter.SettingAdapter
import com.galdarix.smart.manufacture.databinding.ActivitySettingBinding
import com.galdarix.smart.manufacture.entity.SettingItemBean
import com.galdarix.smart.manufacture.entity.UpdateUserInfoParams
import com.galdarix.smart.manufacture.event.RefreshUserInfoEvent
import com.galdarix.smart.manufacture.module.mine.viewmodel.LogoutViewModel
import com.galdarix.smart.manufacture.module.mine.viewmodel.SettingViewModel
import com.galdarix.smart.manufacture.utils.AppUtil
import com.tbruyelle.rxpermissions3.Permission
import com.tbruyelle.rxpermissions3.RxPermissions
import com.umeng.pagesdk.PageManger

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File

import org.greenrobot.eventbus.EventBus

class SettingActivity : BaseToolbarActivity() {


    /**
     * These lateinit fields are assigned in onCreate. Every click handler and observer that uses
     * them assumes onCreate has already run.
     */
    private lateinit var logoutViewModel: LogoutViewModel
    private lateinit var uploadFileViewModel: UploadFileViewModel
    private lateinit var settingViewModel: SettingViewModel
    private lateinit var binding: ActivitySettingBinding
    private lateinit var imageHelper: ImageHelper
    private lateinit var inputMethodManager: InputMethodManager
    /**
     * The adapter holds the compressed image file the user picked, in cacheFile, and
     * onRightTextClick reads it from there.
     */
    private val settingAdapter = SettingAdapter()
    /**
     * Stays null until the first pass through onCreate, where the null check makes sure the
     * decoration is added to the list only once.
     */
    private var itemDecoration: LinearItemDecoration? = null
    /**
     * The pending name that updateUserInfo sends. It is seeded from the stored user and replaced
     * by onUserNameEdit.
     */
    private var fullName: String? = null
    private var avatarUrl: String? = null


    /**
     * Each of these observers is registered on a LiveData with this activity as lifecycle owner,
     * so it only gets results while the activity is active.
     */
    private val logoutObserver = Observer<ApiResult<*>> {
        handleLogoutResult(it)

    }


    private val avatarUploadObserver = Observer<ApiResult<*>> {
        handleAvatarUploadResult(it)
    }

    /**
     * On success the payload is cast to UploadFileResultBean, and null data becomes an empty
     * avatar name. The update request then starts at once. The progress dialog stays up until
     * handleUpdateResult dismisses it, which is why only the failure branch dismisses it here.
     */
    private fun handleAvatarUploadResult(it: ApiResult<*>) {
        if (it.isSuccess) {
            val fileName = if (it.data != null) {
                (it.data as UploadFileResultBean).getFileName()
            } else {
                ""
            }
            avatarUrl = fileName
            updateUserInfo()
        } else {
            ProgressDialog.dismissProgress()
            CommonUtil.handleApiError(this, it.msg, it.ecode)
        }
    }

    private val updateUserInfoObserver = Observer<ApiResult<*>> {
        handleUpdateResult(it)
    }

    /**
     * Both branches dismiss the progress dialog shown by onRightTextClick. On success the pending
     * avatarUrl and fullName are copied into the stored user and saved. The saved user is then
     * posted as a RefreshUserInfoEvent, so subscribers see the values that were just persisted.
     */
    private fun handleUpdateResult(it: ApiResult<*>) {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            hideRightText()
            ToastUtil.showToastResId(this, R.string.tip_update_user_info_success)
            val user = AppDb.getInstance().userDao().getCurrentUser()
            user.avator = avatarUrl
            user.fullName = fullName
            AppDb.getInstance().userDao().updateUser(user)
            EventBus.getDefault().post(RefreshUserInfoEvent(user))
        } else {
            CommonUtil.handleApiError(this, it.msg, it.ecode)
        }
    }

    /**
     * On success the session is cleared locally before the task is cleared and the login screen
     * opens, and only then does this activity finish. A failed logout leaves the user signed in
     * and shows the API error.
     */
    private fun handleLogoutResult(it: ApiResult<*>) {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            AppUtil.logout(this)
            clearTask()
            AppUtil.navigateToLogin()
            finish()
        } else {
            CommonUtil.handleApiError(this, it.msg, it.ecode)
        }
    }

    /**
     * The progress dialog is shown before branching because both paths end in a result handler
     * that dismisses it. With a picked file the upload runs first and chains into updateUserInfo.
     * Without one, the update goes out with the current avatarUrl.
     */
    override fun onRightTextClick() {


        ProgressDialog.showProgress(this)
        if (settingAdapter.cacheFile != null) {
            val cacheFile = settingAdapter.cacheFile!!
            uploadAvator(cacheFile)
        } else {
            updateUserInfo()
        }

    }

    /**
     * The trace begin and end calls bracket the whole creation work, and the launch trace is
     * recorded before super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        PageManger.onTracePageBegin(
            this, "onCreate",
            true
        );
        super.onCreate(savedInstanceState)

        // 初始化沉浸式
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_blue0)
            .statusBarDarkFont(false)
            .autoDarkModeEnable(true)
            .navigationBarColor(R.color.color_F5F5F5)
            .navigationBarDarkIcon(true)
            .init()


        binding = ActivitySettingBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setTitle(R.string.title_setting)
        setRightText(com.galdarix.mainlib.R.string.txt_confirm)

        // NewInstanceFactory builds plain instances that are not kept in the activity's
        // ViewModelStore, so a recreated activity gets fresh view models.
        logoutViewModel = ViewModelProvider.NewInstanceFactory().create(LogoutViewModel::class.java)
        uploadFileViewModel =
            ViewModelProvider.NewInstanceFactory().create(UploadFileViewModel::class.java)
        settingViewModel =
            ViewModelProvider.NewInstanceFactory().create(SettingViewModel::class.java)


        imageHelper = ImageHelper(this)

        // The logout button only opens a confirmation dialog, and the logout request goes out from
        // that dialog's confirm button.
        binding.btnLogout.setOnClickListener {
            onLogoutClick(it)
        }
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.rvSet.layoutManager = layoutManager
        binding.rvSet.adapter = settingAdapter
        // Used later to close the soft keyboard before the avatar picker opens.
        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        if (itemDecoration == null) {
            itemDecoration = LinearItemDecoration.Builder(this)
                .setDividerHeight(com.galdarix.baselib.R.dimen.dp_1)
                .setTopSpacing(com.galdarix.baselib.R.dimen.dp_12)
                .setDividerStartInset(com.galdarix.baselib.R.dimen.dp_20)
                .setDividerEndInset(com.galdarix.baselib.R.dimen.dp_20)
                .setEdgeColor(R.color.color_EBECEE)
                .setDividerColor(R.color.white).build()
            // Inserted at index 0, ahead of any other decorations on the list.
            binding.rvSet.addItemDecoration(itemDecoration!!, 0)
        }
        // With no stored user, the list stays empty and fullName and avatarUrl stay null.
        val user = AppDb.getInstance().userDao().currentUser
        if (user != null) {
            // avatarUrl starts as the stored file name here, the same form an upload returns.
            // updateUserInfo sends whichever value it holds at that moment.
            avatarUrl = user.avator
            fullName = user.fullName
            settingAdapter.setItemsAndUserInfo(buildSettingItems(), user)
        }


        // The listeners are attached after the adapter is set, so item clicks and image results go
        // through them.
        initListener()
        PageManger.onTracePageEnd(this, "onCreate",
            true
        )

    }

    /**
     * Sends whatever values are pending at the moment of the call. Both can be null if no user was
     * loaded. The response is handled by handleUpdateResult.
     */
    private fun updateUserInfo() {
        val params = UpdateUserInfoParams()
        params.setAvatar(avatarUrl)
        params.setFullName(fullName)
        settingViewModel.updateSettings(params).observe(this, updateUserInfoObserver)
    }

    /**
     * The response goes to handleAvatarUploadResult, which stores the returned file name and then
     * continues with the user info update.
     */
    private fun uploadAvator(cacheFile: File) {


        uploadFileViewModel.uploadFile(cacheFile).observe(this, avatarUploadObserver)

    }

    /**
     * The dialog shows the clear-cache message. Confirm starts the clearing, and cancel does
     * nothing.
     */
    private fun showClearCacheDialog() {

        val str = getResources().getString(R.string.clean_cache_dialog_msg)
        val info: SpannableStringBuilder = SpannableStringBuilder(str)
        CommonDialog.show(
            supportFragmentManager, getResources().getString(R.string.tip), info,
            object : CommonDialog.OnBtnClickListener {
                override fun onConfirmClick(): Boolean {
                    clear()
                    return true
                }

                override fun onCancelClick() {

                }
            })
    }

    /**
     * Confirm starts the logout request, and cancel leaves everything unchanged.
     */
    private fun onLogoutClick(view: View) {
        val str = getResources().getString(R.string.txt_sign_out_tips)
        val info: SpannableStringBuilder = SpannableStringBuilder(str)
        CommonDialog.show(supportFragmentManager,
            getResources().getString(R.string.txt_sign_out), info, object : CommonDialog.OnBtnClickListener {
            override fun onConfirmClick():Boolean {
                logOut()
                return true

            }

            override fun onCancelClick() {

            }
        })
    }

    /**
     * The clearing runs on the io scheduler, and the result is handled on the main thread. The
     * empty string emitted is only a completion signal. On success the cache size is measured
     * again and passed to the adapter. On error the progress dialog is dismissed and the displayed
     * size is left unchanged.
     */
    private fun clear() {
        ProgressDialog.showProgress(this)

        addDisposable(
            Observable.create<String> { // 时间消耗操作
                DataCleanUtil.clearAllCache(this)
                it.onNext("")
                it.onComplete()
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    ProgressDialog.dismissProgress()
                    val size =
                        DataCleanUtil.getTotalCacheSize(
                            this
                        )
                    settingAdapter.updateCache(size)
                }, ProgressDismissErrorConsumer.instance))
    }

    /**
     * A compressed image is only stored and marks the form as changed. Nothing is uploaded until
     * the user taps confirm.
     */
    private fun initListener() {

        imageHelper.setFileListener(object : ImageHelper.OnFileCompressFinishedListener {
            override fun onFileCompressFinished(file: File) {
                settingAdapter.cacheFile = file
                showRightText()
            }

        })
        settingAdapter.clickListener = (object : SettingAdapter.OnSettingItemClickListener {
            override fun onUserNameEdit(userName: String) {
                this@SettingActivity.fullName = userName
                showRightText()
            }

            // These codes are the ones given in buildSettingItems: 1 is language, 7 is clear cache
            // and 11 is the avatar. Every other code is ignored here.
            override fun onSettingItemClick(viewType: Int) {
                when (viewType) {
                    1 -> {
                        LanActivity.start(this@SettingActivity)
                    }
                    7 -> {
                        // A cache of zero bytes opens no dialog, so the clear action does nothing
                        // when there is nothing to clear.
                        val size = DataCleanUtil.getTotalCacheBytes(this@SettingActivity)
                        if (size > 0) {
                            showClearCacheDialog()

                        }
                    }

                    11 -> {
                        // Closes any open soft keyboard, for example from the name field, before
                        // the permission prompt and the image picker appear.
                        inputMethodManager.hideSoftInputFromWindow(
                            binding.rootScrollView.windowToken,
                            0
                        )
                        requestPermission()
                    }
                }
            }


        })
    }

    private fun logOut() {
        ProgressDialog.showProgress(this)

        logoutViewModel.logOut().observe(this, logoutObserver)
    }

    /**
     * Starts from camera plus storage read and write permissions. On API 33 and above it uses
     * camera plus the media read permissions instead. requestEachCombined emits a single merged
     * result, so the picker opens only if every permission in the array was granted.
     */
    private fun requestPermission() {
        var permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val permissions33: Array<String> = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = permissions33
        }
        addDisposable(
            RxPermissions(this).requestEachCombined(*permissions).subscribe(object : Consumer<Permission> {
                override fun accept(t: Permission) {
                    when {
                        t.granted -> {
                            imageHelper.openImageSelector()
                        }
                        // If at least one permission was denied but can still be requested,
                        // nothing is shown, and the user can tap the avatar again to retry.
                        t.shouldShowRequestPermissionRationale -> {}
                        else -> {
                            // This is the permanently denied case. The dialog offers to open the
                            // app's system settings page, because the permission can no longer be
                            // requested from inside the app.
                            val str =
                                resources.getString(com.galdarix.mainlib.R.string.tip_pick_image_permission)
                            CommonDialog.show(
                                    supportFragmentManager,
                                    resources.getString(com.galdarix.mainlib.R.string.txt_tip),
                                    str,
                                    object : CommonDialog.OnBtnClickListener {
                                        override fun onConfirmClick(): Boolean {
                                            PermissionPageUtil.openAppSettings(this@SettingActivity)
                                            return true
                                        }

                                        override fun onCancelClick() {

                                        }
                                    })


                        }

                    }
                }
            }, IgnoreErrorConsumer.instance)
        )

    }


    /**
     * Builds three top-level entries with codes 11, 12 and 1, followed by three group headers that
     * have no code. The security group holds codes 2 and 3, the about group holds 4, 5, 6 and 7,
     * and the helper group holds 8. The order of this list is the order shown on screen.
     */
    private fun buildSettingItems(): List<SettingItemBean> {

        val rawList = ArrayList<SettingItemBean>()

        rawList.add(
            SettingItemBean(
                resources.getString(R.string.txt_user_avator),
                11
            )
        )
        rawList.add(
            SettingItemBean(
                resources.getString(R.string.txt_user_name),
                12
            )
        )
        rawList.add(
            SettingItemBean(
                resources.getString(R.string.title_select_language),
                1
            )
        )
        val securityCenter =
            SettingItemBean(resources.getString(R.string.txt_account_security_center))
        securityCenter.addChild(
            SettingItemBean(
                resources.getString(R.string.title_change_password),
                2
            ),
            SettingItemBean(
                resources.getString(R.string.txt_delete_account),
                3
            )
        )

        rawList.add(securityCenter)

        val aboutGtm = SettingItemBean(
            resources.getString(R.string.txt_about_gtm),
            10
        )

        val privicePolocy =
            SettingItemBean(
                resources.getString(R.string.txt_privacy_statement),
                4
            )

        val usePolicy = SettingItemBean(
            resources.getString(R.string.txt_user_terms_and_conditions),
            5
        )

        val access = SettingItemBean(
            resources.getString(R.string.txt_application_access),
            6
        )

        val cacheItems = SettingItemBean(
            resources.getString(R.string.txt_clear_cache),
            7
        )

        // The size is measured on the main thread while the screen is created. After the cache is
        // cleared, it is refreshed only through clear().
        val cacheSize = DataCleanUtil.getTotalCacheSize(this)
        cacheItems.setMore(cacheSize)
        aboutGtm.addChild(
            privicePolocy,
            usePolicy,
            access,
            cacheItems
        )

        rawList.add(aboutGtm)


        val helper = SettingItemBean(resources.getString(R.string.txt_helper_center))

        val callItem = SettingItemBean(
            resources.getString(R.string.txt_support_engineer),
            8
        )
        // The support entry gets its link and description from string resources, and clicks on its
        // code 8 are not handled in onSettingItemClick.
        callItem.setLink(resources.getString(R.string.url_support_engineer))
        callItem.setDesc(resources.getString(R.string.tip_setting_engineer_support))
        helper.addChild(
            callItem
        )

        rawList.add(helper)
        return rawList


    }

    /**
     * Each lifecycle override wraps its super call in the same page trace begin and end calls.
     */
    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true);
        super.onPause();
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true);
        super.onResume();
        PageManger.onTracePageEnd(this, "onResume", true);
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        PageManger.onTracePageBegin(this, "onStart", true);
        super.onStart();
        PageManger.onTracePageEnd(this, "onStart", true);
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }

    // Permission request errors are ignored
    private class IgnoreErrorConsumer private constructor() : Consumer<Throwable> {

        /**
         * Discards the error, so a failed permission request neither opens the picker nor shows a
         * message.
         */
        override fun accept(throwable: Throwable) {
        }

        /**
         * A single shared instance is used because the private constructor blocks any other
         * creation.
         */
        companion object {
            val instance = IgnoreErrorConsumer()
        }

    }

    /**
     * Error handler for the cache clearing. It dismisses the progress dialog so a failure does not
     * leave it on screen, and it reports nothing else.
     */
    private class ProgressDismissErrorConsumer private constructor() : Consumer<Throwable> {

        override fun accept(throwable: Throwable) {
            ProgressDialog.dismissProgress()

        }

        companion object {
            val instance = ProgressDismissErrorConsumer()
        }

    }

    companion object

}
