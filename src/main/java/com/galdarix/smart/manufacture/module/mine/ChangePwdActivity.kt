/*
 * A password change form: three fields are checked, the old and new passwords are sent through
 * ChangePwdViewModel, and on success a logout request follows. When that logout succeeds, the
 * local session and task are cleared and the login screen opens. Control runs tvSubmit click,
 * validateInput, requestChangePassword, changePwdObserver, logOut, then logoutObserver.
 * validateInput stores oldPassword and newPassword as a side effect, so requestChangePassword must
 * only follow a validation that returned true. A progress dialog is shown before each request and
 * dismissed at the top of the matching observer.
 */
package com.galdarix.smart.manufacture.module.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.mainlib.base.BaseToolbarActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.RegexUtil
import com.galdarix.mainlib.utils.ToastUtil
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.databinding.ActivityResetPwdBinding
import com.galdarix.smart.manufacture.module.mine.viewmodel.ChangePwdViewModel
import com.galdarix.smart.manufacture.module.mine.viewmodel.LogoutViewModel
import com.galdarix.smart.manufacture.utils.AppUtil
import com.umeng.pagesdk.PageManger

class ChangePwdActivity : BaseToolbarActivity() {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ChangePwdActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var changePwdViewModel: ChangePwdViewModel
    private lateinit var logoutViewModel: LogoutViewModel
    private lateinit var binding: ActivityResetPwdBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        PageManger.onTracePageBegin(this, "onCreate", true);
        super.onCreate(savedInstanceState)
        binding = ActivityResetPwdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .statusBarColor(R.color.color_blue0)
            .fitsSystemWindows(true)
            .navigationBarColor(R.color.color_F5F5F5)
            .navigationBarDarkIcon(true)
            .init()
        setTitle(R.string.title_change_password)
        // NewInstanceFactory.create just instantiates the class; the ViewModels are not held in
        // this activity's ViewModelStore, so each onCreate gets fresh instances.
        changePwdViewModel = ViewModelProvider.NewInstanceFactory().create(
            ChangePwdViewModel::class.java
        )
        logoutViewModel = ViewModelProvider.NewInstanceFactory().create(
            LogoutViewModel::class.java
        )
        binding.run {
            // Lets long input scroll inside each field instead of growing the view.
            etPwd.movementMethod = ScrollingMovementMethod.getInstance()
            etNew.movementMethod = ScrollingMovementMethod.getInstance()
            etConfirm.movementMethod = ScrollingMovementMethod.getInstance()
            // The request is sent only when validation passes, which also guarantees the password
            // fields read below are set.
            tvSubmit.setOnClickListener {
                if (validateInput()) {
                    requestChangePassword()
                }
            }
        }
        PageManger.onTracePageEnd(this, "onCreate", true);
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

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true);
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true);
        LaunchManager.onTracePage(this, "page_onResume", false);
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

    /**
     * Written only by validateInput and read with !! in requestChangePassword.
     */
    private var oldPassword: String? = null
    private var newPassword: String? = null
    /**
     * Runs the checks in order and stops at the first failure, so each tap shows one toast. For
     * example, a filled old password and a new one rejected by isValidPassword show
     * txt_password_not_match, and the confirm field is never read. The old password is only
     * checked for emptiness. The confirm field is only compared with the new one, which has
     * already passed the pattern.
     */
    private fun validateInput(): Boolean {
        oldPassword = binding.etPwd.text.toString()
        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtil.showToastResId(this, R.string.txt_enter_your_password)
            return false
        }
        newPassword = binding.etNew.text.toString()
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtil.showToastResId(this, R.string.toast_enter_new_password)
            return false
        }
        if (!RegexUtil.isValidPassword(newPassword)) {
            ToastUtil.showToastResId(this, R.string.txt_password_not_match)
            return false
        }
        val confirmPassword: String = binding.etConfirm.text.toString()
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtil.showToastResId(this, R.string.txt_confirm_new_password)
            return false
        }
        if (!TextUtils.equals(newPassword, confirmPassword)) {
            ToastUtil.showToastResId(this, R.string.toast_password_diff)
            return false
        }
        return true
    }

    private fun requestChangePassword() {
        ProgressDialog.showProgress(this)
        // Observes the LiveData returned for this call with the activity as lifecycle owner, so
        // delivery stops when the activity is destroyed.
        changePwdViewModel.changePwd(oldPassword!!, newPassword!!)
            .observe(this, changePwdObserver)
    }

    private fun logOut() {
        ProgressDialog.showProgress(this)
        logoutViewModel.logOut().observe(this, logoutObserver)
    }

    /**
     * The dialog is dismissed before the result is checked, so it closes on both outcomes. On
     * success, logOut opens a new dialog for the second request.
     */
    private val changePwdObserver = Observer<ApiResult<*>> {
        ProgressDialog.dismissProgress()
        if (it.isSuccess) {
            ToastUtil.showToastResId(this, R.string.toast_change_password_successful)
            // The session is dropped after a password change, so log out
            logOut()
        } else {
            // On failure the server message and error code go to handleError, and the form stays
            // open for another try.
            CommonUtil.handleError(this, it.msg, it.ecode)
        }
    }

    private val logoutObserver =
        Observer<ApiResult<*>> {
            ProgressDialog.dismissProgress()
            if (it.isSuccess) {
                // On success these run in a fixed order: local logout, clearTask from the base
                // class, then navigation to login. A failed logout leaves the user here with the
                // error handled.
                AppUtil.logout(this)
                clearTask()
                AppUtil.navigateToLogin()
            } else {
                CommonUtil.handleError(this, it.msg, it.ecode)
            }
        }

}
