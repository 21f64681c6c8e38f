/*
 * Builds one environment snapshot by merging live Android network and Wi-Fi state with runtime
 * flags that the caller supplies. createSnapshot resolves a context, gets a SafeNetworkState from
 * getNetworkState and the radio flag from getWifiEnabled, then copies the runtime fields as they
 * are. getNetworkState reads NetworkCapabilities on API 23 and later, and the deprecated
 * NetworkInfo on older releases. System lookups are wrapped, so a RuntimeException or a missing
 * service leaves those fields unknown or null and snapshot creation does not throw.
 */
package cast.diagnostics

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build

import com.android.cast.dlna.core.diagnostics.CastEnvironmentSnapshot

import java.util.UUID

internal object CastEnvironmentCollector {
    /**
     * The id is "env-" plus the first 8 characters of a random UUID. A negative registry count,
     * such as -1, is stored as 0.
     */
    fun createSnapshot(
        context: Context?,
        runtime: CastRuntimeEnvironment = CastRuntimeEnvironment(),
    ): CastEnvironmentSnapshot {
        // Falls back to the given context when applicationContext is null. A null context stays
        // null, and both helpers then return their defaults.
        val appContext = context?.applicationContext ?: context
        val networkState = appContext.getNetworkState()
        return CastEnvironmentSnapshot(
            id = "env-${UUID.randomUUID().toString().take(8)}",
            timestampMs = System.currentTimeMillis(),
            androidApiLevel = Build.VERSION.SDK_INT,
            networkTransport = networkState.transport,
            networkValidated = networkState.validated,
            networkMetered = networkState.metered,
            vpnActive = networkState.vpnActive,
            wifiEnabled = appContext.getWifiEnabled(),
            localNetworkAvailable = networkState.localNetworkAvailable,
            routerEnabled = runtime.routerEnabled,
            multicastLockHeld = runtime.multicastLockHeld,
            datagramPaused = runtime.datagramPaused,
            serviceReady = runtime.serviceReady,
            controlPointReady = runtime.controlPointReady,
            registryDeviceCount = runtime.registryDeviceCount.coerceAtLeast(0),
        )
    }

    private fun Context?.getNetworkState(): SafeNetworkState {
        val connectivityManager =
            try {
                // A null context, or a service that is not a ConnectivityManager, returns the
                // default state with transport "unknown".
                this?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            } catch (_: RuntimeException) {
                null
            } ?: return SafeNetworkState()

        return try {
            // activeNetwork and getNetworkCapabilities need API 23, so older releases take the
            // NetworkInfo branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val activeNetwork: Network? = connectivityManager.activeNetwork
                // With no active network, capabilities is null. Transport becomes "none" and the
                // capability-based fields stay null, but metered is still read.
                val capabilities = activeNetwork?.let(connectivityManager::getNetworkCapabilities)
                SafeNetworkState(
                    transport = capabilities.getTransportName(),
                    validated =
                        capabilities?.hasCapability(
                            NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                        ),
                    metered = connectivityManager.isActiveNetworkMetered,
                    vpnActive = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_VPN),
                    localNetworkAvailable =
                        capabilities?.let {
                            it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                        },
                )
            } else {
                @Suppress("DEPRECATION")
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                connectivityManager.legacyNetworkState(activeNetworkInfo)
            }
        } catch (_: RuntimeException) {
            // Any RuntimeException from the connectivity calls, such as a missing network-state
            // permission, collapses the whole result to the default state.
            SafeNetworkState()
        }
    }

    /**
     * Unlike the capabilities path, validated is always null here. A disconnected network gives
     * "none" with vpnActive and localNetworkAvailable false rather than null. Metered is read
     * inside runCatching, so its failure nulls only that field.
     */
    @Suppress("DEPRECATION")
    private fun ConnectivityManager.legacyNetworkState(
        networkInfo: NetworkInfo?,
    ): SafeNetworkState {
        val connected = networkInfo?.isConnected == true
        return SafeNetworkState(
            transport =
                if (!connected) {
                    "none"
                } else {
                    when (networkInfo?.type) {
                        ConnectivityManager.TYPE_WIFI -> "wifi"
                        ConnectivityManager.TYPE_MOBILE -> "cellular"
                        ConnectivityManager.TYPE_ETHERNET -> "ethernet"
                        ConnectivityManager.TYPE_VPN -> "vpn"
                        null -> "none"
                        else -> "other"
                    }
                },
            validated = null,
            metered =
                runCatching { isActiveNetworkMetered }
                    .getOrNull(),
            vpnActive = connected && networkInfo?.type == ConnectivityManager.TYPE_VPN,
            localNetworkAvailable =
                connected &&
                    (
                        networkInfo?.type == ConnectivityManager.TYPE_WIFI ||
                            networkInfo?.type == ConnectivityManager.TYPE_ETHERNET
                    ),
        )
    }

    /**
     * Order sets priority: a capabilities object with both the VPN and Wi-Fi transports reports
     * "vpn", and Wi-Fi wins over Ethernet and cellular.
     */
    private fun NetworkCapabilities?.getTransportName(): String {
        return when {
            this == null -> "none"
            hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "vpn"
            hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            else -> "other"
        }
    }

    /**
     * Reports whether the Wi-Fi radio is on, not whether it is connected. Returns null for a null
     * context, a missing service or a thrown RuntimeException.
     */
    private fun Context?.getWifiEnabled(): Boolean? {
        return try {
            (this?.getSystemService(Context.WIFI_SERVICE) as? WifiManager)?.isWifiEnabled
        } catch (_: RuntimeException) {
            null
        }
    }

    /**
     * The defaults mean nothing could be read. Transport "unknown" differs from "none", which
     * means the query worked but found no active network.
     */
    private data class SafeNetworkState(
        val transport: String = "unknown",
        val validated: Boolean? = null,
        val metered: Boolean? = null,
        val vpnActive: Boolean? = null,
        val localNetworkAvailable: Boolean? = null,
    )
}
