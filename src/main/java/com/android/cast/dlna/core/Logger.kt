/*
 * Builds structured cast log events and sends them to logcat and to listeners. Every public method
 * of a Logger calls log with a fixed level and adds telemetry or a throwable where its signature
 * has them, and many of them are aliases with the same level and arguments. The on/off switch, the
 * level threshold and the sink set live in the companion, so all Logger instances share them, and
 * setLevel, setEnabled or reset change every tag at once. layerFor sorts a failure by walking its
 * cause chain.
 */
package com.android.cast.dlna.core

import android.util.Log
import app.diagnostics.CastLogListener
import app.diagnostics.LogLevel
import java.io.EOFException
import java.io.InterruptedIOException
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Tag-scoped cast logger. Each call becomes a CastLogEvent that is written to logcat and handed to
 * every registered CastLogListener, while logging is enabled and the call's level is at or above
 * the threshold (LogLevel values).
 */
class Logger private constructor(private val tag: String) {

    /**
     * Each wrapper fixes its level in its body, and the method name alone does not decide it.
     */
    fun debug(layer: NetworkLayer, phase: LogPhase, code: String, message: String) =
        log(LogLevel.DEBUG, layer, phase, code, message, null, null)

    fun info(layer: NetworkLayer, phase: LogPhase, code: String, message: String) =
        log(LogLevel.INFO, layer, phase, code, message, null, null)

    fun warn(layer: NetworkLayer, phase: LogPhase, code: String, message: String) =
        log(LogLevel.WARN, layer, phase, code, message, null, null)

    fun error(layer: NetworkLayer, phase: LogPhase, code: String, message: String) =
        log(LogLevel.ERROR, layer, phase, code, message, null, null)

    fun error(layer: NetworkLayer, phase: LogPhase, code: String, message: String, throwable: Throwable?) =
        log(LogLevel.ERROR, layer, phase, code, message, null, throwable)

    fun debugTagged(layer: NetworkLayer, phase: LogPhase, code: String, message: String, telemetry: Map<String, String>?) =
        log(LogLevel.DEBUG, layer, phase, code, message, telemetry, null)

    fun infoTagged(layer: NetworkLayer, phase: LogPhase, code: String, message: String, telemetry: Map<String, String>?) =
        log(LogLevel.INFO, layer, phase, code, message, telemetry, null)

    fun warnTagged(layer: NetworkLayer, phase: LogPhase, code: String, message: String, telemetry: Map<String, String>?) =
        log(LogLevel.WARN, layer, phase, code, message, telemetry, null)

    fun debugWithDetails(layer: NetworkLayer, phase: LogPhase, code: String, message: String, telemetry: Map<String, String>?) =
        log(LogLevel.DEBUG, layer, phase, code, message, telemetry, null)

    fun warnWithDetails(layer: NetworkLayer, phase: LogPhase, code: String, message: String, telemetry: Map<String, String>?) =
        log(LogLevel.WARN, layer, phase, code, message, telemetry, null)

    fun infoWithDetails(
        layer: NetworkLayer, phase: LogPhase, code: String, message: String,
        telemetry: Map<String, String>?, throwable: Throwable?,
    ) = log(LogLevel.INFO, layer, phase, code, message, telemetry, throwable)

    fun warnWithCause(layer: NetworkLayer, phase: LogPhase, code: String, message: String, throwable: Throwable?) =
        log(LogLevel.WARN, layer, phase, code, message, null, throwable)

    fun errorWithCause(layer: NetworkLayer, phase: LogPhase, code: String, message: String, throwable: Throwable?) =
        log(LogLevel.ERROR, layer, phase, code, message, null, throwable)

    fun errorWithException(layer: NetworkLayer, phase: LogPhase, code: String, message: String, throwable: Throwable?) =
        log(LogLevel.ERROR, layer, phase, code, message, null, throwable)

    fun logError(layer: NetworkLayer, phase: LogPhase, code: String, message: String, throwable: Throwable?) =
        log(LogLevel.ERROR, layer, phase, code, message, null, throwable)

    fun warnWithError(
        layer: NetworkLayer, phase: LogPhase, code: String, message: String,
        telemetry: Map<String, String>?, throwable: Throwable?,
    ) = log(LogLevel.WARN, layer, phase, code, message, telemetry, throwable)

    fun logEvent(layer: NetworkLayer, phase: LogPhase, code: String, message: String, telemetry: Map<String, String>?) =
        log(LogLevel.INFO, layer, phase, code, message, telemetry, null)

    fun logEventError(
        layer: NetworkLayer, phase: LogPhase, code: String, message: String,
        telemetry: Map<String, String>?, throwable: Throwable?,
    ) = log(LogLevel.ERROR, layer, phase, code, message, telemetry, throwable)

    /**
     * H, p, N, b0 and r all log at INFO, while x and y log at ERROR, each with the same arguments
     * as the named methods above.
     */
    fun H(layer: NetworkLayer, phase: LogPhase, code: String, message: String) =
        log(LogLevel.INFO, layer, phase, code, message, null, null)

    fun p(layer: NetworkLayer, phase: LogPhase, code: String, message: String) =
        log(LogLevel.INFO, layer, phase, code, message, null, null)

    fun x(layer: NetworkLayer, phase: LogPhase, code: String, message: String, throwable: Throwable?) =
        log(LogLevel.ERROR, layer, phase, code, message, null, throwable)

    fun N(layer: NetworkLayer, phase: LogPhase, code: String, message: String, telemetry: Map<String, String>?) =
        log(LogLevel.INFO, layer, phase, code, message, telemetry, null)

    fun b0(layer: NetworkLayer, phase: LogPhase, code: String, message: String, telemetry: Map<String, String>?) =
        log(LogLevel.INFO, layer, phase, code, message, telemetry, null)

    fun r(layer: NetworkLayer, phase: LogPhase, code: String, message: String, telemetry: Map<String, String>?) =
        log(LogLevel.INFO, layer, phase, code, message, telemetry, null)

    fun y(
        layer: NetworkLayer, phase: LogPhase, code: String, message: String,
        telemetry: Map<String, String>?, throwable: Throwable?,
    ) = log(LogLevel.ERROR, layer, phase, code, message, telemetry, throwable)

    /** WARN level: XmlParseDiagnostics calls it only when the threshold lets WARN through. */
    fun c0(
        layer: NetworkLayer, phase: LogPhase, code: String, message: String,
        telemetry: Map<String, String>?, throwable: Throwable?,
    ) = log(LogLevel.WARN, layer, phase, code, message, telemetry, throwable)

    private fun log(
        level: Int, layer: NetworkLayer, phase: LogPhase, code: String, message: String,
        telemetry: Map<String, String>?, throwable: Throwable?,
    ) {
        // Filtering happens before the event is built, so a suppressed call costs no timestamp,
        // thread lookup or formatting. Example: after setLevel(LogLevel.WARN), an info call
        // returns here, while warn and error calls go on.
        if (!enabled || level < threshold) return
        val event = CastLogEvent(
            timestampMs = System.currentTimeMillis(),
            level = level,
            tag = tag,
            threadName = Thread.currentThread().name,
            layer = layer,
            phase = phase,
            code = code,
            message = message,
            telemetry = telemetry,
            throwable = throwable,
        )
        // The same event object is formatted for logcat and then handed as it is to the sinks.
        val text = event.toReadableString()
        // Levels are compared with the LogLevel constants from the highest down, so a level
        // between two constants goes to the priority of the highest one it reaches. A null
        // throwable logs only the text.
        when {
            level >= LogLevel.ERROR -> Log.e(tag, text, throwable)
            level >= LogLevel.WARN -> Log.w(tag, text, throwable)
            level >= LogLevel.INFO -> Log.i(tag, text, throwable)
            else -> Log.d(tag, text, throwable)
        }
        // Sinks run synchronously on the logging thread, after logcat, in the order they were
        // added. Iterating the CopyOnWriteArraySet works on a snapshot, so a sink added or removed
        // during a call, even from inside a sink, only affects later events.
        sinks.forEach { it.onLogEvent(event) }
    }

    companion object {
        /**
         * A new or reset state lets DEBUG and every higher level through.
         */
        private const val DEFAULT_LEVEL = LogLevel.DEBUG

        /**
         * Volatile, so a change made on one thread is seen by loggers on every other thread
         * without locking.
         */
        @Volatile
        private var enabled = true

        @Volatile
        private var threshold = DEFAULT_LEVEL

        /**
         * A set, so registering an equal listener twice, through addLogSink or attachLogSink,
         * still delivers each event to it once.
         */
        private val sinks = CopyOnWriteArraySet<CastLogListener>()

        /**
         * Each call returns a new Logger that holds only its tag, so creating many is cheap and
         * all of them share the companion state.
         */
        @JvmStatic
        fun create(tag: String): Logger = Logger(tag)

        /**
         * Same as create.
         */
        @JvmStatic
        fun c(tag: String): Logger = Logger(tag)

        /** Lowest level (LogLevel value) that is logged. */
        @JvmStatic
        fun setLevel(level: Int) {
            // Takes effect for the next call on any thread. A value above LogLevel.ERROR silences
            // every method, since none logs above ERROR.
            threshold = level
        }

        @JvmStatic
        fun setEnabled(enabled: Boolean) {
            // When off, every call returns before logcat and the sinks, whatever the threshold.
            this.enabled = enabled
        }

        /** Logging enabled. */
        @JvmStatic
        fun d(): Boolean = enabled

        /** The level threshold. */
        @JvmStatic
        fun e(): Int = threshold

        /** Back to enabled at the default level, with no sinks. */
        @JvmStatic
        fun reset() {
            // Loggers that already exist keep working after a reset, since they read this shared
            // state on every call.
            enabled = true
            threshold = DEFAULT_LEVEL
            sinks.clear()
        }

        @JvmStatic
        fun addLogSink(sink: CastLogListener) {
            sinks.add(sink)
        }

        @JvmStatic
        fun attachLogSink(sink: CastLogListener) {
            sinks.add(sink)
        }

        @JvmStatic
        fun removeLogSink(sink: CastLogListener) {
            sinks.remove(sink)
        }

        /**
         * SOCKET when the throwable or one of its causes is a socket-level I/O failure (timeout,
         * refused or reset connection, unknown host, stream cut short), else defaultLayer.
         */
        @JvmStatic
        fun layerFor(throwable: Throwable?, defaultLayer: NetworkLayer): NetworkLayer {
            // Walks at most ten links of the cause chain. Example: a RuntimeException wrapping an
            // IOException wrapping a SocketTimeoutException (an InterruptedIOException) gives
            // SOCKET at depth 2, and a ConnectException counts through SocketException.
            var current = throwable
            var depth = 0
            while (current != null && depth < 10) {
                if (current is InterruptedIOException || current is SocketException ||
                    current is UnknownHostException || current is EOFException
                ) {
                    return NetworkLayer.SOCKET
                }
                val cause = current.cause
                // A throwable that names itself as its cause would loop forever, so it ends the
                // walk here, and the depth cap bounds longer cycles.
                current = if (cause === current) null else cause
                depth++
            }
            // A null throwable, or no socket-level type within the limit, gives the caller's
            // default.
            return defaultLayer
        }

        /**
         * Same result as layerFor.
         */
        @JvmStatic
        fun j(throwable: Throwable?, defaultLayer: NetworkLayer): NetworkLayer = layerFor(throwable, defaultLayer)
    }
}
