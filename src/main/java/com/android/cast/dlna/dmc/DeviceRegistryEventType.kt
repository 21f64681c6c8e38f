/*
 * Lists the two kinds of device registry change: added and removed.
 */
package com.android.cast.dlna.dmc

enum class DeviceRegistryEventType { ADDED, REMOVED }
