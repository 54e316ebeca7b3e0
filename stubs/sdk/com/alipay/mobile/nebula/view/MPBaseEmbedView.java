// Stand-in for the mPaaS Nebula container (not served): the base of a native view embedded in a mini-app page
// (an embed-view tag). The container creates it for its tag (see EmbedViewHost), hands it its context and page,
// asks for its view, and passes the page's render data and messages on; sendEventToTiny sends an event to the
// page's script through the page's bridge.
package com.alipay.mobile.nebula.view;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Page;

import java.lang.ref.WeakReference;
import java.util.Map;

public abstract class MPBaseEmbedView {
    protected WeakReference<Context> mContext = new WeakReference<>(null);
    protected WeakReference<H5Page> mH5Page = new WeakReference<>(null);
    protected String mViewId;
    protected String mType;

    /** Called by the container before onEmbedViewCreate. */
    public void onCreate(Context context, H5Page page, String viewId, String type) {
        mContext = new WeakReference<>(context);
        mH5Page = new WeakReference<>(page);
        mViewId = viewId;
        mType = type;
    }

    public abstract View getView(int width, int height, String viewId, String type, Map<String, String> params);

    public void onEmbedViewCreate(Context context, H5Page page) {
    }

    public void onEmbedViewAttachedToWebView(int width, int height, String viewId, String type, Map<String, String> params) {
    }

    public void onEmbedViewDetachedFromWebView(int width, int height, String viewId, String type, Map<String, String> params) {
    }

    public void onEmbedViewDestory(int width, int height, String viewId, String type, Map<String, String> params) {
    }

    public void onReceivedMessage(String actionType, JSONObject data, H5BridgeContext bridgeContext) {
    }

    public void onReceivedRender(JSONObject data, H5BridgeContext bridgeContext) {
    }

    public void onWebViewResume() {
    }

    public void onWebViewPause() {
    }

    public void onWebViewDestory() {
    }

    /** Sends the event with its data to the page's script ("nbcomponent.<type>.<event>", with the view id). */
    public void sendEventToTiny(String eventName, JSONObject data) {
        H5Page page = mH5Page.get();
        if (page == null || page.getBridge() == null) {
            return;
        }
        JSONObject event = new JSONObject();
        event.put("element", mViewId);
        event.put("data", data);
        page.getBridge().sendDataWarpToWeb("nbcomponent." + mType + "." + eventName, event, null);
    }
}
