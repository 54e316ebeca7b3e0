/*
 * Declares the single Retrofit call that lists a user's pending BPM tasks.
 */
package com.galdarix.smart.manufacture.httpservice

import com.galdarix.mainlib.bean.ApiResult
import com.galdarix.smart.manufacture.entity.ReqTodo
import com.galdarix.smart.manufacture.entity.Todo

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface TodoServcie {

    @POST("api/gtmbpm/bpmtask/getUndoTask")
    fun todoList(
        @Header("Authorization") session: String?,
        @Body todoParams: ReqTodo?
    ): Observable<ApiResult<Todo>>

}
