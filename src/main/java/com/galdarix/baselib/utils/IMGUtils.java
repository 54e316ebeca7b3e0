/*
 * Rounds a positive int up to a power of two by doubling once per halving: 5 gives 8, and 4 stays
 * 4.
 */
package com.galdarix.baselib.utils;

import android.graphics.Matrix;

public abstract class IMGUtils {
    private static final Matrix matrix = new Matrix();

    public static int roundUpToPowerOfTwo(int value) {
        int power = 1;
        for (int n = value; n > 1; n >>= 1) {
            power <<= 1;
        }
        return power != value ? power << 1 : power;
    }
}
