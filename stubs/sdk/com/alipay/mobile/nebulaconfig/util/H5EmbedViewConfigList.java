// Stand-in for the mPaaS Nebula container (not served): the embed-view tags the container knows; it brings none of its own.
package com.alipay.mobile.nebulaconfig.util;

import com.alipay.mobile.nebula.config.H5EmbedViewConfig;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class H5EmbedViewConfigList {
    public static List<H5EmbedViewConfig> embedViewList = new CopyOnWriteArrayList<>();
}
