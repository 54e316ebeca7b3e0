package com.galdarix.smart.manufacture.module.main.repository;

import com.galdarix.mainlib.app.PreferenceUtil;
import com.galdarix.mainlib.base.BaseStaffRepository;
import com.galdarix.mainlib.bean.ApiResult;
import com.galdarix.mainlib.http.response.ResponseTransformer;
import com.galdarix.smart.manufacture.entity.ReqTodo;
import com.galdarix.smart.manufacture.entity.Todo;
import com.galdarix.smart.manufacture.httpservice.TodoServcie;

import io.reactivex.rxjava3.core.Observable;

/**
 * 待办列表仓库
 */
public class TodoRepository extends BaseStaffRepository {
    private final TodoServcie service = createService(TodoServcie.class);
    /**
     * Read once at construction, so a repository made before a new login sends the earlier token.
     */
    private final String accessToken = PreferenceUtil.getSfullToken();

    /**
     * The first page of the user's undone tasks.
     */
    public Observable<ApiResult<Todo>> getTodoList() {
        ReqTodo reqTodo = new ReqTodo();
        reqTodo.setCurrent(1);
        // Page size 10 together with current 1 asks for items one to ten.
        reqTodo.setSize(10);
        return service.todoList(accessToken, reqTodo)
                .compose(ResponseTransformer.INSTANCE.tokenErrorTransformer());
    }
}
