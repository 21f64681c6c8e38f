/*
 * Orders diagnostic events by timestampMs ascending, oldest first; two events with the same
 * timestamp compare as equal.
 */
package com.android.cast.dlna.core.diagnostics

internal class SnapshotEventOrderComparator : Comparator<CastDiagnosticEvent> {
    override fun compare(
        first: CastDiagnosticEvent,
        second: CastDiagnosticEvent
    ): Int {
        return compareValues(first.timestampMs, second.timestampMs)
    }
}
