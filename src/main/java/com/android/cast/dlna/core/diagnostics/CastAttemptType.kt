/*
 * Enumerates the kinds of cast attempt a summary can describe.
 */
package com.android.cast.dlna.core.diagnostics

enum class CastAttemptType {
    DISCOVERY,
    CONNECTION,
    PLAYBACK
}
