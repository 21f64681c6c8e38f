package app.diagnostics

/**
 * XML parse diagnostic snapshot carrying telemetry and an optional throwable.
 */
data class XmlDiagnosticSnapshot(
    val telemetry: Map<String, String>,
    val throwable: Throwable?,
)
