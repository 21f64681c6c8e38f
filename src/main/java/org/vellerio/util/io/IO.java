package org.vellerio.util.io;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Basic I/O utility methods.
 */
public class IO {

    /**
     * Reads the InputStream until EOF and returns all bytes read. The stream is not closed.
     */
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        // A read of zero bytes adds nothing. Only -1 ends the loop.
        while ((n = inputStream.read(buffer, 0, buffer.length)) != -1) {
            baos.write(buffer, 0, n);
        }
        return baos.toByteArray();
    }

    /**
     * Reads all lines of the InputStream until EOF, each followed by the system line separator.
     */
    public static String readLines(InputStream inputStream) throws IOException {
        if (inputStream == null) {
            throw new IllegalArgumentException("InputStream is null");
        }
        // This uses the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            // Every line, including a last line without a terminator, ends with the system
            // separator, whatever separator the input used.
            sb.append(line).append(System.lineSeparator());
        }
        return sb.length() > 0 ? sb.toString() : "";
    }

}
