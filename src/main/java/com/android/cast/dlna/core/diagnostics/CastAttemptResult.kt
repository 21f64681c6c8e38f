/*
 * Enumerates the outcomes a cast attempt summary can record.
 */
package com.android.cast.dlna.core.diagnostics

enum class CastAttemptResult {
    SUCCESS,
    FAILURE,
    TIMEOUT,
    CANCELLED,
    SUPERSEDED
}
