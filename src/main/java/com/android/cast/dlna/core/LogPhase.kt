/*
 * Stages of casting work that a log event is tagged with.
 */
package com.android.cast.dlna.core

enum class LogPhase {
    GENERAL,
    SERVICE,
    SEARCH,
    DISCOVERY,
    CONNECTION,
    SUBSCRIPTION,
    ACTION,
    PLAYBACK,
    CALLBACK,
    STATE,
}
