// Stand-in for the mPaaS Nebula container (not served): a preset package's infos by app id and its asset path.
package com.alipay.mobile.nebula.appcenter;

import java.util.Map;

public class H5PresetPkg {
    private Map<String, H5PresetInfo> preSetInfo;
    private String presetPath;

    public void setPreSetInfo(Map<String, H5PresetInfo> preSetInfo) {
        this.preSetInfo = preSetInfo;
    }

    public void setPresetPath(String presetPath) {
        this.presetPath = presetPath;
    }
}
