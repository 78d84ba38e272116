/*
 * Two fixed byte sequences kept as public, non-final static arrays.
 */
package com.welreno.printer.image;

public final class CommandBytes {
    public static byte[] prefixBytes = {0x1D, 0x77, 0x03};
    public static byte[] commandBytes = {0x1D, 0x6B, 0x61, 0x00, 0x02, 0x00, 0x00};
}
