package app.diagnostics

import com.android.cast.dlna.core.CastLogEvent

/**
 * Receives cast log events.
 */
interface CastLogListener {
    /**
     * Implementations receive one CastLogEvent per call.
     */
    fun onLogEvent(event: CastLogEvent)
}
