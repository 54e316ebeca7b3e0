// Stand-in for the mPaaS push host (not served): what the push channel does on the device. It finds the service
// the app registers in its manifest (a subclass of MPPushMsgServiceAdapter) and starts it with the token or message,
// as the host does when its channel delivers one.
package com.alipay.pushsdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.alipay.pushsdk.content.MPPushMsgServiceAdapter;
import com.alipay.pushsdk.data.MPPushMsg;
import com.alipay.pushsdk.data.PushOsType;

public final class PushHost {
    public static final String ACTION_TOKEN = "com.alipay.pushsdk.TOKEN";
    public static final String ACTION_MESSAGE = "com.alipay.pushsdk.MESSAGE";
    public static final String ACTION_CHANNEL_TOKEN = "com.alipay.pushsdk.CHANNEL_TOKEN";
    public static final String ACTION_CHANNEL_CLICK = "com.alipay.pushsdk.CHANNEL_CLICK";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_CHANNEL = "channel";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_CONTENT = "content";
    private static final String EXTRA_PARAMS = "params";

    private PushHost() {
    }

    /** The self-channel token reaches the app's service. */
    public static boolean deliverToken(Context context, String token) {
        return start(context, new Intent(ACTION_TOKEN).putExtra(EXTRA_TOKEN, token));
    }

    /** A self-channel message reaches the app's service. */
    public static boolean deliverMessage(Context context, MPPushMsg msg) {
        return start(context, put(new Intent(ACTION_MESSAGE), msg));
    }

    /** A vendor channel's token reaches the app's service. */
    public static boolean deliverChannelToken(Context context, String token, PushOsType channel) {
        return start(context, new Intent(ACTION_CHANNEL_TOKEN).putExtra(EXTRA_TOKEN, token).putExtra(EXTRA_CHANNEL, channel.name()));
    }

    /** A vendor channel's notification was tapped. */
    public static boolean deliverChannelClick(Context context, MPPushMsg msg) {
        return start(context, put(new Intent(ACTION_CHANNEL_CLICK), msg));
    }

    public static MPPushMsg message(Intent intent) {
        return new MPPushMsg(intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_CONTENT), intent.getStringExtra(EXTRA_PARAMS));
    }

    private static Intent put(Intent intent, MPPushMsg msg) {
        return intent.putExtra(EXTRA_TITLE, msg.getTitle()).putExtra(EXTRA_CONTENT, msg.getContent()).putExtra(EXTRA_PARAMS, msg.getParams());
    }

    private static boolean start(Context context, Intent intent) {
        ComponentName service = registeredService(context);
        if (service == null) {
            return false;
        }
        intent.setComponent(service);
        return context.startService(intent) != null;
    }

    /** The service the manifest declares that extends MPPushMsgServiceAdapter, or null. */
    public static ComponentName registeredService(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) {
                return null;
            }
            for (ServiceInfo service : info.services) {
                Class<?> type = Class.forName(service.name, false, context.getClassLoader());
                if (MPPushMsgServiceAdapter.class.isAssignableFrom(type)) {
                    return new ComponentName(context.getPackageName(), service.name);
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            return null;
        }
        return null;
    }
}
