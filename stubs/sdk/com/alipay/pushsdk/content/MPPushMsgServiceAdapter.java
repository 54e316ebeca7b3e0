// Stand-in for the mPaaS push SDK (not served): the Android Service the push host delivers tokens and messages to
// (as start intents, see com.alipay.pushsdk.PushHost); each callback's default leaves the event to the SDK.
package com.alipay.pushsdk.content;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alipay.pushsdk.PushHost;
import com.alipay.pushsdk.data.MPPushMsg;
import com.alipay.pushsdk.data.PushOsType;
import com.alipay.pushsdk.rpc.net.ResultBean;

public abstract class MPPushMsgServiceAdapter extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if (PushHost.ACTION_TOKEN.equals(action)) {
            onTokenReceive(intent.getStringExtra(PushHost.EXTRA_TOKEN));
        } else if (PushHost.ACTION_MESSAGE.equals(action)) {
            onMessageReceive(PushHost.message(intent));
        } else if (PushHost.ACTION_CHANNEL_TOKEN.equals(action)) {
            onChannelTokenReceive(intent.getStringExtra(PushHost.EXTRA_TOKEN),
                    PushOsType.valueOf(intent.getStringExtra(PushHost.EXTRA_CHANNEL)));
        } else if (PushHost.ACTION_CHANNEL_CLICK.equals(action)) {
            onChannelMessageClick(PushHost.message(intent));
        }
        // The callbacks' return values are dropped here and onChannelTokenReport is never called,
        // whereas the push SDK handles a message itself after a false return and reports each
        // channel token's upload result.
        stopSelf(startId);
        return START_NOT_STICKY;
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
