/*
 * Keeps attempt summaries that ended at or after cutoff; with cutoff 1000, endedAtMs 1000 passes
 * and 999 fails.
 */
package com.android.cast.dlna.core.diagnostics

internal class SelectedAttemptFilter(
    private val cutoff: Long
) : (CastAttemptSummary) -> Boolean {
    override fun invoke(summary: CastAttemptSummary): Boolean {
        return summary.endedAtMs >= cutoff
    }
}
