package common;

import java.io.File;

/**
 * File helpers of the video view.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** The file's absolute path, or null for no file. */
    public static String getPath(File file) {
        return file == null ? null : file.getAbsolutePath();
    }
}
