package app.diagnostics

/**
 * Numeric log level thresholds.
 */
object LogLevel {
    /**
     * Levels rise with severity, so a numeric compare orders them: WARN 40 is below ERROR 50.
     */
    const val VERBOSE = 10
    const val DEBUG = 20
    const val INFO = 30
    const val WARN = 40
    const val ERROR = 50
}
