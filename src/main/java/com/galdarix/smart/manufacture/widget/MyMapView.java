/*
 * Hosts a native CustomRelativeLayout inside an H5 page through the MPBaseEmbedView callbacks.
 * getView builds the layout at the requested size and stores it in mRealView. Render data, bridge
 * messages and WebView resume are then forwarded to that one instance. Destroy calls its destroy
 * and drops the reference, so the forwarding methods rely on getView having run first.
 */
package com.galdarix.smart.manufacture.widget;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.nebula.view.MPBaseEmbedView;

import java.util.Map;

//自定义EmbdView
public class MyMapView extends MPBaseEmbedView {
    private static final String TAG = "MyTestEmbedView";

    private CustomRelativeLayout mRealView;
    private View view;

    @Override
    public View getView(int width, int height, String viewId, String type, Map<String, String> params) {
        // The layout is given this embed view along with the requested size.
        mRealView = new CustomRelativeLayout(mContext.get(), width, height, this);
        return mRealView;
    }

    @Override
    public void onEmbedViewAttachedToWebView(int width, int height, String viewId, String type, Map<String, String> params) {
    }

    @Override
    public void onEmbedViewCreate(Context context, H5Page page) {
        LoggerFactory.getTraceLogger().debug(TAG, "onEmbedViewCreate");
    }

    @Override
    public void onEmbedViewDestory(int width, int height, String viewId, String type, Map<String, String> params) {
        if (null != mRealView) {
            mRealView.destroy();
        }
        // Dropping the reference lets the destroyed layout be collected; any forwarded call after
        // this point would find null.
        mRealView = null;
    }

    @Override
    public void onEmbedViewDetachedFromWebView(int width, int height, String viewId, String type, Map<String, String> params) {
    }

    @Override
    public void onReceivedMessage(String actionType, JSONObject data, H5BridgeContext context) {
        mRealView.onReceivedMessage(actionType, data);
    }

    @Override
    public void onReceivedRender(JSONObject data, H5BridgeContext context) {
        LoggerFactory.getTraceLogger().debug(TAG, "onReceivedRender: " + data.toString());
        mRealView.render(data);
    }

    @Override
    public void onWebViewResume() {
        super.onWebViewResume();
        // The resume is passed on after the base handling so the layout can refresh.
        mRealView.refresh();
    }
}
