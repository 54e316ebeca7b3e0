/*
 * Fetches a list of domain entries and returns the one the user picks. onCreate styles the
 * toolbar, inflates the binding, creates DomainNameViewModel and sets the title. It then calls
 * initView, which creates the adapter and starts the request, followed by initListener, which
 * needs that adapter to attach the selection handler. domainNameObserver fills the list when the
 * result arrives. Picking a row saves the entry to PreferenceUtil and returns its localName and
 * countryFlag with RESULT_OK.
 */
package com.galdarix.login.activity

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.login.adapter.DomainNameListAdapter
import com.galdarix.login.bean.DomainNameBean
import com.galdarix.login.databinding.ActivityDomainNameBinding
import com.galdarix.login.vm.DomainNameViewModel
import com.galdarix.mainlib.R
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseSToolbarActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.mainlib.utils.ktx.getLanguage
import com.umeng.pagesdk.PageManger

/**
 * 国家列表
 */
class DomainNameListActivity : BaseSToolbarActivity() {

    companion object

    private lateinit var domainNameViewModel:DomainNameViewModel

    private lateinit var domainNameBinding: ActivityDomainNameBinding
    private var domainNameAdapter: DomainNameListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this)
            .titleBar(getActivityBaseToolbarBinding().barTitle.toolbar)
            .statusBarDarkFont(true)
            .autoDarkModeEnable(true)
            .navigationBarColor(R.color.color_F5F5F5)
            .navigationBarDarkIcon(true)
            .init()
        domainNameBinding = ActivityDomainNameBinding.inflate(layoutInflater)
        // Created directly with NewInstanceFactory and held for the life of this activity
        // instance.
        domainNameViewModel = ViewModelProvider.NewInstanceFactory().create(DomainNameViewModel::class.java)
        setContentView(domainNameBinding.root)
        isWater(true)
        // The title comes from the language data. If getLanguage returns null, the title is left
        // unchanged. If only gtM_country is null, "Country" is used.
        val domainLanguage  = getLanguage()
        if (domainLanguage != null) {
            title = domainLanguage.gtM_country ?: "Country"
        }
        initView()
        initListener()
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    /**
     * Dismisses the progress dialog, then fills the adapter on success. Success with null data
     * leaves the list unchanged, and failure shows the API error with its message and code.
     */
    private val domainNameObserver:Observer<ApiResult<*>> = Observer<ApiResult<*>>{
        ProgressDialog.dismissProgress()
        if(it.isSuccess){
            if(it.data == null) return@Observer
            domainNameAdapter!!.setItems(it.data as List<DomainNameBean>)
        }else{
            CommonUtil.showApiError(this,it.msg,it.ecode)
        }
    }

    private fun initView(){
        domainNameAdapter = DomainNameListAdapter()
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        domainNameBinding.rvDomainName.layoutManager = linearLayoutManager
        domainNameBinding.rvDomainName.adapter = domainNameAdapter

        // The request starts as soon as the list is wired, and domainNameObserver receives its
        // result while this activity is active.
        domainNameViewModel.checkDomainName("").observe(this, domainNameObserver)
    }

    private fun initListener(){
        domainNameAdapter!!.onItemSelectListener = object : DomainNameListAdapter.OnItemSelectListener{
            // The pick is saved in PreferenceUtil before returning, so it persists beyond this
            // screen. The caller receives only the localName and countryFlag extras.
            override fun onItemSelect(domainNameBean: DomainNameBean) {
                PreferenceUtil.domainName = domainNameBean.url
                PreferenceUtil.domainCountryName = domainNameBean.localName
                val intent = Intent()
                intent.putExtra("localName",domainNameBean.localName)
                intent.putExtra("countryFlag",domainNameBean.countryFlag)
                setResult(RESULT_OK,intent)
                finish()
            }
        }
    }

    /**
     * The lifecycle overrides wrap each super call in begin and end page traces, and start, resume
     * and stop also record launch traces.
     */
    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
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

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }
}
