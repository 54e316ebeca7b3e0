/*
 * Static helpers that connect the app to the mPaaS SDKs. They bind and unbind the push channel on
 * a background executor, launch mini programs through MPNebula and open the code scanner. They
 * also build the launch Bundle, whose "query" string carries the token, language, app id, optional
 * user fields and the tiny-app version. Each startApp variant first tags MPLogger with a stored
 * user id, then records the app id in AppConst.placeholder, then hides the H5 title for
 * eight-character ids, and only then starts the app. parsePushMsg reads a push payload, clears top
 * apps when the target is empty or already current, and then launches the target through
 * startPushApp with push parameters.
 */
package com.galdarix.smart.manufacture.mpaas;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.phone.scancode.export.ScanCallback;
import com.alipay.android.phone.scancode.export.ScanRequest;
import com.alipay.android.phone.scancode.export.adapter.MPScan;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.google.zxing.R;
import com.galdarix.baselib.httpbase.factroy.GsonFactory;
import com.galdarix.baselib.utils.LogUtil;
import com.galdarix.mainlib.app.MainLibConstant;
import com.galdarix.mainlib.app.PreferenceUtil;
import com.galdarix.mainlib.base.BaseActivityManager;
import com.galdarix.mainlib.base.thread.DispatcherExecutor;
import com.galdarix.smart.manufacture.app.AppConst;
import com.galdarix.smart.manufacture.entity.PushBean;
import com.galdarix.smart.manufacture.module.common.SplashActivity;
import com.mpaas.mas.adapter.api.MPLogger;
import com.mpaas.mps.adapter.api.MPPush;
import com.mpaas.nebula.adapter.api.MPNebula;
import com.mpaas.nebula.adapter.api.MPTinyHelper;

public class MPassHelper {

    /**
     * 注册推送服务
     * @param context
     * @param token
     * @param userId
     */
    public static void onLogin(Context context, String token, String userId) {
        // Delegates straight to pushBind, so binding happens asynchronously and is skipped when
        // either value is empty.
        pushBind(context, token, userId);
    }

    public static void configPush(Application application) {
        MPPush.init(application);

        // Badge counts are tied to SplashActivity's class name, and any badges left from before
        // are cleared during setup.
        MPPush.setBadgeAutoClearEnabled(application, true);
        MPPush.setBadgeActivityClassName(application, SplashActivity.class.getName());
        MPPush.clearBadges(application);
    }

    /**
     * 注册推送服务
     * @param context
     * @param token
     * @param userId
     */
    public static void pushBind(final Context context, final String token, final String userId) {
        // Binding runs on the shared DispatcherExecutor, so this method returns before MPPush.bind
        // has run.
        DispatcherExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // An empty user id or token skips binding silently;
                    // MyPushMsgService.onTokenReceive calls pushBind again whenever a token
                    // arrives, so a later call can still bind.
                    if (TextUtils.isEmpty(userId)|| TextUtils.isEmpty(token))
                        return;
                    MPPush.bind(context, userId, token);
                }catch (Exception e){
                    // SDK failures are only logged and are never reported to the caller.
                    LogUtil.logMessage(e.toString());
                }
            }
        });
    }

    /**
     * 解绑推送服务
     * @param context
     * @param token
     */
    public static void pushUnBind(final Context context, final String token) {
        DispatcherExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Unlike pushBind, the user id is read from stored preferences when the task
                    // runs rather than passed in.
                    String userId = PreferenceUtil.getSuserId();
                    MPPush.unbind(context, userId, token);
                }catch (Exception e){
                    LogUtil.logMessage(e.toString());
                }
            }
        });
    }

    /**
     * Launches mini program appId; unlike the numbered variants, it tags MPLogger with
     * PreferenceUtil.getUserId instead of getSuserId.
     */
    public static void startApp(String appId, Bundle bundle){
        MPLogger.setUserId(PreferenceUtil.getUserId());
        // AppConst.placeholder holds the last launched id; parsePushMsg compares push targets
        // against it to decide whether to clear top apps.
        AppConst.placeholder = appId;
        // Only ids of exactly eight characters hide the H5 title: "12345678" hides it, while
        // "123456789" or an empty id leaves it shown.
        if(!TextUtils.isEmpty(appId) && appId.length() == 8){
            MPaasUtils.hideH5Title();
        }
        MPNebula.startApp(appId, bundle);
    }

    /**
     * Same steps as startApp, with MPLogger tagged by getSuserId; startApp2, startApp3 and
     * startPushApp repeat this body unchanged.
     */
    public static void startApp1(String appId, Bundle bundle){
        MPLogger.setUserId(PreferenceUtil.getSuserId());
        AppConst.placeholder = appId;
        if(!TextUtils.isEmpty(appId) && appId.length() == 8){
            MPaasUtils.hideH5Title();
        }
        MPNebula.startApp(appId, bundle);
    }

    public static void startApp2(String appId, Bundle bundle){
        MPLogger.setUserId(PreferenceUtil.getSuserId());
        AppConst.placeholder = appId;
        if(!TextUtils.isEmpty(appId) && appId.length() == 8){
            MPaasUtils.hideH5Title();
        }
        MPNebula.startApp(appId, bundle);
    }

    public static void startApp3(String appId, Bundle bundle){
        MPLogger.setUserId(PreferenceUtil.getSuserId());
        AppConst.placeholder = appId;
        if(!TextUtils.isEmpty(appId) && appId.length() == 8){
            MPaasUtils.hideH5Title();
        }
        MPNebula.startApp(appId, bundle);
    }

    /**
     * Opens a QR-only scanner and, after a successful scan, launches the scanned IDE QR code as a
     * tiny app through MPTinyHelper.
     */
    public static void startTestScan(final Activity activity){

        ScanRequest request = new ScanRequest();
        request.setScanType(ScanRequest.ScanType.QRCODE);


        MPScan.startMPaasScanActivity(activity, request, new ScanCallback() {
            @Override
            public void onScanResult(boolean b, final Intent data) {
                // A false flag from the scanner launches nothing.
                if(!b){
                    return;
                }
                // The launch is posted to the activity's UI thread rather than run inside the
                // callback.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An intent without a data URI is ignored.
                        if(data != null && data.getData() != null){
                            Bundle bundle = new Bundle();
                            MPTinyHelper helper = MPTinyHelper.getInstance();
                            // The virtual host and the MPLogger user id are set on every scan,
                            // before launchIdeQRCode reads the scanned URI.
                            helper.setTinyAppVHost("vhost.example");
                            MPLogger.setUserId("mpaas");
                            helper.launchIdeQRCode(data.getData(), bundle);
                        }
                    }
                });

            }
        });

    }

    /**
     * Scans a code for an H5 page and returns the raw scan text to that page as {"result": text}
     * through sendBridgeResult.
     */
    public static void startMPaasScan(final H5BridgeContext context) {
        ScanRequest request = new ScanRequest();
        request.setScanType(ScanRequest.ScanType.QRCODE);
        // Labels are read from the top activity's resources, so a top activity must exist at call
        // time; the scanner itself starts from the bridge context's activity.
        Context appContext = BaseActivityManager.getInstance().getTopActivity();
        request.setTitleText(appContext.getResources().getString(R.string.zxing_scan_code));
        request.setViewText(appContext.getResources().getString(R.string.zxing_txt_tinyapp_scan_tips));
        request.setOpenTorchText(appContext.getResources().getString(R.string.zxing_open_flash));
        request.setCloseTorchText(appContext.getResources().getString(R.string.zxing_close_flash));

        //自定义需要识别的类型：二维码、条形码、DM码、PDF417码
        request.setRecognizeType(ScanRequest.RecognizeType.DEFAULT,ScanRequest.RecognizeType.QR_CODE, ScanRequest.RecognizeType.BAR_CODE,
        ScanRequest.RecognizeType.DM_CODE, ScanRequest.RecognizeType.PDF417_Code);
        request.setTranslucentStatusBar(true);
        // Because setNotSupportAlbum is false, picking an image from the album stays available.
        request.setNotSupportAlbum(false);
        MPScan.startMPaasScanActivity(context.getActivity(), request, new ScanCallback() {
            @Override
            public void onScanResult(boolean b, final Intent data) {
                // Unlike startTestScan, the success flag is not checked here: any result that has
                // a data URI is returned, and the page gets no reply otherwise.
                if (data != null && data.getData() != null) {
                    // If the page's activity is gone when the scan returns, the result is dropped.
                    if(context.getActivity() == null)return;
                    context.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // getDataString gives the full scanned text, which is sent to the page
                            // unchanged.
                            String result = data.getDataString();
                            JSONObject param = new JSONObject();
                            param.put("result",result);
                            context.sendBridgeResult(param);
                        }
                    });
                }

            }
        });

    }


    /**
     * 推送启动appId
     * @param appId
     * @param bundle
     */
    public static void startPushApp(String appId, Bundle bundle){
        // Same launch steps as startApp1; parsePushMsg calls this from its background task.
        MPLogger.setUserId(PreferenceUtil.getSuserId());
        AppConst.placeholder = appId;
        if(!TextUtils.isEmpty(appId) && appId.length() == 8){
            MPaasUtils.hideH5Title();
        }
        MPNebula.startApp(appId, bundle);
    }

    /**
     * 解析推送消息对象，并启动对应的小程序
     * @param params
     */
    public static void parsePushMsg(final String params){
        // Payloads are ignored unless MainLibConstant.isSimpleLogin() is true, and empty payloads
        // are ignored as well.
        if (!MainLibConstant.isSimpleLogin()) {
            return;
        }

        if(TextUtils.isEmpty(params)){
            return;
        }

        // This try guards handing off the task. Exceptions thrown while parsing inside run()
        // are caught and logged inside run().
        try {
            DispatcherExecutor.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                    // The JSON payload is mapped onto PushBean on the executor thread, not the
                    // caller's thread.
                    PushBean mPushBean = GsonFactory.createGson().fromJson(params, PushBean.class);
                    // For example, with placeholder "12345678", a push for "12345678" or a push
                    // with no id clears top apps first, while a push for another id launches
                    // without clearing.
                    if (TextUtils.isEmpty(mPushBean.getMiniProgramId()) || TextUtils.equals(AppConst.placeholder,mPushBean.getMiniProgramId())){
                        //推送的应用为空或就是当前应用时，先清理顶部应用
                        LauncherApplicationAgent.getInstance().getMicroApplicationContext().clearTopApps();
                    }

                    // Falls back to "en" when no default language is stored.
                    String language = PreferenceUtil.getDefaultLan();
                    if (TextUtils.isEmpty(language)){
                        language = "en";
                    }
                    // An empty type means generateParams adds no specialType pair to the query.
                    String type = "";
                    String token = PreferenceUtil.getSuserToken();

                    String miniProgramId = mPushBean.getMiniProgramId();
                    mPushBean.getMsgType();

                    // generateParamsForPush passes a null page, so the Bundle carries only a
                    // query; startPushApp also updates AppConst.placeholder to this id.
                    startPushApp(miniProgramId, generateParamsForPush(token,
                            language, miniProgramId, type));
                    } catch (Exception e) {
                        LogUtil.logObject(e.getMessage());
                    }
                }
            });
        }catch (Exception e){
            LogUtil.logObject(e.getMessage());
        }

    }


    /**
     * 解析推送消息对象，推送的应用为空或就是当前应用时清理顶部应用
     * @param params
     */
    public static void parsePushMsg2(final String params){
        // Uses the same guards and parsing as parsePushMsg, and may clear top apps, but launches
        // no mini program.
        if (!MainLibConstant.isSimpleLogin()) {
            return;
        }

        if(TextUtils.isEmpty(params)){
            return;
        }

        try {
            DispatcherExecutor.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    PushBean mPushBean = GsonFactory.createGson().fromJson(params, PushBean.class);
                    if (TextUtils.isEmpty(mPushBean.getMiniProgramId()) || TextUtils.equals(AppConst.placeholder,mPushBean.getMiniProgramId())){
                        LauncherApplicationAgent.getInstance().getMicroApplicationContext().clearTopApps();
                    }

                    String language = PreferenceUtil.getDefaultLan();
                    if (TextUtils.isEmpty(language)){
                        language = "en";
                    }
                    String token = PreferenceUtil.getSuserToken();

                    String miniProgramId = mPushBean.getMiniProgramId();
                    String msgType = mPushBean.getMsgType();
                }
            });
        }catch (Exception e){
            LogUtil.logObject(e.getMessage());
        }

    }


    /**
     * 推送启动参数
     * @param token
     * @param lang
     * @param appId
     * @param specialType 特殊页面标识
     * @return
     */
    public static Bundle generateParamsForPush(String token, String lang, String appId, String specialType) {
        // The push variant passes no page, so only the "query" key is filled in.
        return generateParams(token, lang, appId, null, specialType);
    }

    /**
     * 拼装启动参数
     * @param token
     * @param lang
     * @param appId
     * @return
     */
    public static Bundle generateParams(String token, String lang, String appId) {
        // Builds a query with neither a page nor a specialType.
        return generateParams(token, lang, appId, null,  null);
    }

    /**
     * 拼装启动参数
     * @param token
     * @param lang
     * @param appId
     * @param path
     * @return
     */
    public static Bundle generateParams(String token, String lang, String appId, String path) {
        // Sets the page only when path is non-empty, and adds no specialType.
        return generateParams(token, lang, appId, path, null);
    }

    /**
     * 拼装启动参数
     * @param token
     * @param lang
     * @param appId
     * @param salesOrgCode
     * @param path
     * @return
     */
    public static Bundle generateParams1(String token, String lang, String appId, String salesOrgCode, String path) {
        // Delegates with a null specialType, so no specialType pair is added to the query.
        return generateParams1(token, lang, appId, salesOrgCode, path, null);
    }

    /**
     * Delegates with a null specialType, so the query ends with currentVersion.
     */
    public static Bundle generateParams2(String token, String lang, String appId, String salesOrgCode, String path, String sysMenuDtoListCodes) {
        return generateParams2(token, lang, appId, salesOrgCode, path, sysMenuDtoListCodes, null);
    }

    /**
     * Delegates with a null type, so no specialType pair is added.
     */
    public static Bundle generateParams3(String token, String lang, String appId, String salesOrgCode, String path, String listItemID) {
        return generateParams3(token, lang, appId, salesOrgCode, path, listItemID, null);
    }

    /**
     * Delegates with a null type, so no specialType pair is added.
     */
    public static Bundle generateParams4(String token, String lang, String appId, String salesOrgCode, String path, String useOnline) {
        return generateParams4(token, lang, appId, salesOrgCode, path, useOnline, null);
    }

    /**
     * 拼装启动参数
     * @param token
     * @param lang
     * @param appId
     * @param page 默认首页
     * @param specialType 特殊页面标识，默认为空
     * @return
     */
    public static Bundle generateParams(String token, String lang, String appId, String page, String specialType) {
        // Values are joined as-is, without encoding; a null argument becomes the text "null". For
        // example, token "t1", appId "12345678", lang "en" and version "1.2" give
        // "token=t1&appId=12345678&lang=en&currentVersion=1.2".
        Bundle bundle = new Bundle();
        String query = "token=" + token + "&appId=" + appId + "&lang=" + lang + "";
        // specialType is appended before currentVersion, so currentVersion is always the last pair
        // in this query.
        if (!TextUtils.isEmpty(specialType)) {
            query = query + "&specialType=" + specialType;
        }
        String currentVersion = PreferenceUtil.getAppVersionForTinyApp();
        query = query + "&currentVersion=" + currentVersion;
        bundle.putString("query", query);
        // A null or empty page leaves the "page" key out of the Bundle.
        if(!TextUtils.isEmpty(page)) {
            bundle.putString("page", page);
        }
        return bundle;
    }


    /**
     * 拼装启动参数
     * @param token
     * @param lang
     * @param appId
     * @param salesOrgCode
     * @param path
     * @param specialType
     * @return
     */
    public static Bundle generateParams1(String token, String lang, String appId, String salesOrgCode, String path, String specialType) {
        Bundle bundle = new Bundle();
        // Adds user fields read from preferences. userName, fullName and avatar are Uri-encoded,
        // while token, path, salesOrgCode and shortToken are joined as they are; for example,
        // fullName "Ann Lee" becomes "Ann%20Lee".
        String query = "token=" + token + "&appId=" + appId + "&lang=" + lang + "&userId=" +
                PreferenceUtil.getSuserId() + "&userName=" + Uri.encode(PreferenceUtil.getSuserLoginId()) + "" +
                "&fullName=" + Uri.encode(PreferenceUtil.getSfullname()) + "&path=" + path + "&salesOrgCode=" + salesOrgCode + "&shortToken=" + PreferenceUtil.getShortToken() + "&avatar=" + Uri.encode(PreferenceUtil.getAvatar());
        if (!TextUtils.isEmpty(specialType)) {
            query = query + "&specialType=" + specialType;
        }

        String currentVersion = PreferenceUtil.getAppVersionForTinyApp();
        query = query + "&currentVersion=" + currentVersion;

        bundle.putString("query", query);
        // Only a null path is skipped; an empty path still sets an empty "page", unlike
        // generateParams, which checks for emptiness.
        if(path != null) {
            bundle.putString("page", path);
        }
        return bundle;
    }

    public static Bundle generateParams2(String token, String lang, String appId, String salesOrgCode, String path, String sysMenuDtoListCodes, String specialType) {
        Bundle bundle = new Bundle();
        // Builds the same query as generateParams1, with the unencoded sysMenuDtoListCodes
        // inserted after path.
        String query = "token=" + token + "&appId=" + appId + "&lang=" + lang + "&userId=" +
                PreferenceUtil.getSuserId() + "&userName=" + Uri.encode(PreferenceUtil.getSuserLoginId()) + "" +
                "&fullName=" + Uri.encode(PreferenceUtil.getSfullname()) + "&path=" + path + "&sysMenuDtoListCodes=" + sysMenuDtoListCodes + "&salesOrgCode=" + salesOrgCode + "&shortToken=" + PreferenceUtil.getShortToken() + "&avatar=" + Uri.encode(PreferenceUtil.getAvatar());
        LogUtil.logMessage("sysMenuDtoListCodes=" + sysMenuDtoListCodes);
        LogUtil.logMessage("path=" + path);

        if (!TextUtils.isEmpty(specialType)) {
            query = query + "&specialType=" + specialType;
        }

        String currentVersion = PreferenceUtil.getAppVersionForTinyApp();
        query = query + "&currentVersion=" + currentVersion;

        LogUtil.logMessage("url11111    " + path);
        bundle.putString("query", query);
        // The page is set even when path is null, so the Bundle always has a "page" key.
        bundle.putString("page", path);
        return bundle;
    }


    public static Bundle generateParams3(String token, String lang, String appId, String salesOrgCode, String path, String listItemID, String type) {
        Bundle bundle = new Bundle();
        // Builds the same query as generateParams1, with the unencoded listItemID inserted after
        // path.
        String query = "token=" + token + "&appId=" + appId + "&lang=" + lang + "&userId=" +
                PreferenceUtil.getSuserId() + "&userName=" + Uri.encode(PreferenceUtil.getSuserLoginId()) + "" +
                "&fullName=" + Uri.encode(PreferenceUtil.getSfullname()) + "&path=" + path + "&listItemID=" + listItemID + "&salesOrgCode=" + salesOrgCode + "&shortToken=" + PreferenceUtil.getShortToken() + "&avatar=" + Uri.encode(PreferenceUtil.getAvatar());
        LogUtil.logMessage("sysMenuDtoListCodes=" + listItemID);
        LogUtil.logMessage("path=" + path);
        if (!TextUtils.isEmpty(type)) {
            query = query + "&specialType=" + type;
        }
        // path must be non-null because contains is called on it. For example,
        // "pages/message/detail" with listItemID 42 becomes "pages/message/detail?listItemID=42";
        // the three checks are independent, so a path that matches more than one gets each suffix
        // in turn.
        if (path.contains("message/detail")) {
            path = path + "?listItemID=" + listItemID;
        }

        if (path.contains("todolist/detail")) {
            query = query + "&listSign=todo&listType=1";
            path = path + "?listItemID=" + listItemID + "&listType=1" + "&listSign=todo";
        }

        if (path.contains("approve/detail")) {
            query = query + "&listSign=todo";
            path = path + "?listItemID=" + listItemID + "&listType=2" + "&listSign=todo";
        }

        String currentVersion = PreferenceUtil.getAppVersionForTinyApp();
        query = query + "&currentVersion=" + currentVersion;

        LogUtil.logMessage("url11111    " + path);
        bundle.putString("query", query);
        bundle.putString("page", path);
        return bundle;
    }

    public static Bundle generateParams4(String token, String lang, String appId, String salesOrgCode, String path, String useOnline, String type) {
        Bundle bundle = new Bundle();
        // Builds the same query as generateParams1 and always sets page to path, even when path is
        // null.
        String query = "token=" + token + "&appId=" + appId + "&lang=" + lang + "&userId=" +
                PreferenceUtil.getSuserId() + "&userName=" + Uri.encode(PreferenceUtil.getSuserLoginId()) + "" +
                "&fullName=" + Uri.encode(PreferenceUtil.getSfullname()) + "&path=" + path + "&salesOrgCode=" + salesOrgCode + "&shortToken=" + PreferenceUtil.getShortToken() + "&avatar=" + Uri.encode(PreferenceUtil.getAvatar());
        LogUtil.logMessage("path=" + path);
        if (!TextUtils.isEmpty(type)) {
            query = query + "&specialType=" + type;
        }

        String currentVersion = PreferenceUtil.getAppVersionForTinyApp();
        query = query + "&currentVersion=" + currentVersion;

        bundle.putString("query", query);
        bundle.putString("page", path);
        return bundle;
    }

}
