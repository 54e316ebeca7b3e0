// Stand-in for the mPaaS web kernel setup (not served): the settings a kernel process starts with; here only the
// log proxy.
package com.alipay.mywebview.sdk.setup;

public class MYWebViewSetupSettings {
    public MYWebViewLog.LogProxy LOG_PROXY;
}
