package com.android.cast.dlna.dmc.control

/**
 * Metadata profiles for a set-URI request, ordered from richest to empty.
 * [protocolInfo] is the protocol info string of the profile.
 */
internal enum class MetadataProfile(val protocolInfo: String) {

    /** Full metadata: video/mp4 with DLNA.ORG_OP. */
    FULL("http-get:*:video/mp4:*;DLNA.ORG_OP=01;"),

    /** Reduced metadata: generic mimeType, no DLNA.ORG_OP. */
    LIGHT("http-get:*:application/octet-stream:*"),

    /** Empty metadata string. */
    EMPTY("")
}
