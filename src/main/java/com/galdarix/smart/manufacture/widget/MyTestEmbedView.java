/*
 * Supplies an inflated map layout as the native view of an H5 embed and logs each lifecycle
 * callback to the trace logger. getView inflates layout_google_map with the base class context and
 * returns it. onEmbedViewCreate keeps the given Context in a field. Render and message callbacks
 * only log their JSON payloads, and destroy releases mRealView if one is present.
 */
package com.galdarix.smart.manufacture.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.nebula.view.MPBaseEmbedView;
import com.google.android.gms.maps.model.Marker;
import com.galdarix.smart.manufacture.R;
import com.galdarix.smart.manufacture.widget.page.MyTestRealView;

import java.util.Map;

//自定义EmbdView
public class MyTestEmbedView extends MPBaseEmbedView {
    private static final String TAG = "MyTestEmbedView";

    private MyTestRealView mRealView;
    private View view;

    /**
     * Set in onEmbedViewCreate; getView uses the base class mContext instead of this field.
     */
    private Context context;
    private FragmentActivity activity;
    Marker marker ;
    double lau = 36.1274;
    double longMap = 120.39443;  //青岛

    @Override
    public View getView(int width, int height, String viewId, String type, Map<String, String> params) {
        // params is concatenated through toString(), so this log line needs a non-null map.
        LoggerFactory.getTraceLogger()
                .debug(TAG,
                        "getView, width: " + width + ", height: " + height + ", viewId:" + viewId + ", type: " + type
                                + ", params: " + params.toString());
        // Inflating with a null parent returns the layout root directly, without attaching it or
        // applying parent layout params; width and height are only logged.
        view = LayoutInflater.from(mContext.get()).inflate(R.layout.layout_google_map, null);
        return view;
    }

    @Override
    public void onEmbedViewAttachedToWebView(int width, int height, String viewId, String type, Map<String, String> params) {
        LoggerFactory.getTraceLogger().debug(TAG, "onEmbedViewAttachedToWebView");
    }

    @Override
    public void onEmbedViewCreate(Context context, H5Page page) {
        LoggerFactory.getTraceLogger().debug(TAG, "onEmbedViewCreate");
        // The parameter shadows the field, hence the explicit this.
        this.context = context;
    }

    @Override
    public void onEmbedViewDestory(int width, int height, String viewId, String type, Map<String, String> params) {
        LoggerFactory.getTraceLogger().debug(TAG, "onEmbedViewDestory");
        // Guarded because destroy can run while no real view is assigned.
        if (null != mRealView) {
            mRealView.destroy();
        }
        mRealView = null;
    }

    @Override
    public void onEmbedViewDetachedFromWebView(int width, int height, String viewId, String type, Map<String, String> params) {
        LoggerFactory.getTraceLogger().debug(TAG, "onEmbedViewDetachedFromWebView");
    }

    @Override
    public void onReceivedMessage(String actionType, JSONObject data, H5BridgeContext context) {
        LoggerFactory.getTraceLogger().debug(TAG, "onReceivedMessage, actionType: " + actionType + ", data: " + data.toString());

    }

    @Override
    public void onReceivedRender(JSONObject data, H5BridgeContext context) {
        LoggerFactory.getTraceLogger().debug(TAG, "onReceivedRender: " + data.toString());

    }



}
