// Stand-in for the mPaaS Nebula container's chrome client (not served): a plain android.webkit.WebChromeClient of one container page (H5PageImpl); a subclass answers a page's permission requests through onPermissionRequest / onPermissionRequestCanceled.
package com.alipay.mobile.nebulacore.web;

import android.webkit.WebChromeClient;

import com.alipay.mobile.nebulacore.core.H5PageImpl;

public class H5WebChromeClient extends WebChromeClient {
    private H5PageImpl h5Page;

    public H5WebChromeClient() {
    }

    public H5WebChromeClient(H5PageImpl h5Page) {
        this.h5Page = h5Page;
    }
}
