package com.android.cast.dlna.core.diagnostics

import java.io.Serializable

/**
 * Immutable point-in-time snapshot of the library's local casting environment. Nullable fields may
 * be `null` when the value is not known.
 */
public data class CastEnvironmentSnapshot(
  val id: String,
  val timestampMs: Long,
  val androidApiLevel: Int,
  val networkTransport: String,
  val networkValidated: Boolean?,
  val networkMetered: Boolean?,
  val vpnActive: Boolean?,
  val wifiEnabled: Boolean?,
  val localNetworkAvailable: Boolean?,
  val routerEnabled: Boolean?,
  val multicastLockHeld: Boolean?,
  val datagramPaused: Boolean?,
  val serviceReady: Boolean,
  val controlPointReady: Boolean,
  val registryDeviceCount: Int,
) : Serializable
