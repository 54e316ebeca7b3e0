package com.galdarix.smart.manufacture.mpaas;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.galdarix.mainlib.app.PreferenceUtil;
import com.galdarix.smart.manufacture.app.AppConst;
import com.mpaas.mas.adapter.api.MPLogger;
import com.mpaas.nebula.adapter.api.MPNebula;

/**
 * Opened from a push notification: launches the mini program named by the "miniProgramId" extra
 * (with the "msgType" extra passed on to it), then closes. Without an id it only closes.
 */
public class MinAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String miniProgramId = getIntent().getStringExtra("miniProgramId");
        if (!TextUtils.isEmpty(miniProgramId)) {
            Bundle bundle = new Bundle();
            bundle.putString("msgType", getIntent().getStringExtra("msgType"));
            MPLogger.setUserId(PreferenceUtil.getSuserId());
            AppConst.placeholder = miniProgramId;
            MPNebula.startApp(miniProgramId, bundle);
        }
        finish();
    }
}
