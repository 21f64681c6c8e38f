package com.android.cast.dlna.core.diagnostics

import reporting.UserReportCallback
import reporting.UserReport

internal class ReportCallbackAction(
    private val callback: UserReportCallback,
    private val report: UserReport
) : () -> Unit {
    /**
     * Success is only delivered when this action is invoked, not at construction.
     */
    override fun invoke() {
        callback.onSuccess(report)
    }
}
