/*
 * Collects log lines from the QN player proxy in an in-memory buffer and writes them in batches,
 * through IoExecutor, to hourly files under the app cache directory. enable() stamps lastOpenTime,
 * sets the static enabled flag and installs logListener as the proxy callback. Each callback line
 * gets a time prefix, is added under lock, triggers a flush once the buffer holds more than 500
 * lines, and then checks expiry. Once the time since enable() goes past autoCloseIntervalMs,
 * logging is switched off and the callback is removed on the executor. LoggerAccess hands out a
 * lazily created shared instance, and the enabled flag is static, so it is shared by all
 * instances.
 */
package com.veldato.maiduidui.util;

import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.core.modules.pcdn.base.impl.PlayerProxyQN;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.JvmStatic;

import app.util5.DateUtils2;
import app.util5.LegacySpUtil;
import app.util5.IoExecutor;

import okio.BufferedSink;
import okio.Okio;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class QnPcdnLogger {
    public static boolean enabled;
    public final int oneHourMs = 3600000;
    /**
     * 14400000 ms is four hours.
     */
    public final int autoCloseIntervalMs = 14400000;
    /**
     * A flush is triggered when size exceeds this, so on the 501st buffered line.
     */
    public final int maxBufferSize = 500;
    @NotNull
    public final String logDirName = "mdd_qn_log";
    @NotNull
    public final SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyy_MM_dd_HH");
    @NotNull
    public final SimpleDateFormat lineTimeFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
    @NotNull
    public final List<String> logBuffer = new ArrayList<>();
    /**
     * Set by enable() and compared against each line's time in checkExpiry.
     */
    public long lastOpenTime;
    @NotNull
    public static final String LOG_TAG = "QNPcdnLogUtil";
    @NotNull
    public final String SP_OPEN_LOG_TIME = "OPEN_QN_LOG_TIME";
    @NotNull
    public final Object lock = new Object();
    @NotNull
    public static final LoggerAccess accessor = new LoggerAccess();
    @Nullable
    public static QnPcdnLogger instance;

    @NotNull
    public final PlayerProxyQN.Callback2 logListener = new PlayerProxyQN.Callback2() {

        @Override
        public void onResolved(@Nullable String msg) {
            // Lines are dropped while the static flag is off, including right after checkExpiry
            // clears it.
            if (!isEnabled()) {
                return;
            }
            long now = System.currentTimeMillis();
            // The millisecond part is now % 1000 with no zero padding. A time ending in 007 gives
            // "[MM-dd HH:mm:ss 7] ".
            String prefix = "[" + DateUtils2.formatWith(now, lineTimeFormat) + " " + (now % 1000) + "] ";

            synchronized (lock) {
                getLogBuffer(QnPcdnLogger.this).add(prefix + msg);
            }

            if (getLogBuffer(QnPcdnLogger.this).size() > getMaxBufferSize()) {
                flushBufferOf(QnPcdnLogger.this);
            }
            // Every line checks expiry. flush is false here, so lines still in the buffer at
            // expiry are not written.
            checkExpiryFor(QnPcdnLogger.this, now, false);
        }
    };

    /**
     * Runs on the executor after expiry and optionally writes the buffer before detaching from the
     * player proxy.
     */
    public static final void flushAndReset(boolean flush, QnPcdnLogger logger) {
        if (flush) {
            logger.flushBuffer();
        }
        logger.disable();
    }

    /**
     * Creates the directory and the file if needed and appends each line plus "\n". The file's
     * hour comes from the write time, not the time the lines were logged. An Exception during
     * writing closes the sink and is swallowed. Any other Throwable is rethrown after closing.
     */
    public static final void writeLogFile(QnPcdnLogger logger, List list) {
        try {
            File logDir = new File(MddApplication.getApp().getCacheDir(), logger.logDirName);
            if (!logDir.exists()) {
                logDir.mkdirs();
            }
            String dateStr = DateUtils2.formatWith(System.currentTimeMillis(), logger.fileNameFormat);
            File logFile = new File(logDir, "mdd_qn_" + dateStr + ".log");
            if (!logFile.exists()) {
                logFile.createNewFile();
            }
            BufferedSink bufferedSink = null;
            try {
                bufferedSink = Okio.buffer(Okio.appendingSink(logFile));
                if (bufferedSink == null) {
                    return;
                }
                byte[] lineSeparator = "\n".getBytes(StandardCharsets.UTF_8);
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    String line = (String) it.next();
                    bufferedSink.writeUtf8(line);
                    bufferedSink.write(lineSeparator);
                }
            } catch (Exception e) {
                if (bufferedSink != null) {
                    bufferedSink.flush();
                }
                if (bufferedSink != null) {
                    bufferedSink.close();
                    return;
                }
                return;
            } catch (Throwable th) {
                if (bufferedSink != null) {
                    bufferedSink.flush();
                }
                if (bufferedSink != null) {
                    bufferedSink.close();
                }
                throw th;
            }
            try {
                bufferedSink.flush();
            } finally {
                bufferedSink.close();
            }
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    // Logging switches itself off once it has been open longer than autoCloseIntervalMs
    public final void checkExpiry(long now, boolean flush) {
        // Math.abs means a clock moved back by more than four hours also counts as expired. With
        // enable() at T, a line at T plus four hours plus 1 ms turns logging off.
        if (Math.abs(now - lastOpenTime) <= autoCloseIntervalMs) {
            return;
        }
        // Cleared before the pool task runs, so onResolved drops new lines at once. Called from
        // onResolved with flush false, lines still in the buffer are not written here.
        enabled = false;
        // Queued after any writes already submitted by earlier flushes.
        IoExecutor.getInstance().executeSingle(() -> QnPcdnLogger.flushAndReset(flush,this));
    }

    /**
     * Deletes only the direct entries of the log directory and ignores each delete result.
     */
    public final void clearLogFiles() {
        File logDir = getLogDir();
        if (logDir.exists() && !logDir.isFile()) {
            File[] files = logDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }


    /**
     * Clears the static flag, turns player-side logging off and detaches the callback by passing
     * null.
     */
    public final void disable() {
        enabled = false;
        setPlayerLogging(false);
        setListener(null);
    }

    public final void flushBuffer() {
        synchronized (lock) {
            if (logBuffer.isEmpty()) {
                return;
            }
            // The lines are copied into a fresh list, so the queued write works on its own list
            // while new lines go into the emptied buffer.
            List<String> tempList = new ArrayList<>();
            tempList.addAll(logBuffer);
            logBuffer.clear();
            flushToFile( tempList );
        }
    }

    @Nullable
    public final File[] listLogFiles() {
        File logDir = getLogDir();
        if (logDir.exists() && !logDir.isFile()) {
            return logDir.listFiles();
        }
        return null;
    }

    /**
     * An empty list queues nothing. Otherwise the actual file write happens on the executor, not
     * on the caller's thread.
     */
    public final void flushToFile(List<String> logTemArr) {
        if (logTemArr.isEmpty()) {
            return;
        }
        IoExecutor.getInstance().executeSingle(() -> QnPcdnLogger.writeLogFile(this,logTemArr));
    }

    private final int getMaxBufferSize() {
        return this.maxBufferSize;
    }

    /**
     * The time stamp and the flag are set before the callback is installed, so the first line
     * delivered already sees both.
     */
    public final void enable() {
        lastOpenTime = System.currentTimeMillis();
        enabled = true;
        setListener(this.logListener);
        setPlayerLogging(true);

    }

    /**
     * A static accessor over the shared instance. checkExpiry and flushBuffer act only while
     * logging is enabled, but enable always acts.
     */
    public static final class LoggerAccess {
        public final QnPcdnLogger getInstance() {
            if (QnPcdnLogger.getInstance() == null) {
                QnPcdnLogger.setInstance(new QnPcdnLogger());
            }
            return QnPcdnLogger.getInstance();
        }

        @NotNull
        public final QnPcdnLogger requireInstance() {
            QnPcdnLogger qnPcdnLogger = getInstance();
            return qnPcdnLogger;
        }

        public final void checkExpiry(long now, boolean flush) {
            if (QnPcdnLogger.isEnabled()) {
                checkExpiryFor(requireInstance(), now, flush);
            }
        }

        public final void enable() {
            enableFor(requireInstance());
        }

        public final void flushBuffer() {
            if (QnPcdnLogger.isEnabled()) {
                flushBufferOf(requireInstance());
            }
        }

        @JvmStatic
        public final boolean isQnLogEnabled() {
            return QnPcdnLogger.isEnabled();
        }
    }

    public static final boolean isEnabled() {
        return enabled;
    }


    public static final void enableFor(QnPcdnLogger qnPcdnLogger) {
        qnPcdnLogger.enable();
    }

    public static final void checkExpiryFor(QnPcdnLogger qnPcdnLogger, long now, boolean flush) {
        qnPcdnLogger.checkExpiry(now, flush);
    }

    public static final void flushBufferOf(QnPcdnLogger qnPcdnLogger) {
        qnPcdnLogger.flushBuffer();
    }

    @NotNull
    public final File getLogDir() {
        return new File(MddApplication.getApp().getCacheDir(), logDirName);
    }

    public final void recordOpenTime() {
        // Stores the current time in legacy shared preferences under SP_OPEN_LOG_TIME.
        LegacySpUtil.putLong(SP_OPEN_LOG_TIME, System.currentTimeMillis());
    }

    public final void setListener(PlayerProxyQN.Callback2 resolveCallback) {
        PlayerProxyQN.Companion.getInstance().setCallback(resolveCallback);
    }

    public final void setPlayerLogging(boolean enabled) {
        PlayerProxyQN.Companion.getInstance().setLogEnabled(enabled);
    }

    public static final void setInstance(QnPcdnLogger qnPcdnLogger) {
        instance = qnPcdnLogger;
    }

    public static final List<String> getLogBuffer(QnPcdnLogger qnPcdnLogger) {
        return qnPcdnLogger.logBuffer;
    }


    public static final QnPcdnLogger getInstance() {
        return instance;
    }

    @JvmStatic
    public static final boolean isQnLogEnabled() {
        return accessor.isQnLogEnabled();
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
