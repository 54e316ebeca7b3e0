/*
 * Hands each thread one reusable char array, replacing it with a larger one only when a caller
 * needs more than its current length.
 */
package com.efs.sdk.net.b;

public final class ThreadLocalCharBuffer {
    private static final ThreadLocal<char[]> buffer = new ThreadLocal();

    public static char[] getBuffer(int lengthAtLeast) {
        char[] temp = (char[])buffer.get();
        if ((temp == null) || (temp.length < lengthAtLeast)) {
            temp = new char[lengthAtLeast];
            buffer.set(temp);
        }
        return temp;
    }
}
