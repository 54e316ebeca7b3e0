// Stand-in for the mPaaS web kernel's settings (not served): the multi-process switch.
package com.alipay.mobile.nebulamyweb;

public class MYWebConfig {
    public static boolean sMultiProcess;
}
