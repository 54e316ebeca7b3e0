/*
 * Saves the result of a simple login, in parallel with the normal login path but using the
 * separate "S" preference keys and the sUserDao table. It sets the simple login type, then stores
 * the access token, token type and short token. When user info is present, it also stores the id
 * type, default sales org code, language code, user id and avatar, and then inserts the converted
 * user record. A null result is ignored.
 */
package com.galdarix.login.util;

import android.content.Context;

import com.galdarix.baselib.utils.LogUtil;
import com.galdarix.login.bean.SLoginResultBean;
import com.galdarix.mainlib.app.MainLibConstant;
import com.galdarix.mainlib.app.PreferenceUtil;
import com.galdarix.mainlib.db.AppDb;

public abstract class SLoginUtil {

    public static void saveSLoginResult(Context context, SLoginResultBean resultBean) {
        if (resultBean == null) {
            return;
        }
        // Writes 1 into the same in-memory login type that the normal login path sets, and saves
        // it as the simple login status.
        MainLibConstant.setSimpleLoginType(1);

        //保存accessToken
        PreferenceUtil.setSuserToken(resultBean.getAccess_token());
        PreferenceUtil.setStokenType(resultBean.getToken_type());
        PreferenceUtil.setShortToken(resultBean.getShort_token());
        if (resultBean.getUser_info() != null) {
            PreferenceUtil.setSIdType(resultBean.getUser_info().getIdType());
            resultBean.getUser_info().getId();
            String saleCode = resultBean.getUser_info().getDefaultSalesOrgCode();
            String languageCode = resultBean.getUser_info().getLanguageCode();
            LogUtil.logMessage("defaultSalesOrgCode=" + saleCode);
            // The sales org code and language code are stored exactly as the server sent them,
            // which includes null.
            PreferenceUtil.setSaleCode(saleCode);
            PreferenceUtil.setLanguageCode(languageCode);
            PreferenceUtil.setSuserId(resultBean.getUser_info().getId());
            PreferenceUtil.setAvatar(resultBean.getUser_info().getAvatar());
            AppDb.getInstance().sUserDao().insertUser(resultBean.getUser_info().convertLoginUserInfo());
        }
    }

}
