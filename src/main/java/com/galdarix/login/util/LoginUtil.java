/*
 * Saves the result of a normal login. It marks the normal login type, then stores the access token
 * and token type. When user info is present, it also stores the user id and username, passes the
 * id to the service found at the "/app/service/mpaas" route, and inserts the converted user into
 * the local database. A null result changes nothing.
 */
package com.galdarix.login.util;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galdarix.login.bean.LoginResultBean;
import com.galdarix.mainlib.app.MainLibConstant;
import com.galdarix.mainlib.app.PreferenceUtil;
import com.galdarix.mainlib.db.AppDb;
import com.galdarix.mainlib.routerservice.MPaasService;

public abstract class LoginUtil {

    public static void saveLoginResult(Context context, LoginResultBean resultBean) {
        if (resultBean == null) {
            return;
        }
        // Writes 1 into the shared in-memory login type and the saved normal login status before
        // any token is stored, so MainLibConstant.isNormalLogin() returns true from here on.
        MainLibConstant.setNormalLoginType(1);

        //保存accessToken
        PreferenceUtil.setUserToken(resultBean.getAccess_token());
        PreferenceUtil.setTokenType(resultBean.getToken_type());
        if (resultBean.getUser_info() != null) {
            PreferenceUtil.setUserId(resultBean.getUser_info().getId());
            PreferenceUtil.setUserLoginId(resultBean.getUser_info().getUsername());
            MPaasService mPaasService = (MPaasService) ARouter.getInstance().build("/app/service/mpaas").navigation();
            mPaasService.onLogin(context, resultBean.getUser_info().getId());
            AppDb.getInstance().userDao().insertUser(resultBean.getUser_info().convertLoginUserInfo());
        }
    }

}
