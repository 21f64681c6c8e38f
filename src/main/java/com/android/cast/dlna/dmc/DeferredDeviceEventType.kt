/*
 * Kinds of deferred device events: an addition or a removal.
 */
package com.android.cast.dlna.dmc

internal enum class DeferredDeviceEventType {
    ADDED,
    REMOVED,
}
