/*
 * Gives view models a main-thread coroutine scope tied to their lifetime: launchDataLoad runs a
 * block in that scope and catches any exception it throws, and onCleared cancels every coroutine
 * started this way.
 */
package com.galdarix.imageselector.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * A SupervisorJob keeps one failed coroutine from cancelling its siblings, so later
     * launchDataLoad calls still run after an earlier one fails.
     */
    private val job = SupervisorJob()
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
        }
    }
    private val scope = CoroutineScope(Dispatchers.Main + job + exceptionHandler)
    private val errorLiveData = MutableLiveData<Exception>()

    private fun postError(error: Exception) {
        error.printStackTrace()
        // Cancellation is expected once onCleared cancels the job, so it is only printed and not
        // recorded as an error.
        if (error !is CancellationException) {
            errorLiveData.value = error
        }
    }

    fun launchDataLoad(block: suspend CoroutineScope.() -> Unit): Job = scope.launch {
        try {
            block()
        } catch (e: Exception) {
            postError(e)
        }
    }

    public override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
