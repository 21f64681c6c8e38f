/*
 * Converts between bytes and standard-alphabet Base64 text. encode turns each 3 input bytes into
 * four 6-bit indexes into ENCODE_TABLE and pads a short last group with '='. decode reverses this
 * through DECODE_TABLE, which the static block fills once, and it accepts padded input as well as
 * an unpadded trailing group of 2 or 3 characters.
 */
package org.vellerio.util.io;

import java.util.Arrays;

/**
 * Dependency-free Base64 implementation.
 */
public final class Base64Coder {

    private static final char[] ENCODE_TABLE = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .toCharArray();
    /**
     * Indexed by character code; -1 marks characters outside the alphabet, so only codes 0 to 127
     * can be looked up.
     */
    private static final int[] DECODE_TABLE = new int[128];

    static {
        Arrays.fill(DECODE_TABLE, -1);
        for (int i = 0; i < ENCODE_TABLE.length; i++) {
            DECODE_TABLE[ENCODE_TABLE[i]] = i;
        }
    }

    /**
     * Decodes a Base64 string to bytes using the standard Base64 alphabet.
     */
    public static byte[] decode(String value) {
        if (value == null) {
            throw new IllegalArgumentException("Base64 value is null");
        }
        if (value.isEmpty()) {
            return new byte[0];
        }
        int length = value.length();
        // A remainder of 1 is rejected because a single character carries only 6 bits, less than
        // one byte.
        int remainder = length % 4;
        if (remainder == 1) {
            throw new IllegalArgumentException("Invalid Base64 length");
        }
        int padding = 0;
        if (value.endsWith("=")) {
            padding = value.length() > 1 && value.charAt(value.length() - 2) == '=' ? 2 : 1;
        }
        // '=' is accepted only when the length is a multiple of 4, so padded and unpadded tails
        // never mix.
        if (padding > 0 && remainder != 0) {
            throw new IllegalArgumentException("Invalid Base64 padding");
        }

        // For example, "TWE=" gives 4/4*3 - 1 = 2 bytes, and "TWE" gives 0 - 0 + 2 = 2 bytes.
        byte[] decoded = new byte[(length / 4 * 3) - padding + (remainder == 2 ? 1 : remainder == 3 ? 2 : 0)];
        int outIndex = 0;
        int inIndex = 0;
        while (inIndex + 4 <= length) {
            // Padding is legal only in the last full group; an earlier '=' throws below.
            boolean finalGroup = inIndex + 4 == length;
            int first = decode(value.charAt(inIndex++));
            int second = decode(value.charAt(inIndex++));
            char thirdChar = value.charAt(inIndex++);
            char fourthChar = value.charAt(inIndex++);

            // The cast keeps the low 8 bits: six bits of first and the top two of second.
            decoded[outIndex++] = (byte) ((first << 2) | (second >>> 4));
            if (thirdChar == '=') {
                if (!finalGroup || fourthChar != '=') {
                    throw new IllegalArgumentException("Invalid Base64 padding");
                }
                continue;
            }

            int third = decode(thirdChar);
            decoded[outIndex++] = (byte) ((second << 4) | (third >>> 2));
            if (fourthChar == '=') {
                if (!finalGroup) {
                    throw new IllegalArgumentException("Invalid Base64 padding");
                }
                continue;
            }

            int fourth = decode(fourthChar);
            decoded[outIndex++] = (byte) ((third << 6) | fourth);
        }
        // inIndex now points at the 2 or 3 leftover characters.
        if (remainder > 0) {
            // Unpadded trailing group of 2 or 3 characters
            int first = decode(value.charAt(inIndex++));
            int second = decode(value.charAt(inIndex++));
            decoded[outIndex++] = (byte) ((first << 2) | (second >>> 4));
            if (remainder == 3) {
                int third = decode(value.charAt(inIndex));
                decoded[outIndex] = (byte) ((second << 4) | (third >>> 2));
            }
        }
        return decoded;
    }

    /**
     * Encodes bytes to a Base64 string using the standard Base64 alphabet.
     */
    public static String encode(byte[] value) {
        if (value == null || value.length == 0) {
            return "";
        }
        // Four characters for each started 3-byte group, so 4 bytes give 8 characters.
        StringBuilder encoded = new StringBuilder(((value.length + 2) / 3) * 4);
        for (int i = 0; i < value.length; i += 3) {
            int first = value[i] & 0xFF;
            // Missing bytes count as zero so the shifts still work; their characters become '='
            // below, and one byte "M" yields "TQ==".
            int second = i + 1 < value.length ? value[i + 1] & 0xFF : 0;
            int third = i + 2 < value.length ? value[i + 2] & 0xFF : 0;

            encoded.append(ENCODE_TABLE[first >>> 2]);
            encoded.append(ENCODE_TABLE[((first & 0x03) << 4) | (second >>> 4)]);
            encoded.append(i + 1 < value.length ? ENCODE_TABLE[((second & 0x0F) << 2) | (third >>> 6)] : '=');
            encoded.append(i + 2 < value.length ? ENCODE_TABLE[third & 0x3F] : '=');
        }
        return encoded.toString();
    }

    private static int decode(char value) {
        // The bound check runs first so that a non-ASCII character throws IllegalArgumentException
        // rather than indexing past the table.
        if (value >= DECODE_TABLE.length || DECODE_TABLE[value] < 0) {
            throw new IllegalArgumentException("Invalid Base64 character: " + value);
        }
        return DECODE_TABLE[value];
    }

    private Base64Coder() {
    }
}
