/*
 * Wraps app callbacks so that calls arriving after release() are dropped and any RuntimeException
 * they throw is logged instead of reaching the caller. Both methods of the wrapper from guard go
 * through runGuarded, which checks the one-way released flag on every call.
 */
package com.android.cast.dlna.dmc.control

import com.android.cast.dlna.core.LogPhase
import com.android.cast.dlna.core.Logger
import com.android.cast.dlna.core.NetworkLayer
import app.dlna.control.ControlCallback

/**
 * Drops app callbacks after [release] and keeps exceptions thrown by app callbacks from propagating.
 */
internal class ReleaseGate {

    private val logger = Logger.create("ReleaseGate")

    /**
     * Volatile so a release() on one thread is seen by callbacks on other threads, but nothing
     * locks, so an action that already passed the check still runs.
     */
    @Volatile
    private var released = false

    fun release() {
        released = true
    }

    /**
     * A null callback yields null. The released check runs at call time, so callbacks wrapped
     * before release() are still dropped after it.
     */
    fun <T> guard(callback: ControlCallback<T>?): ControlCallback<T>? {
        if (callback == null) {
            return null
        }
        return object : ControlCallback<T> {
            override fun onSuccess(result: T) = runGuarded { callback.onSuccess(result) }

            override fun onFailure(msg: String) = runGuarded { callback.onFailure(msg) }
        }
    }

    fun runGuarded(action: () -> Unit) {
        if (released) {
            return
        }
        try {
            action()
        } catch (e: RuntimeException) {
            // Only RuntimeException is caught; Errors from the action still propagate.
            try {
                logger.logError(
                    NetworkLayer.APPLICATION,
                    LogPhase.CALLBACK,
                    "RELEASE_GATE_CALLBACK_ERROR",
                    "App callback threw while the control session was active",
                    e
                )
            } catch (ignored: RuntimeException) {
                // Logging failures are ignored.
            }
        }
    }
}
