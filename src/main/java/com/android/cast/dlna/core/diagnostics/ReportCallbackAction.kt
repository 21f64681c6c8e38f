/*
 * Captures a callback and a report as a no-argument function, so each later invoke hands that same
 * report to onReport.
 */
package com.android.cast.dlna.core.diagnostics

import cast.diagnostics.DiagnosticReportCallback
import cast.diagnostics.CastDiagnosticReport

internal class ReportCallbackAction(
    private val callback: DiagnosticReportCallback,
    private val report: CastDiagnosticReport
) : () -> Unit {
    override fun invoke() {
        callback.onReport(report)
    }
}
