/*
 * Captures a callback and exception as a no-argument function; invoking it sends a fixed
 * export-failure code plus the exception's simple class name, or export_failed when that name is
 * blank, as for anonymous classes.
 */
package com.android.cast.dlna.core.diagnostics

import cast.diagnostics.DiagnosticReportCallback

internal class ReportFailureAction(
    private val callback: DiagnosticReportCallback,
    private val exception: Exception
) : () -> Unit {
    override fun invoke() {
        callback.onFailure(
            "CAST_DIAGNOSTIC_EXPORT_FAILED",
            exception.javaClass.simpleName.ifBlank { "export_failed" }
        )
    }
}
