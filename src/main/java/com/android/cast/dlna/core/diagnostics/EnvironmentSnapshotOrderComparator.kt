/*
 * Orders environment snapshots by timestampMs ascending, oldest first; snapshots that share a
 * timestamp compare as equal rather than being split.
 */
package com.android.cast.dlna.core.diagnostics

internal class EnvironmentSnapshotOrderComparator : Comparator<CastEnvironmentSnapshot> {
    override fun compare(
        first: CastEnvironmentSnapshot,
        second: CastEnvironmentSnapshot
    ): Int {
        return compareValues(first.timestampMs, second.timestampMs)
    }
}
