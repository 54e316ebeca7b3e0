package com.galdarix.smart.manufacture.module.main.staff.todo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.galdarix.baselib.utils.LogUtil
import com.galdarix.mainlib.base.BaseFragment
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.mainlib.utils.CommonUtil
import com.galdarix.mainlib.utils.ProgressDialog
import com.galdarix.smart.manufacture.adapter.staff.TodoAdapter
import com.galdarix.smart.manufacture.databinding.FragmentTodoBinding
import com.galdarix.smart.manufacture.entity.Record
import com.galdarix.smart.manufacture.entity.Todo
import com.galdarix.smart.manufacture.module.main.viewmodel.staff.TodoViewModel

class ToDoFragment : BaseFragment() {
    private lateinit var todoViewModel: TodoViewModel
    /**
     * Stays null until initViews runs, so handleResult uses a safe call and skips the update if a
     * result arrives earlier.
     */
    private  var adapter: TodoAdapter? = null
    private lateinit var binding: FragmentTodoBinding
    private var todoList: MutableList<Record> = mutableListOf()

    override fun getView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentTodoBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    companion object {
        private fun handleResult(fragment: ToDoFragment, result: ApiResult<*>) {
            ProgressDialog.dismissProgress()
            if (result.isSuccess) {
                if (result.data != null && (result.data as Todo).size > 0) {
                    // The records are cast unchecked to MutableList<Record>, so they must arrive
                    // as a mutable list of Record for setList to accept them.
                    fragment.adapter?.setList((result.data as Todo).records as MutableList<Record>)
                } else
                    LogUtil.logMessage("network erro")
            } else  //failed
            {
                CommonUtil.showError(fragment.requireContext(), result.msg, result.ecode)
            }
        }
    }

    /**
     * Held as a field so every request call registers the same observer instance.
     */
    private val resultObserver : Observer<ApiResult<*>> = Observer { result: ApiResult<*> ->
        handleResult(
            this,
            result
        )
    }

    override fun initViews() {


        // Calling create on the factory directly builds a new instance that is not kept in any
        // ViewModelStore, so it does not outlive this fragment's view setup.
        todoViewModel = ViewModelProvider.NewInstanceFactory().create(TodoViewModel::class.java)

        binding.rvDolist.layoutManager = LinearLayoutManager(activity)
        adapter = TodoAdapter(todoList)
        binding.rvDolist.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun request() {
        todoViewModel.loadTodo().observe(this, resultObserver)

    }

    override fun initData() {

    }
}
