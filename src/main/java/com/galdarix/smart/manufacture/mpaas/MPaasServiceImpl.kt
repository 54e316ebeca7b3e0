/*
 * A router-registered implementation of MPaasService that passes a login on to MPassHelper.
 */
package com.galdarix.smart.manufacture.mpaas

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.galdarix.mainlib.routerservice.MPaasService

@Route(path = "/app/service/mpaas")
class MPaasServiceImpl : MPaasService {

    override fun init(context: Context?) {
    }

    /**
     * Passes the application context and MyPushMsgService.token along with the user id; init does
     * nothing.
     */
    override fun onLogin(context: Context, userId: String) {
        MPassHelper.onLogin(
            context.applicationContext,
            MyPushMsgService.token, userId
        )
    }
}
