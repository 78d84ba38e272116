/*
 * Byte-array helpers that copy a run of bytes between arrays by index, or join several arrays end
 * to end into one new array.
 */
package com.welreno.codec;

public final class ByteArrays {
	public static void copyBytes(byte[] src, int srcIdx, byte[] dest, int destIdx, int length) {
		for (int i = 0; i < length; i++) {
			dest[destIdx + i] = src[srcIdx + i];
		}
	}

	public static byte[] concatBytes(byte[][] arrays) {
		int size = 0;
		for (int i = 0; i < arrays.length; i++) {
			size += arrays[i].length;
		}
		// The first pass fixes the size, so the second pass fills the array exactly.
		byte[] concat = new byte[size];
		int pos = 0;
		for (int i = 0; i < arrays.length; i++) {
			for (int j = 0; j < arrays[i].length; j++) {
				concat[pos] = arrays[i][j];
				pos++;
			}
		}
		return concat;
	}
}
