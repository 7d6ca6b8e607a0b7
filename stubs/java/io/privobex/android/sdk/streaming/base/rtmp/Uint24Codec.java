/*
 * Stand-in for the Privobex streaming SDK's Uint24Codec (io.privobex, not served here): RTMP's
 * 3-byte big-endian unsigned integers (timestamps, message lengths), as the RTMP chunk classes in
 * the tree write and read them.
 */
package io.privobex.android.sdk.streaming.base.rtmp;

import java.io.IOException;

import okio.BufferedSource;

public final class Uint24Codec {

    public static final int MAX_VALUE = 0xffffff;

    private Uint24Codec() {
    }

    /** The low 24 bits of [value], most significant byte first. */
    public static byte[] encodeUint24(int value) {
        if (value < 0 || value > MAX_VALUE) {
            throw new IllegalArgumentException("Not an unsigned 24-bit value: " + value);
        }
        return new byte[]{(byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /** Reads 3 bytes, most significant first. */
    public static int readUint24(BufferedSource source) throws IOException {
        int high = source.readByte() & 0xff;
        int low = source.readShort() & 0xffff;
        return high << 16 | low;
    }
}
