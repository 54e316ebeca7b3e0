package com.galdarix.smart.manufacture.module.main.viewmodel.staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.smart.manufacture.module.main.repository.TodoRepository

/**
 * des   : todoList viewModel
 */
class TodoViewModel : BaseViewModel() {
    private val repository: TodoRepository = TodoRepository()
    private val resultLiveData: MutableLiveData<ApiResult<*>> = MutableLiveData()

    fun loadTodo(): LiveData<ApiResult<*>> {
        val disposable = repository.todoList.subscribe(
            {
                resultLiveData.value = it
            },
            {
                resultLiveData.value = createErrorValue<Any?>(it)
            }
        )
        addDisposable(disposable)
        return resultLiveData
    }
}
