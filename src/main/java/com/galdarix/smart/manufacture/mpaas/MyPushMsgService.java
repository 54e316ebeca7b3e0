/*
 * Handles push SDK callbacks. A message from the self-built channel is parsed into PushBean and
 * shown as a local notification that carries its mini program id and message type. Clicks on
 * vendor-channel messages are only logged and then left to the SDK's default handling. A
 * self-built token is kept in a static field and passed straight to MPassHelper.pushBind with the
 * stored user id, while vendor tokens and their channel type are stored and logged.
 */
package com.galdarix.smart.manufacture.mpaas;

import com.alipay.pushsdk.content.MPPushMsgServiceAdapter;
import com.alipay.pushsdk.data.MPPushMsg;
import com.alipay.pushsdk.data.PushOsType;
import com.alipay.pushsdk.rpc.net.ResultBean;
import com.google.gson.Gson;
import com.galdarix.baselib.utils.LogUtil;
import com.galdarix.mainlib.app.PreferenceUtil;
import com.galdarix.smart.manufacture.entity.PushBean;

/**
 * 说明：自建、厂商推送结果处理
 *
 */
public class MyPushMsgService extends MPPushMsgServiceAdapter {

    /**
     * The latest tokens and vendor channel from any instance, shared through static fields and
     * overwritten by each callback.
     */
    public static String token;
    public static String channelToken;
    public static PushOsType channel;


    /**
     * 功能描述：自建通道到达的透传消息处理，显示通知
     * 参数说明：通道到达消息
     * 返回结果：是否已处理。true->此消息已被处理，不做默认处理。false->将消息交给SDK提供的默认消息处理逻辑。
     */
    @Override
    protected boolean onMessageReceive(MPPushMsg param) {
        String title = param.getTitle();
        String content = param.getContent();
        String params = param.getParams();
        LogUtil.logLongMessage("push：title",param.getTitle());
        LogUtil.logLongMessage("push：content",content);
        LogUtil.logLongMessage("push params：",params);
        Gson gson = new Gson();
        // Gson returns null for null params; such a message goes to the SDK's default handling.
        // Returning true stops the SDK's default display.
        PushBean mPushBean = gson.fromJson(param.getParams(), PushBean.class);
        if (mPushBean == null) {
            return false;
        }
        // Every accepted message reuses NOTIFICATION_ID_FOR_PUSH, so a new push replaces the
        // previous push notification instead of stacking.
        NotificationUtils.showNotificationText(getApplicationContext(), NotificationUtils.NOTIFICATION_ID_FOR_PUSH, title, content, mPushBean.getMsgType(),mPushBean.getMiniProgramId());
        return true;
    }

    /**
     * 功能描述：自建通道token到达回调
     * 参数说明：token：自建通道token
     * 返回结果：无
     */
    @Override
    protected void onTokenReceive(String token) {
        this.token = token;
        LogUtil.logLongMessage("收到自建通道 token: ", token);

        String userId = PreferenceUtil.getSuserId();
        // If no user id is stored yet, pushBind skips binding; the token is still kept in the
        // static field.
        MPassHelper.pushBind(getApplicationContext(), token, userId);
    }

    /**
     * 功能描述：厂商通道的token到达回调
     * 参数说明：channelToken：厂商通道的token；channel：厂商枚举
     * 返回结果：无
     */
    @Override
    protected void onChannelTokenReceive(String channelToken, PushOsType channel) {
        this.channelToken = channelToken;
        this.channel = channel;
        LogUtil.logLongMessage("收到厂商通道 token: ", channelToken);
        LogUtil.logLongMessage("厂商: ", channel.getName());
    }

    /**
     * 功能描述：上报厂商token时的回调
     * 参数说明：result：上报结果
     * 返回结果：无
     */
    @Override
    protected void onChannelTokenReport(ResultBean result) {
        LogUtil.logLongMessage("上报厂商 token ", result.success ? "成功" : "错误：" + result.code);
    }

    /**
     * 功能描述：厂商通道消息点击事件，仅记录日志
     * 参数说明：厂商通道消息
     * 返回结果：是否已处理。true->此消息已被处理，不做默认处理。false->将消息交给SDK提供的默认消息处理逻辑。
     */
    @Override
    protected boolean onChannelMessageClick(MPPushMsg param) {
        LogUtil.logLongMessage("从厂商通道到的消息被点击：", param.toString());
        LogUtil.logLongMessage("从厂商通道到的消息被点击2：", param.getExtensions().toString());

        // Returning false hands the click to the SDK's default handling.
        return false;
    }
}
