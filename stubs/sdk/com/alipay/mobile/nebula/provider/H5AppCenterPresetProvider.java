// Stand-in for the mPaaS Nebula container (not served): the provider of preset mini-app packages.
package com.alipay.mobile.nebula.provider;

import com.alipay.mobile.nebula.appcenter.H5PresetPkg;

import java.io.InputStream;
import java.util.Set;

public interface H5AppCenterPresetProvider {
    InputStream getPresetAppInfo();

    InputStream getPresetAppInfoObject();

    H5PresetPkg getH5PresetPkg();

    Set getEnableDegradeApp();

    String getTinyCommonApp();

    Set getCommonResourceAppList();
}
