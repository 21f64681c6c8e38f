/*
 * Declares three module-internal enum constants that have no fields or behavior of their own.
 */
package com.android.cast.dlna.dmc

internal enum class BindServiceAction {
    SEARCH_NOW,
    WAIT_FOR_READY,
    START_BIND
}
