// Stand-in for the mPaaS security component (not served): keeps the call form MPBS.a(String); it loads nothing.
package com.mpaas.security.android.api;

public class MPBS {
    public static void a(String name) {
    }
}
