// Stand-in for the mPaaS framework (not served): the launcher agent that owns the micro-application context.
package com.alipay.mobile.framework;

public class LauncherApplicationAgent {
    private static final LauncherApplicationAgent instance = new LauncherApplicationAgent();
    private final MicroApplicationContext microApplicationContext = new MicroApplicationContext();

    public static LauncherApplicationAgent getInstance() {
        return instance;
    }

    public MicroApplicationContext getMicroApplicationContext() {
        return microApplicationContext;
    }
}
