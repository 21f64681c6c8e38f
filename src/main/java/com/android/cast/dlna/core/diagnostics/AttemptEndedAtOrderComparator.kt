/*
 * Orders attempt summaries by endedAtMs ascending, so earlier-ended attempts come first and equal
 * end times compare as zero.
 */
package com.android.cast.dlna.core.diagnostics

internal class AttemptEndedAtOrderComparator : Comparator<CastAttemptSummary> {
    override fun compare(
        first: CastAttemptSummary,
        second: CastAttemptSummary
    ): Int {
        return compareValues(first.endedAtMs, second.endedAtMs)
    }
}
