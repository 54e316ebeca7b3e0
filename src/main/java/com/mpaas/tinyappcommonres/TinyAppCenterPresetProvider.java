/*
 * Gives the host framework a fixed preset description for a single tiny-app common-resource
 * package. A static map, filled once at class load, maps one appId to its preset info.
 * getH5PresetPkg pairs that map with a relative preset directory, while getTinyCommonApp and
 * getCommonResourceAppList report the same appId. The stream-based and degrade-app hooks return
 * null.
 */
package com.mpaas.tinyappcommonres;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.nebula.appcenter.H5PresetInfo;
import com.alipay.mobile.nebula.appcenter.H5PresetPkg;
import com.alipay.mobile.nebula.provider.H5AppCenterPresetProvider;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":com-mpaas-tinyapp-commonres-tinyappcommonres", BundleName = "com-mpaas-tinyapp-commonres-tinyappcommonres")
public class TinyAppCenterPresetProvider implements H5AppCenterPresetProvider {

    //小程序ID
    private static final String TINY_COMMON_APP = "66666692";

    //预置资源目录
    protected static final String presetPath = "MpaasTinyAppCommonRes" + File.separator;
    //预置信息
    protected static final Map presetInfos;

    static {
       // Runs once at class load. getH5PresetPkg passes this single map instance to every package
       // it builds.
       presetInfos = new HashMap();

        H5PresetInfo nativeAppItem=new H5PresetInfo();
        nativeAppItem.appId = "66666692";
        nativeAppItem.version = "1.14.3";
        nativeAppItem.downloadUrl = "";

        // The key repeats the entry's appId, and TINY_COMMON_APP holds the same literal
        // separately, so changing the id means editing all three places.
        presetInfos.put("66666692",nativeAppItem);
    }

    @Override
    public InputStream getPresetAppInfo() {
        return null;
    }

    @Override
    public InputStream getPresetAppInfoObject() {
        return null;
    }

    //小程序公共资源目录
    @Override
    public H5PresetPkg getH5PresetPkg() {
        H5PresetPkg pkg = new H5PresetPkg();
        pkg.setPreSetInfo(presetInfos);
        // The path is relative and ends with File.separator, e.g. "MpaasTinyAppCommonRes/" where
        // the separator is "/".
        pkg.setPresetPath(presetPath);
        return pkg;
    }

    @Override
    public Set getEnableDegradeApp() {
        return null;
    }

    @Override
    public String getTinyCommonApp() {
        return TINY_COMMON_APP;
    }

    /**
     * 返回支持公共资源的小程序appId列表
     */
    @Override
    public Set getCommonResourceAppList() {
        // A new one-element set is built on each call from getTinyCommonApp, so overriding that
        // method changes this list too.
        HashSet<String> commonResourceAppSet = new HashSet<>();
        commonResourceAppSet.add(getTinyCommonApp());
        return commonResourceAppSet;
    }
}
