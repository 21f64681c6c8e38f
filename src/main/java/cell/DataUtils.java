package cell;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Small value helpers: flag checks on server ints, and Base64 for values handed to page scripts.
 */
public final class DataUtils {

    private DataUtils() {
    }

    /** True when a server flag is set, i.e. equals 1. */
    public static boolean isOne(int value) {
        return value == 1;
    }

    /**
     * UTF-8 bytes as Base64 without line breaks, so the result can sit inside a quoted script
     * string. A null value gives "".
     */
    public static String encodeBase64(String value) {
        if (value == null) {
            return "";
        }
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
