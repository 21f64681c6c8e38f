/*
 * Identifies an image format from the leading bytes of a file and returns its MIME type, or null
 * when no known signature matches.
 */
package app.ticket;

import java.io.File;
import java.io.FileInputStream;

import kotlin.io.CloseableKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageTypeDetector {

    @NotNull
    public static final ImageTypeDetector INSTANCE = new ImageTypeDetector();

    @Nullable
    public final String detectImageMime(@NotNull File file) {
        try {
            FileInputStream input = new FileInputStream(file);
            String mime;
            try {
                // One read call fills up to 12 bytes, and the longest signature checked spans all
                // 12. A read of 2 to 11 bytes leaves the rest zero-filled, so longer signatures
                // are compared against zeros.
                byte[] header = new byte[12];
                int read = input.read(header);
                // Fewer than two bytes, including an empty file where read returns -1, cannot
                // match any signature.
                if (read < 2) {
                    mime = null;
                } else if ((header[0] & 0xFF) == 0xFF && (header[1] & 0xFF) == 0xD8) {
                    mime = "image/jpeg";
                } else if ((header[0] & 0xFF) == 0x89 && (header[1] & 0xFF) == 0x50 && (header[2] & 0xFF) == 0x4E && (header[3] & 0xFF) == 0x47) {
                    mime = "image/png";
                } else if ((header[0] & 0xFF) == 0x47 && (header[1] & 0xFF) == 0x49 && (header[2] & 0xFF) == 0x46 && (header[3] & 0xFF) == 0x38) {
                    mime = "image/gif";
                } else if ((header[0] & 0xFF) == 0x52 && (header[1] & 0xFF) == 0x49 && (header[2] & 0xFF) == 0x46 && (header[3] & 0xFF) == 0x46 && (header[8] & 0xFF) == 0x57 && (header[9] & 0xFF) == 0x45 && (header[10] & 0xFF) == 0x42 && (header[11] & 0xFF) == 0x50) {
                    mime = "image/webp";
                } else {
                    mime = null;
                }
            } catch (Throwable then) {
                try {
                    throw then;
                } finally {
                    CloseableKt.closeFinally(input, then);
                }
            }
            CloseableKt.closeFinally(input, null);
            return mime;
        } catch (Throwable undeclared) {
            // Any failure, including a missing file, is rethrown unchanged and undeclared, so
            // callers get the exception rather than null.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
