package com.galdarix.smart.manufacture.module.main.viewmodel.staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.smart.manufacture.entity.staff.TodoReq
import com.galdarix.smart.manufacture.module.main.repository.SHomeRepository

class SHomeViewModel2 : BaseViewModel() {
    /**
     * Each instance builds its own SHomeRepository, so nothing is shared with an SHomeViewModel
     * created for the same screen.
     */
    private val repository: SHomeRepository = SHomeRepository()
    private val noticeLiveData: MutableLiveData<ApiResult<*>> = MutableLiveData()
    private val menuLiveData: MutableLiveData<ApiResult<*>> = MutableLiveData()
    private var homeLiveData: MutableLiveData<ApiResult<*>> = MutableLiveData()
    private var reservedLiveData: MutableLiveData<ApiResult<*>> = MutableLiveData()
    private var spareLiveData: MutableLiveData<ApiResult<*>> = MutableLiveData()

    private var todoLiveData: MutableLiveData<ApiResult<*>> = MutableLiveData()
    private var todoDoneLiveData: MutableLiveData<ApiResult<*>> = MutableLiveData()
    private var approveLiveData: MutableLiveData<ApiResult<*>> = MutableLiveData()

    fun submitTodo(todoReq: TodoReq): LiveData<ApiResult<*>> {
        val disposable = repository.getQueryOwnAnnouncePage(todoReq).subscribe({
            todoLiveData.value = it
        }, {
            todoLiveData.value = createErrorValue<Any?>(it)
        })
        addDisposable(disposable)
        return todoLiveData
    }

}
