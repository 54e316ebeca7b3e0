// Stand-in for the mPaaS H5 container (not served): sends native events with data to an H5 page's script.
package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

public interface H5Bridge {
    void sendDataWarpToWeb(String action, JSONObject data, H5CallBack callBack);
}
