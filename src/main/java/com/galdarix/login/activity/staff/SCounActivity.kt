/*
 * Shows a list of countries loaded through SCounViewModel and returns the one the user taps to the
 * caller. onCreate builds a new view model and inflates the layout. initView then starts observing
 * the load and attaches a CountryListAdapter to a vertical RecyclerView, and initListener sets the
 * tap handler. Each successful result is filtered to entries that have an international code and
 * passed to the adapter. A tap puts the country fields into the result Intent with RESULT_OK and
 * finishes.
 */
package com.galdarix.login.activity.staff

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.login.activity.viewmodel.staff.SCounViewModel
import com.galdarix.login.adapter.CountryListAdapter
import com.galdarix.login.bean.CountryListBean
import com.galdarix.login.databinding.LoginActivityScounBinding
import com.galdarix.mainlib.R
import com.galdarix.mainlib.base.BaseSToolbarActivity
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.utils.ProgressDialog
import com.umeng.pagesdk.PageManger

class SCounActivity : BaseSToolbarActivity() {
    private lateinit var binding: LoginActivityScounBinding
    private lateinit var viewModel: SCounViewModel
    private lateinit var adapter: CountryListAdapter

    /**
     * This list is never cleared. Each successful emission appends to it, and the adapter then
     * shows the combined list.
     */
    private var countries: MutableList<CountryListBean> = ArrayList()

    companion object

    private val resultObserver = Observer<ApiResult<*>> { result ->
        handleCountryList(result)
    }

    /**
     * The progress dialog is dismissed on success and on failure alike; a failed result or null
     * data changes nothing else. The data is cast to a list of nullable beans. Entries that are
     * null, or whose internationalCode is null or empty, are skipped. For example, [A with a
     * non-empty code, null, B with ""] adds only A.
     */
    private fun handleCountryList(result: ApiResult<*>) {
        ProgressDialog.dismissProgress()

        if (result.isSuccess) {
            val data = result.data ?: return

            val countryList: MutableList<CountryListBean> = ArrayList()
            for (bean in data as List<CountryListBean?>) {
                if (bean == null || TextUtils.isEmpty(bean.internationalCode)) {
                    continue
                }

                countryList.add(bean)
                countries.add(bean)
            }

            adapter.setItems(countries)
        }


    }
    private fun initListener() {
        // This needs the adapter created in initView, so it must run after initView. A tap returns
        // four extras with RESULT_OK and closes the screen.
        adapter.onItemSelectListener = object : CountryListAdapter.OnItemSelectListener {
            override fun onItemSelect(coun: CountryListBean) {
                val intent = Intent()
                intent.putExtra("internationalCode", coun.internationalCode)
                intent.putExtra("countryFlag", coun.countryFlag)
                intent.putExtra("countryId", coun.countryId)
                intent.putExtra("countryName", coun.countryName)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
    private fun initView() {
        // Observing before the adapter exists works because LiveData delivers only once this
        // activity is started. By then onCreate has already assigned adapter.
        viewModel.loadCountryList().observe(this, resultObserver)
        adapter = CountryListAdapter()
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.countryList.setLayoutManager(linearLayoutManager)
        binding.countryList.setAdapter(adapter)
    }
    /**
     * 当前页面加载
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .autoDarkModeEnable(true)
            .navigationBarColor(R.color.color_F5F5F5)
            .navigationBarDarkIcon(true)
            .init()
        // NewInstanceFactory.create builds a new instance directly, not through a ViewModelStore.
        // So every onCreate, including one after a configuration change, loads the list again.
        viewModel =  ViewModelProvider.NewInstanceFactory().create(SCounViewModel::class.java)
        binding = LoginActivityScounBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isWater(false)
        setTitle(getString(com.galdarix.login.R.string.login_choosecoun))
        initView()
        // Called after initView because it sets a listener on the adapter that initView creates.
        initListener()
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    /**
     * 当前页面退出
     */
    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    /**
     * 当前app切前后台的情况
     */
    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    /**
     * 当前页面进入
     */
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
