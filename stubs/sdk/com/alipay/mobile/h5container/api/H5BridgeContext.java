// Stand-in for the mPaaS H5 container (not served): the reply channel of one JS API call; whoever creates the event implements it and receives the result.
package com.alipay.mobile.h5container.api;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

public interface H5BridgeContext {
    Activity getActivity();

    boolean sendBridgeResult(JSONObject result);
}
