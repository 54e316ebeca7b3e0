/*
 * Generates random trace and span ids as lowercase hex, checks incoming ids for format, and
 * decides by URL patterns whether a request gets a trace header. Ids are written through lookup
 * tables, filled in the static block, into a per-thread buffer from ThreadLocalCharBuffer. They
 * are then copied out into a new String.
 */
package com.efs.sdk.net.b;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public final class TraceUtils {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
    /**
     * Entries 0-255 hold the high-nibble digit of each byte value, and entries 256-511 hold the
     * low-nibble digit.
     */
    private static final char[] HEX_PAIRS = new char[512];
    private static final byte[] HEX_VALUES = new byte[128];
    /**
     * True only for '0'-'9' and 'a'-'f', so uppercase hex fails the id checks.
     */
    private static final boolean[] VALID_HEX_CHARS = new boolean[65535];

    /**
     * For example, byte 0xAB gives i = 171, with HEX_PAIRS[171] = 'a' and HEX_PAIRS[427] = 'b', so
     * "ab" lands at offset and offset+1.
     */
    private static void writeByteHex(byte value, char[] buf, int offset) {
        int i = value & 0xFF;
        buf[offset] = HEX_PAIRS[i];
        buf[offset + 1] = HEX_PAIRS[i + 256];
    }

    public static String generateSpanId() {
        Random random = new Random();
        long id = random.nextLong();
        // A zero draw is redrawn once here, and toHex16 generates anew if that is also zero, so
        // the span id is never sixteen zeros.
        return toHex16(id == 0L ? random.nextLong() : id);
    }

    public static String generateTraceId() {
        Random random = new Random();
        long traceHigh = random.nextLong();
        long traceLow;
        // Only the low half is kept non-zero; the high half may be zero, giving sixteen leading
        // zeros in the 32-char id.
        do {
            traceLow = random.nextLong();
        } while (traceLow == 0L);
        return toHex32(traceHigh, traceLow);
    }

    /**
     * Writes the 8 bytes most significant first as 16 chars starting at offset. For example, 1L
     * becomes fifteen '0' chars followed by '1'.
     */
    private static void writeHex64(long value, char[] buf, int offset) {
        writeByteHex((byte)(int)(value >> 56 & 255L), buf, offset);
        writeByteHex((byte)(int)(value >> 48 & 255L), buf, offset + 2);
        writeByteHex((byte)(int)(value >> 40 & 255L), buf, offset + 4);
        writeByteHex((byte)(int)(value >> 32 & 255L), buf, offset + 6);
        writeByteHex((byte)(int)(value >> 24 & 255L), buf, offset + 8);
        writeByteHex((byte)(int)(value >> 16 & 255L), buf, offset + 10);
        writeByteHex((byte)(int)(value >> 8 & 255L), buf, offset + 12);
        writeByteHex((byte)(int)(value & 255L), buf, offset + 14);
    }

    private static String toHex16(long id) {
        if (id == 0L)
            return generateSpanId();
        char[] buffer = ThreadLocalCharBuffer.getBuffer(16);
        writeHex64(id, buffer, 0);
        // The String constructor copies the chars, so the thread's buffer can be overwritten by
        // the next call.
        return new String(buffer, 0, 16);
    }

    private static String toHex32(long idHi, long idLo) {
        if (idHi == 0L && idLo == 0L)
            return generateTraceId();
        char[] buffer = ThreadLocalCharBuffer.getBuffer(32);
        writeHex64(idHi, buffer, 0);
        writeHex64(idLo, buffer, 16);
        return new String(buffer, 0, 32);
    }

    /**
     * Checks for a non-zero lowercase hex trace id of 16 or 32 chars.
     * @param traceId trace id
     * @return validTraceId
     */
    public static boolean isValidTraceId(String traceId) {
        if (TextUtils.isEmpty(traceId) || (traceId.length() != 16 && traceId.length() != 32)) {
            return false;
        }
        // A 16-char id is left-padded with zeros to 32 chars, so it must pass the same all-zero
        // and hex checks as a 32-char id.
        if (!TextUtils.isEmpty(traceId) && traceId.length() < 32) {
            StringBuilder tmp = new StringBuilder(32);
            int i = traceId.length();
            while (i < 32) {
                tmp.append('0');
                i++;
            }
            traceId = tmp.append(traceId).toString();
        }
        return traceId != null && traceId.length() == 32 && !"00000000000000000000000000000000".contentEquals(traceId)
                && isHexChars(traceId);
    }

    /**
     * Checks for a non-zero lowercase hex span id of 16 chars.
     * @param spanId span id
     * @return validSpanId
     */
    public static boolean isValidSpanId(String spanId) {
        return !TextUtils.isEmpty(spanId) && spanId != null && spanId.length() == 16
                && !"0000000000000000".contentEquals(spanId) && isHexChars(spanId);
    }

    private static boolean isHexChars(CharSequence seq) {
        int length = seq.length();
        for (int i = 0; i < length; i++) {
            char ch = seq.charAt(i);
            if (!VALID_HEX_CHARS[ch]) {
                return false;
            }
        }
        return true;
    }

    /**
     * whether the trace header should be injected for the url
     *
     * @param url request url
     * @param injectTraceUrls inject urls
     * @param injectTraceIgnoreUrls exclude inject urls
     * @return isInject
     */
    public static boolean shouldInjectTrace(String url, List<String> injectTraceUrls, List<String> injectTraceIgnoreUrls) {
        if (url == null) return false;
        if (!injectTraceIgnoreUrls.isEmpty()) {
            for(String ignorePath : injectTraceIgnoreUrls) {
                if(url.matches(ignorePath) || url.endsWith(ignorePath)) {
                    return false;
                }
            }
        }
        // A non-empty include list admits only matching URLs, while an empty one admits every URL
        // that was not ignored.
        if (!injectTraceUrls.isEmpty()) {
            for(String tracePath : injectTraceUrls) {
                if(url.matches(tracePath) || url.endsWith(tracePath)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    static {
        for (int i = 0; i < 256; i++) {
            HEX_PAIRS[i] = HEX_DIGITS[i >>> 4];
            HEX_PAIRS[(i | 0x100)] = HEX_DIGITS[(i & 0xF)];
        }
        Arrays.fill(HEX_VALUES, (byte)-1);
        for (int i = 0; i < HEX_DIGITS.length; i++) {
            HEX_VALUES[HEX_DIGITS[i]] = ((byte)i);
        }
        for (int i = 0; i < 65535; i++) {
            VALID_HEX_CHARS[i] = ((48 <= i) && (i <= 57) || (97 <= i) && (i <= 102));
        }
    }
}
