// Stand-in for the mPaaS H5 container (not served): the page script's answer to a native event.
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

public interface H5CallBack {
    void onCallBack(JSONObject result);
}
