/*
 * ARouter provider contract for reporting a login with a user ID.
 */
package com.galdarix.mainlib.routerservice

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

interface MPaasService : IProvider {

    fun onLogin(context: Context, userId: String)
}
