/*
 * Encodes bytes to standard Base64 text with '=' padding and decodes such text back, using two
 * lookup tables built once in the static initializer. Encoding takes 3-byte groups, each yielding
 * four 6-bit indices into the alphabet; decoding first strips whitespace in place, then rebuilds 3
 * bytes per 4 characters, and only the last group may carry padding. Malformed input makes decode
 * return null instead of throwing.
 */
package com.galvalio.bp.common.utils;

public final class Base64Codec {
    /**
     * Maps an ASCII code to its 6-bit value, or to -1 for any character outside the alphabet, '='
     * included.
     */
    private final static byte[] decodeTable;

    /**
     * Maps a 6-bit value 0 to 63 to its character: A-Z, then a-z, then 0-9, then '+' and '/'.
     */
    private final static char[] encodeTable;

    static {
        int i;
        int j;
        decodeTable = new byte[128];
        encodeTable = new char[64];
        for (i = 0; i < 128; i++) {
            // Every code starts invalid, so only the letters, digits, '+' and '/' set below can
            // decode.
            decodeTable[i] = -1;
        }

        for (i = 'Z'; i >= 'A'; i--) {
            decodeTable[i] = (byte) (i - 'A');
        }

        for (i = 'z'; i >= 'a'; i--) {
            decodeTable[i] = (byte) (i - 'a' + 26);
        }

        for (i = '9'; i >= '0'; i--) {
            decodeTable[i] = (byte) (i - '0' + 52);
        }

        decodeTable['+'] = 62;
        decodeTable['/'] = 63;
        for (i = 0; i <= 25; i++) {
            encodeTable[i] = (char) ('A' + i);
        }

        for (i = 26, j = 0; i <= 51; i++, j++) {
            encodeTable[i] = (char) ('a' + j);
        }

        for (i = 52, j = 0; i <= 61; i++, j++) {
            encodeTable[i] = (char) ('0' + j);
        }

        encodeTable[62] = '+';
        encodeTable[63] = '/';
    }

    /**
     * Compacts the non-whitespace chars to the front of the same array and returns how many there
     * are; chars past that count are stale and must be ignored.
     */
    private static int removeWhitespace(char[] chars) {
        if (chars == null) {
            return 0;
        }
        int index = 0;
        for (int i = 0; i < chars.length; i++) {
            if (!isWhitespace(chars[i])) {
                chars[index++] = chars[i];
            }
        }

        return index;
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        int numBits = data.length * 8;
        if (numBits == 0) {
            return "";
        }

        // Number of 3-byte groups, rounded up, with 4 output chars per group; e.g. 4 bytes are 32
        // bits, which gives 2 groups and 8 chars.
        int numEncodedBytes = (numBits % 24 != 0) ? numBits / 24 + 1 : numBits / 24;
        char dataChars[] = new char[numEncodedBytes * 4];
        int byte1 = 0, dataIndex = 0, byte2 = 0, byte3 = 0;
        int by1 = 0, by2 = 0, by3 = 0, by4 = 0;
        int encodedIndex = 0;
        for (int i = 0; i < (numBits / 24); i++) {
            byte1 = data[dataIndex++];
            byte2 = data[dataIndex++];
            byte3 = data[dataIndex++];
            by2 = (byte1 & 0x03);
            // A negative byte sign-extends when shifted, so the XOR clears the copied sign bits
            // and keeps only the top six data bits; e.g. 0xFF >> 2 is -1, and (byte)(-1 ^ 0xC0) is
            // 63. by3 and by4 do the same for the top four and top two bits.
            by1 = (byte1 & ~0x7f) == 0 ? (byte1 >> 2) : (byte) ((byte1 >> 2) ^ 0xC0);
            by3 = (byte2 & ~0x7f) == 0 ? (byte2 >> 4) : (byte) ((byte2 >> 4) ^ 0xF0);
            by4 = (byte3 & ~0x7f) == 0 ? (byte3 >> 6) : (byte) ((byte3 >> 6) ^ 0xFC);
            dataChars[encodedIndex++] = encodeTable[by1];
            dataChars[encodedIndex++] = encodeTable[by3 | (by2 << 4)];
            dataChars[encodedIndex++] = encodeTable[by4 | ((byte2 & 0x0F) << 2)];
            // Example: "Man" (77, 97, 110) gives indices 19, 22, 5 and 46, which is "TWFu".
            dataChars[encodedIndex++] = encodeTable[(byte3 & 0x3f)];
        }

        // One leftover byte makes two chars plus "==" ("M" gives "TQ=="); two leftover bytes make
        // three chars plus "=" ("Ma" gives "TWE=").
        if (numBits % 24 == 8) {
            byte1 = data[dataIndex];
            by2 = (byte1 & 0x03);
            by1 = (byte1 & ~0x7f) == 0 ? (byte1 >> 2) : (byte) ((byte1 >> 2) ^ 0xC0);
            dataChars[encodedIndex++] = encodeTable[by1];
            dataChars[encodedIndex++] = encodeTable[by2 << 4];
            dataChars[encodedIndex++] = '=';
            dataChars[encodedIndex++] = '=';
        } else if (numBits % 24 == 16) {
            byte1 = data[dataIndex];
            byte2 = data[dataIndex + 1];
            by4 = (byte2 & 0x0F);
            by2 = (byte1 & 0x03);
            by1 = (byte1 & ~0x7f) == 0 ? (byte1 >> 2) : (byte) ((byte1 >> 2) ^ 0xC0);
            by3 = (byte2 & ~0x7f) == 0 ? (byte2 >> 4) : (byte) ((byte2 >> 4) ^ 0xF0);
            dataChars[encodedIndex++] = encodeTable[by1];
            dataChars[encodedIndex++] = encodeTable[by3 | (by2 << 4)];
            dataChars[encodedIndex++] = encodeTable[by4 << 2];
            dataChars[encodedIndex++] = '=';
        }

        return new String(dataChars);
    }

    private static boolean isWhitespace(char chars) {
        return chars == ' ' || chars == 13 || chars == 10 || chars == 9;
    }

    public static byte[] decode(String data) {
        if (data == null) {
            return null;
        }

        char[] input = data.toCharArray();
        int len = removeWhitespace(input);

        // Whitespace does not count, so only the remaining chars must form whole 4-char groups.
        if ((len % 4) != 0) {
            return null;
        }

        int tableLen = len / 4;

        if (tableLen == 0) {
            // Empty or all-whitespace input decodes to an empty array.
            return new byte[0];
        }

        byte[] bytes = new byte[3 * tableLen];
        int idx = 0;
        int index = 0;
        int group;

        // Every group except the last must be four alphabet chars; a '=' there fails isValidChar
        // and gives null.
        for (group = 0; group < tableLen - 1; group++) {
            char ch0 = input[idx++];
            if (!isValidChar(ch0)) {
                return null;
            }
            char ch1 = input[idx++];
            if (!isValidChar(ch1)) {
                return null;
            }
            char ch2 = input[idx++];
            if (!isValidChar(ch2)) {
                return null;
            }
            char ch3 = input[idx++];
            if (!isValidChar(ch3)) {
                return null;
            }

            byte ch0b = decodeTable[ch0];
            byte ch1b = decodeTable[ch1];
            byte ch2b = decodeTable[ch2];
            byte ch3b = decodeTable[ch3];
            bytes[index++] = (byte) ((ch0b << 2) | (ch1b >> 4));
            bytes[index++] = (byte) (((ch1b & 0xf) << 4) | ((ch2b >> 2) & 0xf));
            bytes[index++] = (byte) ((ch2b << 6) | ch3b);
        }

        byte ch0b;
        byte ch1b, ch2b, ch3b;
        char ch0 = input[idx++];
        if (!isValidChar(ch0)) {
            return null;
        }

        char ch1 = input[idx++];
        if (!isValidChar(ch1)) {
            return null;
        }
        ch0b = decodeTable[ch0];
        ch1b = decodeTable[ch1];

        char ch2 = input[idx++];
        char ch3 = input[idx++];

        if (!isValidChar(ch2) || !isValidChar(ch3)) {
            // "xx==" yields one byte and needs the unused low 4 bits of the second char to be
            // zero, e.g. "TQ==" gives 19 << 2 | 16 >> 4 = 77. Any other mix of invalid and padding
            // chars returns null.
            if (isPadding(ch2) && isPadding(ch3)) {
                if ((ch1b & 0xf) == 0) {
                    byte[] padded = new byte[index + 1];
                    System.arraycopy(bytes, 0, padded, 0, index);
                    padded[index] = (byte) ((ch0b << 2) | (ch1b >> 4));
                    return padded;
                }
            } else if (!isPadding(ch2) && isPadding(ch3)) {
                ch2b = decodeTable[ch2];
                // "xxx=" yields two bytes and needs the unused low 2 bits of the third char to be
                // zero.
                if ((ch2b & 3) == 0) {
                    byte[] padded = new byte[index + 2];
                    System.arraycopy(bytes, 0, padded, 0, index);
                    padded[index] = (byte) ((ch0b << 2) | (ch1b >> 4));

                    padded[index + 1] = (byte) (((ch1b & 0xf) << 4) | ((ch2b >> 2) & 0xf));
                    return padded;
                }
            }
            return null;
        }
        ch0b = decodeTable[ch0];
        ch1b = decodeTable[ch1];
        ch2b = decodeTable[ch2];

        ch3b = decodeTable[ch3];
        bytes[index++] = (byte) ((ch0b << 2) | (ch1b >> 4));
        bytes[index++] = (byte) (((ch1b & 0xf) << 4) | ((ch2b >> 2) & 0xf));
        bytes[index++] = (byte) ((ch2b << 6) | ch3b);

        return bytes;
    }

    private static boolean isPadding(char ch) {
        return ch == '=';
    }

    private static boolean isValidChar(char ch) {
        // The ch < 128 test stops non-ASCII chars from indexing past the end of the table.
        return ch < 128 && (decodeTable[ch] != -1);
    }

}
