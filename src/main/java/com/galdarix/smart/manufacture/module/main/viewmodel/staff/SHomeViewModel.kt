/*
 * Drives the staff home screen. Each public method subscribes to one SHomeRepository source and
 * writes the result, or a Throwable converted by createErrorValue, into the LiveData reserved for
 * that method. The LiveData fields are created once with the view model, so a screen can keep
 * observing the returned object while later calls push fresh results to the same observers. Every
 * subscription goes to addDisposable in BaseViewModel. No method cancels an earlier subscription,
 * so overlapping calls to one method may deliver results out of call order.
 */
package com.galdarix.smart.manufacture.module.main.viewmodel.staff

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galdarix.mainlib.base.BaseViewModel
import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.smart.manufacture.entity.staff.Approve
import com.galdarix.smart.manufacture.entity.staff.Menu
import com.galdarix.smart.manufacture.entity.staff.TodoReq
import com.galdarix.smart.manufacture.module.main.repository.SHomeRepository

class SHomeViewModel : BaseViewModel() {
    private val repository: SHomeRepository = SHomeRepository()
    private val noticeLiveData: MutableLiveData<ApiResult<*>> = MutableLiveData()
    private val menuLiveData: MutableLiveData<ApiResult<*>> = MutableLiveData()
    private var homeLiveData: MutableLiveData<ApiResult<*>> = MutableLiveData()
    private var reservedLiveData: MutableLiveData<ApiResult<*>> = MutableLiveData()

    private var todoLiveData: MutableLiveData<ApiResult<*>> = MutableLiveData()
    private var todoDoneLiveData: MutableLiveData<ApiResult<*>> = MutableLiveData()
    private var spareLiveData: MutableLiveData<ApiResult<*>> = MutableLiveData()
    private var extraLiveData: MutableLiveData<ApiResult<*>> = MutableLiveData()
    private var approveLiveData: MutableLiveData<ApiResult<*>> = MutableLiveData()

    /**
     * updateInfo is read as a property with no arguments. Its result, or a converted error, goes
     * only to homeLiveData.
     */
    fun loadHomeData(): LiveData<ApiResult<*>> {
        val disposable = repository.updateInfo.subscribe(
            {
                homeLiveData.value = it
            },
            {
                homeLiveData.value = createErrorValue<Any?>(it)
            }
        )
        addDisposable(disposable)
        return homeLiveData
    }

    /**
     * sBanners feeds noticeLiveData, kept separate from homeLiveData so banner and home results
     * never overwrite each other.
     */
    fun loadNotices(): LiveData<ApiResult<*>> {
        val disposable = repository.sBanners.subscribe(
            {
                noticeLiveData.value = it
            },
            {
                noticeLiveData.value = createErrorValue<Any?>(it)
            }
        )
        addDisposable(disposable)
        return noticeLiveData
    }

    /**
     * Passes menu to getUserMenuList. The reply goes to menuLiveData, so an observer of this
     * stream sees only menu results.
     */
    fun submitMenu(menu: Menu): LiveData<ApiResult<*>> {
        val disposable = repository.getUserMenuList(menu).subscribe(
            {
                menuLiveData.value = it
            },
            {
                menuLiveData.value = createErrorValue<Any?>(it)
            }
        )
        addDisposable(disposable)
        return menuLiveData
    }

    /**
     * The approve results go to approveLiveData only, so each call yields one ApiResult there,
     * either the reply or the converted error.
     */
    fun submitApproval(apv: Approve): LiveData<ApiResult<*>> {
        val disposable = repository.approve(apv).subscribe(
            {
                approveLiveData.value = it
            },
            {
                approveLiveData.value = createErrorValue<Any?>(it)
            }
        )
        addDisposable(disposable)
        return approveLiveData
    }

    fun submitTodo(todoReq: TodoReq): LiveData<ApiResult<*>> {
        val disposable = repository.getQueryOwnAnnouncePage(todoReq).subscribe({
            todoLiveData.value = it
        }, {
            todoLiveData.value = createErrorValue<Any?>(it)
        })
        addDisposable(disposable)
        return todoLiveData
    }

    fun submitTodoCompletion(todoReq: TodoReq): LiveData<ApiResult<*>> {
        val disposable = repository.getTodoLiveData(todoReq).subscribe({
            todoDoneLiveData.value = it
        }, {
            todoDoneLiveData.value = createErrorValue<Any?>(it)
        })
        addDisposable(disposable)
        return todoDoneLiveData
    }
}
