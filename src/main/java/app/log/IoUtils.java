/*
 * Closes a Closeable, doing nothing for null and ignoring any IOException thrown by close.
 */
package app.log;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
