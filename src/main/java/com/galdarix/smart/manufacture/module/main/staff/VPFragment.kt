/*
 * Shows one page of app entries as a four-column grid, built from the "applist" and "position"
 * arguments. Only the page at position 0 puts the list into its adapter, so other positions show
 * an empty grid. Tapping an item logs its position and mpaasId, and initData and request only log.
 */
package com.galdarix.smart.manufacture.module.main.staff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.galdarix.baselib.utils.LogUtil
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.base.BaseFragment
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.adapter.staff.AppAdapter
import com.galdarix.smart.manufacture.databinding.VpFragmentBinding
import com.galdarix.smart.manufacture.entity.SApp

/***************************************
 * @ClassName:VPFragment
 ***************************************/
class VPFragment : BaseFragment() {
    private lateinit var binding: VpFragmentBinding
    private lateinit var appAdapter: AppAdapter

    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VpFragmentBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun initData() {
        LogUtil.logMessage("VPfragment initData")
    }

    override fun initViews() {
        val bundle = arguments
        if (bundle!=null){
            // The "applist" argument must be a serializable list of SApp, or the cast fails.
            val appList = bundle.getSerializable("applist") as MutableList<SApp>
            // Position defaults to 0 when it is absent, so a fragment without it shows the full
            // list.
            val index = bundle.getInt("position",0)
            LogUtil.logMessage("VPfragment initview index=="+index)
            // Four columns, so for example 10 apps fill three rows of 4, 4 and 2.
            binding.recycler.layoutManager = GridLayoutManager(activity, 4)
            appAdapter = AppAdapter(R.layout.app_s_item).apply {
                binding.recycler.adapter = this
            }

            // For example, position 1 reads appList but leaves the grid empty.
            if (index == 0){
                appAdapter.setList(appList)
            }
        }



        // The tapped entry is read from the adapter's data at the given position and cast to SApp.
        appAdapter.setOnItemClickListener { adapter, _, position ->
            val sApp = adapter.data[position] as SApp
            LogUtil.logMessage("position:"+position)
            LogUtil.logMessage("sApp.mpaasId:"+sApp.mpaasId)
            PreferenceUtil.saleCode
        }
    }

    override fun request() {
        LogUtil.logMessage("VPfragment request")
    }

    private fun startTinyApp2(programId: String, sale: String, url: String) {
        val token = PreferenceUtil.suserToken
        // The language falls back to "en" when none is stored, and the token, language and sale
        // are then logged.
        val lan = PreferenceUtil.localLan ?: "en"

        LogUtil.logMessage("token:$token")
        LogUtil.logMessage("lan:$lan")
        LogUtil.logMessage("sale:$sale")

    }
}
