/*
 * Holds the base URLs for the app's servers; they are fixed once, when the class is first loaded.
 * The three main server URLs use the saved domain name plus "/" when one is set, and otherwise
 * fall back to fixed per-environment hosts. The CEP and alternate URLs depend only on
 * CommonUtil.isDebug(). A domain name saved after the class loads is not seen by these fields.
 */
package com.galdarix.mainlib.app;

import android.text.TextUtils;

import com.galdarix.mainlib.utils.CommonUtil;

public abstract class MainPathConst {
    //测试环境服务器路径
    public static final String gtmplusTestUrl = TextUtils.isEmpty(PreferenceUtil.getDomainName()) ? "https://api-test.example/" : PreferenceUtil.getDomainName() + "/";

    //预发布环境服务器路径
    public static final String gtmplusPreUrl = TextUtils.isEmpty(PreferenceUtil.getDomainName()) ? "https://api-pre.example/" : PreferenceUtil.getDomainName() + "/";

    //生产环境服务器路径
    public static final String gtmplusUrl = TextUtils.isEmpty(PreferenceUtil.getDomainName()) ? "https://api.example/" : PreferenceUtil.getDomainName() + "/";

    //CEP服务器路径
    public static final String cepTestUrl = CommonUtil.isDebug() ? "https://cep-test.example/" : "https://cep.example/";

    //服务器路径
    public static final String baseUrl = CommonUtil.isDebug() ? gtmplusPreUrl : gtmplusUrl;
    //CEP预发布环境服务器路径
    public static final String cepPreUrl = CommonUtil.isDebug() ? "https://cep-pre.example/" : "https://cep.example/";

    /**
     * Unlike baseUrl, this ignores any saved domain name and chooses only by debug state.
     */
    public static final String gtmplusEnvUrl = CommonUtil.isDebug() ? "https://api-pre.example/" : "https://api.example/";

    public static final String sysFileUrl = baseUrl + "api/file/sys-file/";

    /**
     * Picks the same hosts as gtmplusEnvUrl, written with the condition negated.
     */
    public static final String gtmplusAltUrl = !CommonUtil.isDebug() ? "https://api.example/" : "https://api-pre.example/";

    public static final String cepAltUrl = CommonUtil.isDebug() ? "https://cep-pre.example/" : "https://cep.example/";
}
