// Stand-in for the mPaaS web kernel's init settings (not served): holds the fields; no kernel reads or checks them.
package com.mpaas.myweb.api;

public class MYWebInitConfig {
    public static String[] sDisableFeatureModels = new String[0];

    /** Held only: this stand-in has no kernel to unlock and never validates or accepts a sign. */
    public static AuthorizeAdapter sAuthorizeAdapter;

    public interface AuthorizeAdapter {
        String getSign();
    }
}
