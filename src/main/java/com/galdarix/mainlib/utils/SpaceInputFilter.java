/*
 * Blocks an edit only when the inserted text is exactly one space; pasted text with spaces among
 * other characters still passes.
 */
package com.galdarix.mainlib.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class SpaceInputFilter implements InputFilter {

    /**
     * 1、返回null表示接收原始输入的字符
     * 2、返回空字符串表示不接收原始字符
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source != null && " ".contentEquals(source)) return "";
        return null;
    }
}
