// Stand-in for mPaaS AntUI (not served): its number keypad is not present, so its view id names no view (View.NO_ID).
package com.alipay.mobile.antui;

public final class R {
    public static final class id {
        public static final int au_key_confirm = -1;
    }
}
