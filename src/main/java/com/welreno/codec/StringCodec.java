/*
 * Turns a string into digit text. It reverses the characters and writes each character's code as
 * hex. It then maps every hex pair to two digit symbols, taken from that byte's bitwise
 * complement.
 */
package com.welreno.codec;

public final class StringCodec {
	private static String[] digits = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "", "", "", "", "", "", "", "", "" };
	private static String[] nibbleList = { "0000", "0001", "0010", "0011", "0100", "0101", "0110", "0111", "1000", "1001", "1010", "1011", "1100", "1101", "1110", "1111" };

	public static String encode(String s) {
		int len = s.length();
		String[] inStrs = new String[len];
		for (int i = 0; i < s.length(); i++) {
			inStrs[i] = s.substring(i, i + 1);
		}
		String[] outStrs = new String[len];
		for (int i = 0; i < len; i++) {
			outStrs[i] = inStrs[len - 1 - i];
		}
		String sWS = "";
		for (int i = 0; i < len; i++) {
			sWS += outStrs[i];
		}
		// Hex is appended without padding, so the pairs line up with characters only when every
		// code is between 0x10 and 0xff.
		sWS = toHexChars(sWS);
		return decodeHexPairs(sWS);
	}
	private static String decodeHexPairs(String s) {
		String result = "";
		String[] vs = new String[s.length() / 2];
		for (int i = 0; i < s.length() / 2; i++) {
			// i << 1 is 2*i, so pair i covers hex digits 2i and 2i+1; an odd trailing digit is
			// dropped.
			vs[i] = s.substring(i << 1, (i << 1) + 2);
			result += hexPairToSymbol(vs[i]);
		}
		return result;
	}

	private static String toHexChars(String s) {
		String r = "";
		if (s.equals("")) {
			return "";
		}
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			int in = ch;
			String str = Integer.toHexString(in);
			r += str;
		}
		return r;
	}

	private static String hexPairToSymbol(String c) {
		int v = Integer.parseInt(c, 16);
		String vSn = Integer.toBinaryString(v);
		String result = "";
		String vSnM = "";
		String[] vArr = vSn.split("");
		// The leading '1's plus the inverted bits below form the 8-bit complement. For example,
		// "a8" is 10101000, which becomes 01010111, so nibbles 5 and 7 yield "57".
		for (int i = 0; i < (8 - vSn.length()); i++) {
			vSnM += "1";
		}
		if (vArr.length == vSn.length()) {
			for (int i = 0; i < vSn.length(); i++) {
				if (vArr[i].equals("1")) {
					vSnM += '0';
				} else {
					vSnM += '1';
				}
			}
		} else {
			// Starting at 1 skips the extra leading element when split returned one more element
			// than there are bits.
			for (int i = 1; i < vArr.length; i++) {
				if (vArr[i].equals("1")) {
					vSnM += '0';
				} else {
					vSnM += '1';
				}
			}
		}
		// The first four complement bits pick the first output symbol and the last four pick the
		// second.
		String dLow = vSnM.substring(0, 4);
		String dHigh = vSnM.substring(4, 8);
		for (int i = 0; i < nibbleList.length; i++) {
			if (nibbleList[i].equals(dLow)) {
				result = digits[i];
			}
		}

		for (int i = 0; i < nibbleList.length; i++) {
			if (nibbleList[i].equals(dHigh)) {
				result = result + digits[i];
			}
		}
		return result;
	}
}
