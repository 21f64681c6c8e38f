package cast.diagnostics

/**
 * Receives either a finished report or a failure code with a message.
 */
interface DiagnosticReportCallback {
    fun onReport(report: CastDiagnosticReport)

    fun onFailure(code: String, message: String)
}
