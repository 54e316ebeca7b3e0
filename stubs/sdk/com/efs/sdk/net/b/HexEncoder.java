// Stand-in for the Umeng APM net module's HexEncoder (not in the served apm 1.8.0): writes a string's UTF-8 bytes as lowercase hex for the sw8 header, in this thread's char buffer.
package com.efs.sdk.net.b;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class HexEncoder {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public static String encode(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        char[] buffer = ThreadLocalCharBuffer.getBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            buffer[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0xF];
            buffer[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0xF];
        }
        return new String(buffer, 0, bytes.length * 2);
    }

    /** Clears this thread's buffer before the next value is encoded. */
    public static void prepare() {
        Arrays.fill(ThreadLocalCharBuffer.getBuffer(0), '\0');
    }
}
