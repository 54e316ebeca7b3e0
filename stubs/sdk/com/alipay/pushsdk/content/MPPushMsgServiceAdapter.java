// Stand-in for the mPaaS push SDK (not served): the Android Service the push host delivers tokens and messages to; each callback's default leaves the event to the SDK.
package com.alipay.pushsdk.content;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alipay.pushsdk.data.MPPushMsg;
import com.alipay.pushsdk.data.PushOsType;
import com.alipay.pushsdk.rpc.net.ResultBean;

public abstract class MPPushMsgServiceAdapter extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    protected boolean onMessageReceive(MPPushMsg msg) {
        return false;
    }

    protected void onTokenReceive(String token) {
    }

    protected void onChannelTokenReceive(String channelToken, PushOsType channel) {
    }

    protected void onChannelTokenReport(ResultBean result) {
    }

    protected boolean onChannelMessageClick(MPPushMsg msg) {
        return false;
    }
}
