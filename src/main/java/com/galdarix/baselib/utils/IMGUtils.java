package com.galdarix.baselib.utils;

import android.graphics.Matrix;

public abstract class IMGUtils {
    private static final Matrix matrix = new Matrix();

    public static int roundUpToPowerOfTwo(int i) {
        int i2 = 1;
        for (int n = i; n > 1; n >>= 1) {
            i2 <<= 1;
        }
        return i2 != i ? i2 << 1 : i2;
    }
}
