// Stand-in for the mPaaS Nebula container (not served): base of a native view embedded in a mini-app page under a tag (H5EmbedViewConfigList). The container stand-in's page (H5PageImpl) creates it for the page's NBComponent.render call, adds getView's view over the page, hands it the render data and NBComponent.sendMessage messages; sendEventToTiny fires "nbcomponent.<tag>.<event>" in the page with the element id.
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

    public abstract View getView(int width, int height, String viewId, String mType, Map<String, String> params);

    /** The container hands the view its page, the page's context, its element id and tag before anything else. */
    public final void attachToPage(Context context, H5Page h5Page, String viewId, String type) {
        mContext = new WeakReference<>(context);
        mH5Page = new WeakReference<>(h5Page);
        mViewId = viewId;
        mType = type;
    }

    public void onEmbedViewCreate(Context context, H5Page h5Page) {
    }

    public void onEmbedViewAttachedToWebView(int width, int height, String viewId, String mType, Map<String, String> params) {
    }

    public void onEmbedViewDetachedFromWebView(int width, int height, String viewId, String mType, Map<String, String> params) {
    }

    public void onEmbedViewDestory(int width, int height, String viewId, String mType, Map<String, String> params) {
    }

    public void onEmbedViewParamChanged(int width, int height, String viewId, String mType, Map<String, String> params,
                                        String[] paramNames, String[] paramValues) {
    }

    public void onEmbedViewVisibilityChanged(int width, int height, String viewId, String mType, Map<String, String> params, int what) {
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

    public Context getContext() {
        return mContext.get();
    }

    /** Fires the embedded view's event in its page: "nbcomponent.<tag>.<event>", the data with the element id. */
    public void sendEventToTiny(String eventName, JSONObject data) {
        H5Page page = mH5Page.get();
        if (page == null) {
            return;
        }
        JSONObject event = new JSONObject();
        event.put("element", mViewId);
        event.put("data", data);
        page.getBridge().sendDataWarpToWeb("nbcomponent." + mType + "." + eventName, event, null);
    }
}
