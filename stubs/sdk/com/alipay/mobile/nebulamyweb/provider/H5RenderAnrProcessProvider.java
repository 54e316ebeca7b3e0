// Stand-in for the mPaaS web kernel (not served): what the app does when the render process stops answering.
package com.alipay.mobile.nebulamyweb.provider;

public abstract class H5RenderAnrProcessProvider {
    public abstract void processRenderANR();
}
