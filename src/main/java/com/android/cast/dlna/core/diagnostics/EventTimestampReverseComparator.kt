/*
 * Orders diagnostic events by timestampMs descending by swapping the operands, so the newest event
 * comes first.
 */
package com.android.cast.dlna.core.diagnostics

internal class EventTimestampReverseComparator : Comparator<CastDiagnosticEvent> {
    override fun compare(
        first: CastDiagnosticEvent,
        second: CastDiagnosticEvent
    ): Int {
        return compareValues(second.timestampMs, first.timestampMs)
    }
}
