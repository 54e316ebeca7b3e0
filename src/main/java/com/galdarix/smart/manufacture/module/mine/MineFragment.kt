/*
 * Shows the signed-in user's profile, read from the local database, and redraws it whenever a
 * RefreshUserInfoEvent with a user arrives over EventBus. The fragment registers with EventBus
 * when its view is built and unregisters in onDestroy(). initData() fills the views and wires
 * three click targets: settings, avatar preview and the download page. resultObserver takes an
 * ApiResult whose data is a LocalAppWithUpdateInfoBean and passes any update info to
 * checkUpdate(). checkUpdate() decides whether UpdateInfoDialog is shown.
 */
package com.galdarix.smart.manufacture.module.mine

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.galdarix.imageselector.ImagePreviewActivity
import com.galdarix.mainlib.base.BaseFragment
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.db.AppDb
import com.galdarix.mainlib.db.bean.LocalUserInfoBean
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ConvertTime
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.VersionUtil
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.databinding.FragmentMineBinding
import com.galdarix.smart.manufacture.dialog.UpdateInfoDialog
import com.galdarix.smart.manufacture.entity.LocalAppWithUpdateInfoBean
import com.galdarix.smart.manufacture.entity.UpdateInfo
import com.galdarix.smart.manufacture.event.RefreshUserInfoEvent
import com.galdarix.smart.manufacture.module.main.viewmodel.HomeViewModel
import com.galdarix.smart.manufacture.utils.GlideAppOptions
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MineFragment : BaseFragment(), View.OnClickListener {
    private lateinit var binding: FragmentMineBinding

    private lateinit var viewModel: HomeViewModel
    /**
     * Set by showUserInfo() and read by the avatar click. It stays null until a user has been
     * shown.
     */
    private var avatarUrl: String ?= null

    companion object {
        fun newInstance(): MineFragment {
            val fragment = MineFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }


    override fun getView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Registration here lets refreshUserInfo() receive events. The matching unregister call is
        // in onDestroy().
        EventBus.getDefault().register(this)

        binding = FragmentMineBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun initViews() {
        viewModel = ViewModelProvider.NewInstanceFactory().create(HomeViewModel::class.java)

    }

    override fun initData() {
        // When the database has no current user, the views keep their layout text, and avatarUrl
        // stays null for the preview click.
        val currentUser = AppDb.getInstance().userDao().getCurrentUser()
        if (currentUser != null) {
            showUserInfo(currentUser)
        }

        binding.tvSetting.setOnClickListener(this)
        binding.ivUserImg.setOnClickListener(this)
        binding.rl9.setOnClickListener(this)
    }

    override fun request() {

    }

    /**
     * Click routing depends on the view ids matching tv_setting, ivUserImg and rl_9 in the layout.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_setting -> startActivity(Intent(context, SettingActivity::class.java))
            R.id.ivUserImg -> {
                ImagePreviewActivity.start(requireContext(), avatarUrl)
            }
            R.id.rl_9 -> {
                CommonUtil.openUrl(activity, "https://app.example/static/app/download.html")
            }
        }
    }

    /**
     * The progress dialog is dismissed first, whatever the outcome. A failed result still shows
     * the error from msg and ecode, and then it is checked for update info like a successful one.
     * So a failing call that carries an update can still prompt the user. A successful result with
     * null data ends here.
     */
    private val resultObserver = Observer<ApiResult<*>> { input ->
        ProgressDialog.dismissProgress()
        if (input.isSuccess) {
            if (input.data == null) return@Observer
            if ((input.data as LocalAppWithUpdateInfoBean).updateInfo != null) {
                val updateInfo = (input.data as LocalAppWithUpdateInfoBean).updateInfo
                checkUpdate(updateInfo)
            }
        } else {
            CommonUtil.showErrorMessage(requireContext(), input.msg, input.ecode)
            if (input.data != null) {
                if ((input.data as LocalAppWithUpdateInfoBean).updateInfo != null) {
                    val updateInfo = (input.data as LocalAppWithUpdateInfoBean).updateInfo
                    checkUpdate(updateInfo)
                }
            }
        }
    }

    /**
     * All three checks must pass: a non-empty fileUrl, a non-empty version, and isNewVersion()
     * true for that version. The English description is used when present; otherwise the
     * new_version_content string is shown. fileUrl cannot be null at the !! because
     * TextUtils.isEmpty returns true for null.
     */
    private fun checkUpdate(updateInfo: UpdateInfo) {
        val fileUrl = updateInfo.fileUrl
        val version = updateInfo.version
        if (!TextUtils.isEmpty(fileUrl) && !TextUtils.isEmpty(version) &&
            CommonUtil.isNewVersion(requireContext(), version)
        ) {
            val updateDescEn = updateInfo.updateDescEn
            val description =
                if (TextUtils.isEmpty(updateDescEn)) resources.getString(R.string.new_version_content) else updateDescEn
            showUpdateDialog(updateInfo.version, description, fileUrl!!, updateInfo.mustUpdate())
        }
    }

    private fun showUserInfo(localUserInfoBean: LocalUserInfoBean) {
        binding.tvVersion.text = VersionUtil.getVersionName(activity)
        // The URL built here is used both for loading the avatar with Glide and for the
        // full-screen preview.
        avatarUrl = CommonUtil.getImageUrl(localUserInfoBean.avator)
        Glide.with(binding.ivUserImg)
            .load(avatarUrl)
            .apply(GlideAppOptions.avatarOptions(requireContext()))
            .into(binding.ivUserImg)
        binding.tvName.text = localUserInfoBean.fullName
        // logName is formatted into the txt_code string resource.
        binding.tvCode.text = resources.getString(R.string.txt_code, localUserInfoBean.logName)
        binding.tvDate.text = ConvertTime.formatDate(localUserInfoBean.entryDate)
        binding.tvEmail.text = localUserInfoBean.email
        val countryNames = localUserInfoBean.countryNames
        // Only the first country, identity and department is shown. A null or empty list leaves
        // that view's earlier text unchanged, so a refresh does not clear old values.
        if (countryNames != null && countryNames.isNotEmpty()) {
            binding.tvCountry.text = countryNames[0]
        }
        val identitieNames = localUserInfoBean.identitieNames
        if (identitieNames != null && identitieNames.isNotEmpty()) {
            binding.tvIdentity.text = identitieNames[0]
        }
        val departmentNames = localUserInfoBean.departmentNames
        if (departmentNames != null && departmentNames.isNotEmpty()) {
            binding.tvDepartment.text = departmentNames[0]
        }
    }

    private fun showUpdateDialog(
        version: String?,
        content: String,
        c: String,
        b: Boolean
    ) {
        val builder = SpannableStringBuilder(content)
        // The must-update flag is passed inverted. For example, when mustUpdate() is true, the
        // dialog receives false. Both button handlers return true after opening the store or the
        // file URL (c), and closing does nothing.
        UpdateInfoDialog.show(childFragmentManager, version, builder, !b,
            object : UpdateInfoDialog.OnBtnClickListener {
                override fun onStoreClick(): Boolean {
                    CommonUtil.openAppStore(requireContext())
                    return true
                }

                override fun onLinkClick(): Boolean {
                    CommonUtil.openUrl(requireContext(), c)
                    return true
                }

                override fun onCloseClick() {}
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun refreshUserInfo(refreshUserInfoEvent: RefreshUserInfoEvent) {
        // An event without a user bean is ignored. Otherwise, the profile views are filled again
        // from the bean the event carries.
        val userInfoBean = refreshUserInfoEvent.userInfoBean ?: return
        showUserInfo(userInfoBean)
    }
}
