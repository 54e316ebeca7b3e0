// Stand-in for the mPaaS push SDK (not served): the result of reporting a channel token to the push server.
package com.alipay.pushsdk.rpc.net;

public class ResultBean {
    public boolean success;
    public String code;
}
