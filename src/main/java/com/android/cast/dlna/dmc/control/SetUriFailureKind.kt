package com.android.cast.dlna.dmc.control

/** Kinds of failure of a set-URI request. */
internal enum class SetUriFailureKind {
    METADATA_RETRYABLE,

    STATE_RETRYABLE,

    UNSUPPORTED,

    RESOURCE_INVALID,

    NETWORK,

    UNKNOWN
}
