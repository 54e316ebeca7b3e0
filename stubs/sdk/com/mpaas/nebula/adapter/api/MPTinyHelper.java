// Stand-in for the mPaaS Nebula container (not served): IDE preview launch of a scanned mini-app; the scanned preview address goes on the framework's app stack.
package com.mpaas.nebula.adapter.api;

import android.net.Uri;
import android.os.Bundle;

import com.alipay.mobile.framework.LauncherApplicationAgent;

public class MPTinyHelper {
    private static final MPTinyHelper instance = new MPTinyHelper();
    private volatile String tinyAppVHost;

    public static MPTinyHelper getInstance() {
        return instance;
    }

    public void setTinyAppVHost(String host) {
        tinyAppVHost = host;
    }

    public String getTinyAppVHost() {
        return tinyAppVHost;
    }

    public void launchIdeQRCode(Uri uri, Bundle params) {
        LauncherApplicationAgent.getInstance().getMicroApplicationContext().startApp(null, uri.toString(), params);
    }
}
