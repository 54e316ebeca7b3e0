package com.galdarix.smart.manufacture.mpaas;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.galdarix.mainlib.app.PreferenceUtil;
import com.galdarix.smart.manufacture.app.AppConst;

/**
 * Opened from a push notification (NotificationUtils puts "miniProgramId" and "msgType" in its intent). As
 * MPassHelper.parsePushMsg does, it acts only for a staff session (stored AAC login with a token): a push for no
 * app or for the app already on top clears the top apps, and a named app is started with the push parameters.
 * Then it closes.
 */
public class MinAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String miniProgramId = getIntent().getStringExtra("miniProgramId");
        String token = PreferenceUtil.getSuserToken();
        if (PreferenceUtil.getSType().contains("AAC") && !TextUtils.isEmpty(token)) {
            if (TextUtils.isEmpty(miniProgramId) || TextUtils.equals(AppConst.placeholder, miniProgramId)) {
                LauncherApplicationAgent.getInstance().getMicroApplicationContext().clearTopApps();
            }
            if (!TextUtils.isEmpty(miniProgramId)) {
                String language = PreferenceUtil.getDefaultLan();
                if (TextUtils.isEmpty(language)) {
                    language = "en";
                }
                MPassHelper.startPushApp(miniProgramId, MPassHelper.generateParamsForPush(token, language, miniProgramId, ""));
            }
        }
        finish();
    }
}
