package app.debug;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The business log: lines written to one file per day (prefix + yyyyMMdd + ".log") in the app's
 * files directory. It is enabled once init has run. log only buffers a line; flush (and prepare)
 * append the buffered lines to today's file.
 */
public final class DebugLogger {

    private static final DebugLogger INSTANCE = new DebugLogger();
    private static final String FILE_PREFIX = "mdd_business_";

    private final StringBuilder buffer = new StringBuilder();
    private File logDir;

    private DebugLogger() {
    }

    public static DebugLogger getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        logDir = new File(context.getApplicationContext().getFilesDir(), "business_log");
        logDir.mkdirs();
    }

    public static boolean isEnabled() {
        return INSTANCE.logDir != null;
    }

    public static void log(String tag, String message) {
        INSTANCE.append(tag, message);
    }

    public static void logFormat(String tag, String format, Object... args) {
        INSTANCE.append(tag, String.format(Locale.US, format, args));
    }

    public static void printToConsole(String tag, String message) {
        System.out.println(tag + " " + message);
    }

    /**
     * Writes what has been buffered so far.
     */
    public static void flush() {
        INSTANCE.write();
    }

    /**
     * Makes the files complete before they are listed or sent.
     */
    public static void prepare() {
        flush();
    }

    public static void setup() {
        prepare();
    }

    public String getFilePrefix() {
        return FILE_PREFIX;
    }

    /**
     * The log files, oldest first; empty before init.
     */
    public synchronized List<File> getLogFiles() {
        List<File> files = new ArrayList<>();
        File[] found = logDir == null ? null : logDir.listFiles((dir, name) -> name.startsWith(FILE_PREFIX));
        if (found != null) {
            Arrays.sort(found);
            files.addAll(Arrays.asList(found));
        }
        return files;
    }

    public List<File> listLogFiles() {
        return getLogFiles();
    }

    private synchronized void append(String tag, String message) {
        if (logDir == null) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        buffer.append(time).append(' ').append(tag).append(": ").append(message).append('\n');
    }

    private synchronized void write() {
        if (logDir == null || buffer.length() == 0) {
            return;
        }
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        File file = new File(logDir, FILE_PREFIX + day + ".log");
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(buffer.toString());
            buffer.setLength(0);
        } catch (IOException ignored) {
            // The lines stay buffered and go out with the next flush.
        }
    }
}
