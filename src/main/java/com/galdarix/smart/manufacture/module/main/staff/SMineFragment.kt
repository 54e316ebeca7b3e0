/*
 * Shows the signed-in staff member's profile page and handles its actions: profile details, sales
 * organization, identities, hotline, location, update check and role application. initData wires
 * the row click listeners, creates the view models and starts the version check. onResume reloads
 * the user info and the sales-organization list each time the page becomes visible. The observers
 * write results into the binding, PreferenceUtil and the local user table, and they fill fields
 * such as list, sysUserDto, hotlineNo, versionNew and downloadUrl that onClick reads later.
 * Location access and phone calls go through runtime permission requests before they start their
 * activities.
 */
package com.galdarix.smart.manufacture.module.main.staff

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.galdarix.baselib.utils.LogUtil
import com.galdarix.imageselector.ImagePreviewActivity2
import com.galdarix.login.bean.SUserInfoNew
import com.galdarix.login.bean.SysUserDto
import com.galdarix.login.util.GetJsonStringUtils
import com.galdarix.login.vm.BuryingPointViewModel
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseFragment
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.bean.LanguageDataBean
import com.galdarix.mainlib.db.AppDb
import com.galdarix.mainlib.db.bean.SLocalUserInfoBean
import com.galdarix.mainlib.utils.AppTrackEvent
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.VersionUtil
import com.galdarix.mainlib.utils.ktx.getLanguage
import com.galdarix.mainlib.widget.WaterMarkBgView
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.databinding.FragmentSMineBinding
import com.galdarix.smart.manufacture.dialog.UpdateInfoDialog
import com.galdarix.smart.manufacture.entity.IdentityListBean
import com.galdarix.smart.manufacture.entity.SaleCode
import com.galdarix.smart.manufacture.entity.UpdateInfo
import com.galdarix.smart.manufacture.module.mine.IdentityListActivity
import com.galdarix.smart.manufacture.module.mine.viewmodel.staff.ChangeSaleCodeViewModel
import com.galdarix.smart.manufacture.module.mine.viewmodel.staff.SaleCodeViewModel
import com.galdarix.smart.manufacture.module.mine.viewmodel.staff.UpdateVerViewModel
import com.galdarix.smart.manufacture.module.mine.viewmodel.staff.UserInfoViewModel
import com.galdarix.smart.manufacture.mpaas.MPassHelper
import com.galdarix.smart.manufacture.utils.GlideAppOptions
import com.galdarix.smart.manufacture.widget.dialog.DialogDriver
import com.galdarix.smart.manufacture.widget.dialog.DialogShowBottom
import com.tbruyelle.rxpermissions3.RxPermissions
import org.greenrobot.eventbus.EventBus

/**
 * The fragment implements View.OnClickListener itself, so every row registered in initData goes to
 * the single onClick dispatcher, which branches on the view id.
 */
class SMineFragment : BaseFragment(), View.OnClickListener {
    private lateinit var userViewModel: UserInfoViewModel
    private lateinit var saleViewModel: SaleCodeViewModel
    private lateinit var chgsaleViewModel: ChangeSaleCodeViewModel
    private lateinit var verViewModel: UpdateVerViewModel
    private lateinit var buryingPointViewModel: BuryingPointViewModel

    /**
     * Starts empty and is replaced by the update info's downloadUrl once checkUpdate2 sees a
     * non-empty version; the update row passes it to VerActivity.
     */
    private var downloadUrl: String? = ""

    private var userAvator: String? = null

    /**
     * Resolved on first access through getLanguage(); when it is null, setDefaultText leaves the
     * layout's own label texts in place.
     */
    private val languageDataBean: LanguageDataBean? by lazy {
        getLanguage()
    }
    /**
     * Holds the server version only while it is newer than the installed one, and is reset to ""
     * otherwise, so VerActivity gets "" when there is nothing newer.
     */
    private var versionNew: String = ""
    private var hotlineNo: String = ""
    /**
     * The identity list from the last successful user-info load; the identity row reads it to
     * decide whether to open the full list.
     */
    private var sysUserDto: List<SysUserDto>? = null
    private lateinit var fragmentMineBinding: FragmentSMineBinding
    companion object {
        @JvmStatic
        fun newInstance(): SMineFragment {
            return SMineFragment().apply {
                // Always attaches an empty Bundle, so arguments is non-null even though no keys
                // are put in it.
                arguments = Bundle()
            }
        }
    }
    /**
     * Display strings in the form "name(code)", rebuilt by saleObserver; showDia offers them as
     * choices and parses the code back out of the parentheses.
     */
    var list:ArrayList<String> = ArrayList<String>()
    override fun getView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept in a lateinit field, so every later use of fragmentMineBinding
        // depends on this method having run first.
        fragmentMineBinding = FragmentSMineBinding.inflate(layoutInflater, container, false)
        return fragmentMineBinding.root
    }

    override fun initViews() {
        setDefaultText()
    }

    override fun initData() {
        val ver = VersionUtil.getVersionName(activity)
        fragmentMineBinding.tvVer2.text = ver
        fragmentMineBinding.settingRow.setOnClickListener(this)
        fragmentMineBinding.userImage.setOnClickListener(this)
        fragmentMineBinding.tvCode.setOnClickListener(this)
        // 版本更新
        fragmentMineBinding.updateRow.setOnClickListener(this)
        // 我的位置
        fragmentMineBinding.locationRow.setOnClickListener(this)
        // 客服热线
        fragmentMineBinding.row9.setOnClickListener(this)
        // ：查看证件列表
        fragmentMineBinding.row4.setOnClickListener(this)

        fragmentMineBinding.registerRow.setOnClickListener(this)

        // NewInstanceFactory builds a fresh instance on each call instead of one scoped to the
        // fragment; onResume needs these lateinit fields already assigned, or it throws
        // UninitializedPropertyAccessException.
        userViewModel = ViewModelProvider.NewInstanceFactory().create(UserInfoViewModel::class.java)
        saleViewModel = ViewModelProvider.NewInstanceFactory().create(SaleCodeViewModel::class.java)

        chgsaleViewModel = ViewModelProvider.NewInstanceFactory().create(ChangeSaleCodeViewModel::class.java)
        verViewModel = ViewModelProvider.NewInstanceFactory().create(UpdateVerViewModel::class.java)
        buryingPointViewModel = ViewModelProvider.NewInstanceFactory().create(BuryingPointViewModel::class.java)
        // The cast lets the typed observer be passed where an observer of ApiResult<*> is
        // expected; the result only drives the red badge, through checkUpdate2.
        verViewModel.checkVersion().observe(this,uptObserver as Observer<in ApiResult<*>>)
    }

    override fun request() {

    }

    private fun setDefaultText() {
        if (languageDataBean == null) {
            return
        }
        fragmentMineBinding.textCountry.text = languageDataBean?.gtM_country
        fragmentMineBinding.textEmployeeId.text = languageDataBean?.gtM_employeeId
        fragmentMineBinding.textSales.text = languageDataBean?.gtM_salesOrganization
        fragmentMineBinding.textIdentity.text = languageDataBean?.gtM_identity
        fragmentMineBinding.textPhoneNumber.text = languageDataBean?.gtM_phoneNumber
        fragmentMineBinding.tvTitleEmail.text = languageDataBean?.gtM_email
        fragmentMineBinding.textHotline.text = languageDataBean?.gtM_hotline
        fragmentMineBinding.textLocation.text = languageDataBean?.gtM_myLocation
        fragmentMineBinding.tvVer.text = languageDataBean?.gtM_versionCode

        fragmentMineBinding.textApplyRole.text = languageDataBean?.gtM_applyRole

        fragmentMineBinding.textSettings.text = languageDataBean?.gtM_setting
    }

    /**
     * Handles the automatic version check from initData: a success with data goes to checkUpdate2,
     * which only updates the badge state, while a failure shows the server error.
     */
    private val uptObserver =
        Observer<ApiResult<UpdateInfo>> { voApiResult ->
            ProgressDialog.dismissProgress()
            if (voApiResult.isSuccess) {
                val uf = voApiResult.data ?: return@Observer
                checkUpdate2(uf)
            } else {
                CommonUtil.showError(activity, voApiResult.msg, voApiResult.ecode)
            }
        }

    /**
     * Same shape as uptObserver, but it routes the result to checkUpdate, which opens the update
     * dialog instead of only toggling the badge.
     */
    private val upDateObserver =
        Observer<ApiResult<UpdateInfo>> { voApiResult ->
            ProgressDialog.dismissProgress()
            if (voApiResult.isSuccess) {
                val uf = voApiResult.data ?: return@Observer
                checkUpdate(uf)
            } else {
                CommonUtil.showError(requireContext(), voApiResult.msg, voApiResult.ecode)
            }
        }

    /**
     * Applies a user-info result to the page and to local storage. It also stores the login id,
     * full name, avatar, id type, sale code and identity names in PreferenceUtil, which showDia's
     * watermark and the role-application launch read later.
     */
    private val userInfoObserver =
        Observer<ApiResult<SUserInfoNew>> { voApiResult ->
            ProgressDialog.dismissProgress()
            if (voApiResult.isSuccess) {
                val userInfo = voApiResult.data
                fragmentMineBinding.tvEmployeeId.text = userInfo?.username

                fragmentMineBinding.tvPhoneNumber.text = userInfo?.phone
                fragmentMineBinding.tvMail.text = userInfo?.email
                LogUtil.logMessage("44444:" + userInfo?.fullName)
                val sUserEntity = AppDb.getInstance().sUserDao().getCurrentUser()
                // Falls back to the full name of the user stored in the local database when the
                // server sends none.
                if (userInfo?.fullName!=null){
                    fragmentMineBinding.tvName.text = userInfo.fullName
                }else{
                    fragmentMineBinding.tvName.text = sUserEntity.fullName

                }
                hotlineNo = userInfo?.hotline.toString()
                fragmentMineBinding.tvHotline.text = userInfo?.hotline
                fragmentMineBinding.tvCountryId.text = userInfo?.countryName
                // Kept for the avatar tap, which opens a preview of this same URL.
                userAvator = userInfo?.avatar
                LogUtil.logMessage("userAvator:" + userAvator)
                PreferenceUtil.sIdType = userInfo?.idType
                PreferenceUtil.sfullname = userInfo?.fullName
                PreferenceUtil.suserLoginId = userInfo?.username
                PreferenceUtil.avatar = userInfo?.avatar

                val saleCodeString = userInfo?.salesOrgIdentityDto?.saleCode

                val saleNameString = userInfo?.salesOrgIdentityDto?.saleName

                val sUserInfoBean:SLocalUserInfoBean = SLocalUserInfoBean()
                sUserInfoBean.setAvator(userInfo?.avatar)
                if (userInfo?.fullName!=null){
                    sUserInfoBean.setFullName(userInfo.fullName)
                }
                sUserInfoBean.setEmail(userInfo?.email)
                sUserInfoBean.setPhone(userInfo?.phone)
                sUserInfoBean.setAreaCode(userInfo?.areaCode)
                sUserInfoBean.setUsername(userInfo?.username)
                // From here on, userInfo can be used without ?. because the !! on userId has
                // already proved it non-null.
                sUserInfoBean.setUserId(userInfo?.userId!!)
                // Deleting before inserting leaves a single current-user row, which getCurrentUser
                // reads on the next load.
                AppDb.getInstance().sUserDao().deleteUser()
                AppDb.getInstance().sUserDao().insertUser(sUserInfoBean)
                // The organization label is hidden only when both name and code are empty. For
                // example, name "North" and code "N01" show as "North(N01)".
                if (TextUtils.isEmpty(saleCodeString) && TextUtils.isEmpty(saleNameString)) {
                    fragmentMineBinding.tvCode.visibility = View.GONE
                } else {
                    fragmentMineBinding.tvCode.text = "$saleNameString($saleCodeString)"
                    fragmentMineBinding.tvCode.visibility = View.VISIBLE
                }
                fragmentMineBinding.tvSalesOrganization.text = "$saleNameString($saleCodeString)"
                PreferenceUtil.saleCode = saleCodeString



                Glide.with(fragmentMineBinding.userImage).load(CommonUtil.getAvatarUrl(userAvator))
                    .placeholder(R.drawable.ic_avator_placeholder)
                    .error(R.drawable.ic_avator_placeholder)
                    .apply(GlideAppOptions.avatarOptions(requireContext()))
                    .into(fragmentMineBinding.userImage)
                // 发送通知更新菜单
                EventBus.getDefault().post("menuApp")


               val sysUserIdentityDto = userInfo.salesOrgIdentityDto?.sysUserIdentityDtoList




                var identityNames = ""
                // When the identity list is missing, the icon and the identity text keep whatever
                // they showed before.
                if (sysUserIdentityDto!=null) {
                    sysUserDto = sysUserIdentityDto
                    // 集合数量超过2个时显示identity_icon箭头图标，否则隐藏
                    if (sysUserDto!!.size > 2) {
                        fragmentMineBinding.identityIcon.visibility = View.VISIBLE
                    } else {
                        fragmentMineBinding.identityIcon.visibility = View.GONE
                    }
                    var sIds: String? = ""
                    if (sysUserDto!=null&&sysUserDto!!.size>0){
                        // 最多显示前两个身份
                        for (sysUserDto in sysUserDto!!) {
                            if (!TextUtils.isEmpty(sIds)) {
                                sIds += "\n" + sysUserDto.identityName
                                break
                            } else {
                                sIds = sysUserDto.identityName
                            }
                        }
                        fragmentMineBinding.tvIdentity.text = sIds
                    }else{
                        fragmentMineBinding.tvIdentity.text = ""
                    }




                }
                // Rebuilds the same identity list into a comma-joined string for PreferenceUtil.
                // For example, A and B build "A,B," and the trailing comma is cut to leave "A,B".
                var salesOrgIdentityDtoList: List<SysUserDto>? = null
                if (userInfo != null) {
                    val temp = userInfo.salesOrgIdentityDto
                    if (temp != null) {
                        salesOrgIdentityDtoList = temp.sysUserIdentityDtoList
                    }
                }
                if (salesOrgIdentityDtoList != null && salesOrgIdentityDtoList.size > 0) {
                    val salesOrgIdentityDtoListStr: List<SysUserDto>? = salesOrgIdentityDtoList
                    for (item in salesOrgIdentityDtoListStr!!) {
                        identityNames = identityNames + item.identityName + ","
                    }
                    if (identityNames.length>0){
                        identityNames = identityNames.substring(0, identityNames.length - 1)
                    }
                }
                PreferenceUtil.identityName = identityNames
            } else {
                CommonUtil.showError(activity, voApiResult.msg, voApiResult.ecode)
            }
        }

    /**
     * Refills the sale-organization choices for the tv_code dialog; the list is cleared before the
     * success check, so a failed load leaves no choices.
     */
    private val saleObserver =
        Observer<ApiResult<List<SaleCode>>> { voApiResult ->
            ProgressDialog.dismissProgress()
            list.clear()
            if (voApiResult.isSuccess) {


                val saleCodeList = voApiResult.data

                if (saleCodeList!=null){
                    for (item in saleCodeList) {
                        if (item!=null){
                            // The "name(code)" shape is what showDia relies on when it cuts the
                            // code out between the parentheses.
                            list.add(item.salesOrgName+"("+item.salesOrgCode+")")
                        }

                    }

                }

                list.forEach { saleCodeList -> LogUtil.logMessage("it----- $saleCodeList") }

            } else {
                CommonUtil.showError(activity, voApiResult.msg, voApiResult.ecode)
            }
        }


    /**
     * Result of switching the sales organization; success is only logged, since the user info
     * reloaded alongside it updates the page.
     */
    private val chgsaleObserver =
        Observer<ApiResult<List<Any>>> { stringApiResult ->
            ProgressDialog.dismissProgress()
            if (stringApiResult.isSuccess) {
                LogUtil.logMessage("msg:" + stringApiResult.isSuccess)
            } else {
                LogUtil.logMessage("ecode:" + stringApiResult.ecode)
                LogUtil.logMessage("msg:" + stringApiResult.msg)
                CommonUtil.showError(activity, stringApiResult.msg, stringApiResult.ecode)
            }
        }
    /**
     * Receives the tracking report sent from the role-application row; apart from dismissing
     * progress, only a failure has a visible effect, an error message.
     */
    private val buryingPointDataObserver =
        Observer<ApiResult<Any>> { voApiResult ->
            ProgressDialog.dismissProgress()
            if (voApiResult.isSuccess) {
                if (voApiResult.data == null) return@Observer
                val userInfo = voApiResult.data
            } else {
                CommonUtil.showError(activity, voApiResult.msg, voApiResult.ecode)
            }
        }

    /**
     * 更新检测
     * @param updateInfo
     */
    private fun checkUpdate(updateInfo: UpdateInfo) {
        // Opens the dialog only when the URL and version are both present and the version is newer
        // than the installed one.
        val fileUrl = updateInfo.fileUrl
        val version = updateInfo.version
        if (!TextUtils.isEmpty(fileUrl) && !TextUtils.isEmpty(version) && CommonUtil.isNewerVersion(
                requireContext(),
                version
            )
        ) {
            // The English description is used first, and the localized "new version is published"
            // text fills in when it is empty.
            var updateDesc: String? = updateInfo.updateDescEn
            if (TextUtils.isEmpty(updateDesc)) {
                updateDesc = languageDataBean?.gtM_newVersionIsPublished
            }
            // The non-null assertion on fileUrl holds here because the condition above already
            // rejected an empty or null URL.
            showUpdateDialog(updateInfo.version, updateDesc, fileUrl!!, updateInfo.mustUpdate())
        }
    }

    /**
     * Badge-only variant of the update check: it records the download URL and shows the red dot
     * while the server version is newer, without opening any dialog.
     */
    private fun checkUpdate2(updateInfo: UpdateInfo) {
        val fileUrl = updateInfo.fileUrl
        val version = updateInfo.version
        LogUtil.logMessage("url:" + fileUrl)
        LogUtil.logMessage("version:" + version)
        // Without a version nothing changes, so the badge, versionNew and downloadUrl keep their
        // earlier values.
        if (TextUtils.isEmpty(version)) {
            return
        }

        downloadUrl = updateInfo.downloadUrl

        val g = CommonUtil.isNewerVersion(activity, version)
        if (g) {
            LogUtil.logMessage("version:" + version)
            //有最新版
            fragmentMineBinding.tvRed.visibility = View.VISIBLE
            versionNew = version
        } else {
            fragmentMineBinding.tvRed.visibility = View.GONE
            versionNew = ""
        }
    }

    /**
     * 显示更新对话框
     * @param version
     * @param content
     * @param url
     * @param mustUpdate
     */
    private fun showUpdateDialog(
        version: String,
        content: String?,
        url: String,
        mustUpdate: Boolean
    ) {
        val builder = SpannableStringBuilder(content)
        // The fourth argument is the negation of mustUpdate, so a required update passes false
        // there.
        UpdateInfoDialog.show(childFragmentManager,
            version,
            builder,
            !mustUpdate,
            object : UpdateInfoDialog.OnBtnClickListener {
                // Store and link clicks both return true after handing off to CommonUtil; the
                // close callback does nothing.
                override fun onStoreClick(): Boolean {
                    CommonUtil.openAppStore(requireContext())
                    return true
                }

                override fun onCloseClick() {}
                override fun onLinkClick(): Boolean {
                    CommonUtil.openLink(requireContext(), url)
                    return true
                }
            })
    }

    override fun onClick(view: View) {
        val id = view.id
        // Opens settings with the phone number and email currently shown, and adds an extra only
        // when its text is non-empty.
        if (id == R.id.rl_setting) {
            val intent = Intent(context, NewSetingActivity::class.java)
            val phOld = fragmentMineBinding.tvPhoneNumber.text.toString()
            val email = fragmentMineBinding.tvMail.text.toString()
            if (email!=null&&!TextUtils.isEmpty(email)){
                intent.putExtra("mail", email)
            }

            if (phOld!=null&&!TextUtils.isEmpty(phOld)){
                intent.putExtra("phone", phOld)
            }

            startActivity(intent)
        } else if (id == R.id.ivUserImg) {
            ImagePreviewActivity2.start(requireContext(), userAvator)
        } else if (id == R.id.tv_code) {
            // Offers the organizations gathered by saleObserver; before that load succeeds, the
            // dialog has no choices.
            showDia(list)


        } else if ( id == R.id.rl_update) {
            val con = activity
            if (con != null) {
                // versionNew may be "" here when the server had no newer version, and downloadUrl
                // is asserted non-null before it is passed on.
                VerActivity.start(con, versionNew, downloadUrl!!)
            }
        } else if ( id == R.id.rl_loc) {
            AppTrackEvent.instance.trackOperateTime()
            locPer()

        }else if ( id == R.id.rl_register) {
            // Sends a tracking report first, then launches the role application with the stored
            // token, the local language or "en" when unset, and the current sale code; the last
            // two parameters are empty strings.
            AppTrackEvent.instance.trackEvent("Aovae0wP_015867")
            val strInfo = GetJsonStringUtils.buildLogInfo(activity!!)
            buryingPointViewModel.reportBuryingPoint("GTM_ApplyRole", strInfo!!).observe(this, buryingPointDataObserver as Observer<in ApiResult<*>>)
            val token = PreferenceUtil.suserToken
            val local_lan:String? = PreferenceUtil.localLan

            val params = MPassHelper.generateParams2(
                token,
                local_lan ?: "en",
                "MPAAS_APP_ID",
                PreferenceUtil.saleCode,
                "",
                ""
            )
            MPassHelper.startApp2("MPAAS_APP_ID", params)

        }
        else if ( id == R.id.rl_4) {
            // The full identity list opens only when there are more than two, which matches when
            // identityIcon is shown; the page itself already shows up to two.
            if (sysUserDto!=null&&sysUserDto!!.size>2){
                val list = java.util.ArrayList<IdentityListBean?>()
                for (item in  sysUserDto!!) {
                    val temp = IdentityListBean()
                    temp.identityName = item.identityName
                    list.add(temp)
                }
                // Only identityName is copied into each bean, so the JSON array passed to
                // IdentityListActivity carries names alone.
                val title = JSON.toJSONString(list)
                IdentityListActivity.start(requireContext(), title)

            }
        } else if ( id == R.id.rl_9) {
            // The bottom sheet shows the number and a cancel label; its callPhone action dials and
            // then dismisses the sheet.
            if (!TextUtils.isEmpty(hotlineNo)) {
                val b = DialogShowBottom()
                b.show(activity!!, hotlineNo, languageDataBean?.gtM_cancel.toString())
                b.setListener(object : DialogShowBottom.OnBottomClickListener {
                    override fun callPhone() {
                        callTelPhone(hotlineNo)
                        b.dismiss()
                    }
                })
            }
        }

    }

    private fun callTelPhone(s: String) {
        val permissions =
            arrayOf(Manifest.permission.CALL_PHONE)
        val con = activity
        if (con != null) {
            // requestEach emits one result per permission, and take(1) keeps only the first, which
            // here is CALL_PHONE. ACTION_DIAL opens the dialer with the number filled in, and a
            // refusal is only logged.
            RxPermissions(con).requestEach(*permissions).take(1).subscribe { aBoolean ->
                if (aBoolean.granted) {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:$s")
                    startActivity(intent)
                } else if (!aBoolean.shouldShowRequestPermissionRationale) {
                    LogUtil.logMessage("shouldShowRequestPermissionRationale")
                }
            }
        }
    }

    /**
     * 获取定位权限
     */
    @SuppressLint("CheckResult")
    private fun locPer() {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        val con = activity
        if (con != null) {
            // The first emitted result is for ACCESS_FINE_LOCATION. If it is granted, the address
            // screen opens. If it is refused with "don't ask again", the explanation dialog opens.
            // If it is simply refused, getLocationPermission checks both permissions again, and
            // that ends in the same dialog while either is still missing.
            RxPermissions(con).requestEach(*permissions).take(1).subscribe { aBoolean ->
                if (aBoolean.granted) {
                    startActivity(Intent(activity, AddrActivity::class.java))
                } else if (!aBoolean.shouldShowRequestPermissionRationale) {
                    LogUtil.logMessage("shouldShowRequestPermissionRationale")
                    dlg(activity!!)
                }else{
                    LogUtil.logMessage("reject")
                    getLocationPermission(activity!!)
                }
            }
        }
    }

    /**
     * The dialog can be closed only through its buttons, because back and outside taps are
     * disabled below; its text is the localized request to enable location.
     */
    private fun dlg(con: FragmentActivity) {
        val s = languageDataBean?.gtM_pleaseEnableLocationPermission.toString()
        val dlg = DialogDriver(con, s, true
        ) { t: Boolean ->
            if (t) {
                // Confirm re-checks the permissions, and getLocationPermission reopens this dialog
                // while either is missing. Cancel just closes it.
                activity?.let { getLocationPermission(it) }
                Log.e("sss", "确认要打开权限")
            } else {
                Log.e("sss", "取消 不没打开权限")
                LogUtil.logMessage("it:$t")
            }
        }

        dlg.setCancelable(false)
        dlg.setCanceledOnTouchOutside(false)
        dlg.show()
    }

    //定位权限
    private fun getLocationPermission(con: FragmentActivity) {
        // Both fine and coarse location must be granted before the address screen opens; if either
        // is missing, the explanation dialog opens again.
        if (ContextCompat.checkSelfPermission(
                con,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                con,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {



           startActivity(Intent(activity, AddrActivity::class.java))
        } else {
            activity?.let { dlg(it) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Reloads on every resume, so changes made on other screens, such as in settings, show when
     * the user returns; an empty second argument asks for the user's current organization.
     */
    override fun onResume() {
        super.onResume()
        val sUserId = PreferenceUtil.suserId
        userViewModel.loadUserInfo(sUserId,"").observe(this, userInfoObserver as Observer<in ApiResult<*>>)
        saleViewModel.loadSaleCode(sUserId).observe(this, saleObserver as Observer<in ApiResult<*>>)
    }






    /**
     * Builds a single-choice dialog of "name(code)" entries with a watermark of the login id and
     * full name; confirming extracts the code and switches to that organization.
     */
    private fun showDia(alist: ArrayList<String>){


        val items=alist.toTypedArray()
        var codeStr=""


        val builder: AlertDialog =
            AlertDialog.Builder(activity!!).setTitle(languageDataBean?.gtM_salesOrganization).setCancelable(true)
               .setSingleChoiceItems(items, -1, DialogInterface.OnClickListener{ dialog: DialogInterface?, which: Int ->
                   codeStr=items.get(which).toString()

                   LogUtil.logMessage("sale1="+codeStr)

               }).setPositiveButton(languageDataBean?.gtM_ok, DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->

                   LogUtil.logMessage("sale2="+codeStr)

                   // For "North(N01)", the indexes are 5 and 9, so substring(6, 9) yields "N01".
                   val startIndex=codeStr.indexOf("(")
                   val endIndex=codeStr.indexOf(")")
                   if (!TextUtils.isEmpty(codeStr)){
                       val code = codeStr.substring(startIndex+1,endIndex)
                          // The user info is reloaded with the chosen code while the organization
                          // change is sent in parallel, and userInfoObserver then refreshes the
                          // page and PreferenceUtil.saleCode.
                          userViewModel.loadUserInfo(PreferenceUtil.suserId,code).observe(this, userInfoObserver as Observer<in ApiResult<*>>)
                       chgsaleViewModel.loadSalesOrg(code).observe(this,chgsaleObserver as Observer<in ApiResult<*>>)

                   }


               }).setNegativeButton(languageDataBean?.gtM_cancel, DialogInterface.OnClickListener { dialog, which -> dialog?.dismiss() }).create()


        val codeList2 =  ArrayList<String>()
        val userLoginId = PreferenceUtil.suserLoginId
        val fullname = PreferenceUtil.sfullname

        // The watermark text is added only when a full name is stored, so without one the
        // watermark gets an empty list.
        if (fullname!=null&&!TextUtils.isEmpty(fullname)){


            val str=userLoginId+" "+fullname

            codeList2.add(str)
        }

        val window: Window? = builder.window
        if (window != null) {
            // The window exists only after create(), which is why the background is set here
            // before show().
            window.setBackgroundDrawable(WaterMarkBgView(activity, codeList2,-10,14))
        }
        builder.show()
    }
}
