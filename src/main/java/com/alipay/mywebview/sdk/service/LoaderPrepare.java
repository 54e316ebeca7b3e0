package com.alipay.mywebview.sdk.service;

/**
 * Invoked before each in-memory class loader is created; does nothing.
 */
public abstract class LoaderPrepare {
    /**
     * Runs once per dex buffer at level 26, and only once at 27 and above.
     */
    public static void prepare() {

    }
}
