/*
 * Stack level a log event came from, application to socket.
 */
package com.android.cast.dlna.core

enum class NetworkLayer {
    APPLICATION,
    PROTOCOL,
    SOCKET,
}
