package com.android.cast.dlna.dmc

import android.content.Context
import android.net.NetworkInfo
import java.util.concurrent.ConcurrentHashMap
import org.jupnp.UpnpServiceConfiguration
import org.jupnp.android.AndroidRouter
import org.jupnp.android.AndroidUpnpServiceImpl
import org.jupnp.model.message.IncomingDatagramMessage
import org.jupnp.model.message.header.UpnpHeader
import org.jupnp.model.types.UDN
import org.jupnp.protocol.ProtocolFactory

/**
 * The bound service that hosts the UPnP stack for [DLNACastManager]. jUPnP's Android service
 * builds the router, registry and control point; its binder is the AndroidUpnpService that the
 * manager reads on connection. jUPnP keeps no SSDP SERVER header on a device identity, so the
 * router notes it per device UDN as the announcements and search responses come in.
 */
class DLNACastService : AndroidUpnpServiceImpl() {

    override fun onCreate() {
        super.onCreate()
        // jUPnP 3's Android service builds the UPnP service without starting it; until started it
        // has no router, registry or control point.
        upnpService.startup()
    }

    override fun createRouter(
        configuration: UpnpServiceConfiguration,
        protocolFactory: ProtocolFactory,
        context: Context
    ): AndroidRouter = CastRouter(configuration, protocolFactory, context)

    /**
     * jUPnP's Android router, which also counts network changes (the network generation) and
     * notes the SSDP SERVER header of each device.
     */
    class CastRouter(
        configuration: UpnpServiceConfiguration,
        protocolFactory: ProtocolFactory,
        context: Context
    ) : AndroidRouter(configuration, protocolFactory, context) {
        private val generationLock = Any()

        @Volatile
        var networkGeneration: Long = 0L
            private set

        /** Runs [action] only while the network generation still equals [generation]. */
        fun executeIfNetworkGeneration(generation: Long, action: Runnable): Boolean =
            synchronized(generationLock) {
                if (generation != networkGeneration) return false
                action.run()
                true
            }

        override fun onNetworkTypeChange(oldNetwork: NetworkInfo?, newNetwork: NetworkInfo?) {
            synchronized(generationLock) { networkGeneration++ }
            super.onNetworkTypeChange(oldNetwork, newNetwork)
        }

        override fun received(msg: IncomingDatagramMessage<*>) {
            recordDiscoveryServer(msg)
            super.received(msg)
        }
    }

    companion object {
        private val discoveryServers = ConcurrentHashMap<String, String>()

        /** The SERVER header of the last SSDP message from the device, or null. */
        @JvmStatic
        fun getDiscoveryServer(udn: UDN?): String? = udn?.identifierString?.let { discoveryServers[it] }

        private fun recordDiscoveryServer(msg: IncomingDatagramMessage<*>) {
            val server = msg.headers.getFirstHeaderString(UpnpHeader.Type.SERVER) ?: return
            val usn = msg.headers.getFirstHeaderString(UpnpHeader.Type.USN) ?: return
            runCatching { UDN.valueOf(usn.substringBefore("::")).identifierString }
                .getOrNull()?.let { discoveryServers[it] = server }
        }
    }
}
