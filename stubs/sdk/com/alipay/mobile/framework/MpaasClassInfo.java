// Stand-in for the mPaaS framework (not served): the annotation that names a class's mPaaS bundle.
package com.alipay.mobile.framework;

public @interface MpaasClassInfo {
    String ExportJarName();

    String Level();

    String Product();

    String BundleName();
}
