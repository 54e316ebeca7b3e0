// Stand-in for mPaaS AntUI (not served): the id of its number keypad's confirm key (a value outside the app's and the platform's id ranges); the container stand-in draws no keypad itself; the AUNumberKeyboardView stand-in gives its confirm key this id.
package com.alipay.mobile.antui;

public final class R {
    public static final class id {
        public static final int au_key_confirm = 0x0b0f0001;
    }
}
