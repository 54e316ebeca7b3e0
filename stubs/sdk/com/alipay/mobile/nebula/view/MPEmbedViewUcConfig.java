// Stand-in for the mPaaS Nebula container (not served): the embed-view tags rendered in hold mode and hybrid mode.
package com.alipay.mobile.nebula.view;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MPEmbedViewUcConfig {
    public static List<String> holdModeEmbedViewConfig = new CopyOnWriteArrayList<>();
    public static List<String> hybridEmbedViewConfig = new CopyOnWriteArrayList<>();
}
