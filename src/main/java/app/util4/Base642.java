/*
 * Converts between bytes and Base64 text using the standard alphabet and '=' padding. decode reads
 * characters through readSextet, which skips anything outside the alphabet, so the line breaks
 * written by encode are ignored when decoding.
 */
package app.util4;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

// Base64 encoder/decoder; encode() inserts a line break after every 76 output characters.
public class Base642 {
    public static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

    // Holds the alphabet index plus one; zero marks a character that is not part of the alphabet.
    public static final int[] DECODE_TABLE = new int[123];

    static {
        for (int i = 0; i < ALPHABET.length; i++) {
            DECODE_TABLE[ALPHABET[i]] = i + 1;
        }
    }

    public byte[] decode(String base64) {
        try {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            Reader input = new StringReader(base64);
            // The loop runs once per four input characters, but skipped characters mean later
            // rounds may read past the end. Those rounds get -1 sextets and write nothing.
            for (int i = 0; i < base64.length(); i += 4) {
                int[] sixtets = new int[4];
                sixtets[0] = readSextet(input);
                sixtets[1] = readSextet(input);
                sixtets[2] = readSextet(input);
                sixtets[3] = readSextet(input);
                int buf = ((sixtets[0] & 0x3F) << 18)
                        | ((sixtets[1] & 0x3F) << 12)
                        | ((sixtets[2] & 0x3F) << 6)
                        | (sixtets[3] & 0x3F);
                for (int j = 0; j < 3; j++) {
                    // A byte is written only when the sextet after it is present. For example,
                    // with two padding characters only the first of the three bytes comes out.
                    if (sixtets[j + 1] >= 0)
                        bout.write((buf >> (2 - j) * 8) & 0xFF);
                }
            }
            return bout.toByteArray();
        } catch (IOException ex) {
            throw new Error(ex + ": " + ex.getMessage());
        }
    }

    public final int readSextet(Reader input) throws IOException {
        for (; ; ) {
            int ch = input.read();
            if (ch == -1)
                return -1;
            // Characters above 'z' fall outside the table and are treated like unknown characters.
            int sextet = ch < DECODE_TABLE.length ? DECODE_TABLE[ch] : 0;
            if (sextet != 0)
                return sextet - 1;
            if (ch == '=')
                return -1;
        }
    }

    public String encode(byte[] input) {
        StringBuffer sb = new StringBuffer();
        int lineLen = 0;
        for (int i = 0; i < input.length; i += 3) {
            int remaining = Math.min(3, input.length - i);
            int buf = (input[i] & 0xFF) << 16
                    | ((remaining <= 1) ? 0 : (input[i + 1] & 0xFF) << 8)
                    | ((remaining <= 2) ? 0 : (input[i + 2] & 0xFF));
            for (int j = 0; j < 4; j++)
                sb.append(j <= remaining ? ALPHABET[(buf >> (3 - j) * 6) & 0x3F] : '=');
            lineLen += 4;
            // Every 19 groups give 76 characters, so a line break follows. This includes the final
            // group when the total output is a multiple of 76.
            if (lineLen % 76 == 0) {
                sb.append('\n');
            }
        }
        return sb.toString();
    }
}
