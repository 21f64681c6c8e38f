/*
 * Orders attempt summaries by endedAtMs descending by swapping the operands, so the most recently
 * ended attempt comes first.
 */
package com.android.cast.dlna.core.diagnostics

internal class AttemptEndedAtReverseComparator : Comparator<CastAttemptSummary> {
    override fun compare(
        first: CastAttemptSummary,
        second: CastAttemptSummary
    ): Int {
        return compareValues(second.endedAtMs, first.endedAtMs)
    }
}
