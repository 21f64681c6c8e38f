package com.android.cast.dlna.dmc

import app.cast.discovery.CachedDeviceFreshness
import org.jupnp.model.meta.Device
import org.jupnp.model.meta.RemoteDeviceIdentity
import java.util.concurrent.ConcurrentHashMap

/**
 * ## 中文说明
 * 说明：
 * - 中文：缓存设备新鲜度判断；结合网络代际、描述端点变化和短 TTL。
 * - English: Cached-device freshness judgement relying on network generation, endpoint changes, and a short TTL.
 */
internal class CachedDeviceFreshnessTracker(
    private val ttlMs: Long = DEFAULT_TTL_MS,
    private val nowMs: () -> Long = System::currentTimeMillis
) {
    data class Observation(
        val observedAtMs: Long,
        val networkGeneration: Long,
        val descriptorEndpoint: String
    )

    /**
     * Keyed by UDN string, so one device keeps at most one observation.
     */
    private val observations = ConcurrentHashMap<String, Observation>()

    /**
     * ## 中文说明
     * 说明：
     * - 中文：根据 vellerio 缓存设备身份、网络代际和描述端点判断设备是否仍然新鲜。
     * - English: Evaluate whether a cached device is still fresh from the vellerio device identity, network generation, and descriptor endpoint.
     * @param device 参数 device：vellerio 返回的设备对象。(en: device parameter.)
     * @param networkGeneration 参数 networkGeneration：当前网络代际，可为空。(en: current network generation, may be null.)
     * @return 返回 CachedDeviceFreshness：新鲜度分类及原因。(en: Return CachedDeviceFreshness: the freshness category and reason.)
     */
    fun freshnessOf(
        device: Device<*, *, *>?,
        networkGeneration: Long?
    ): CachedDeviceFreshness {
        /**
         * Checks run in a fixed order, and the first missing input sets the UNKNOWN reason.
         */
        val udn = device?.identity?.udn?.identifierString?.takeUnless { it.isBlank() }
            ?: return CachedDeviceFreshness.unknown("identity_missing")
        /**
         * Only remote identities expose a descriptor URL, so other identities report
         * endpoint_missing.
         */
        val endpoint = (device.identity as? RemoteDeviceIdentity)
            ?.descriptorURL
            ?.toExternalForm()
            ?.takeUnless { it.isBlank() }
            ?: return CachedDeviceFreshness.unknown("endpoint_missing")
        val observation = observations[udn] ?: return CachedDeviceFreshness.unknown("no_observation")
        val generation = networkGeneration
            ?.takeIf { it > 0L }
            ?: return CachedDeviceFreshness.unknown("network_generation_unavailable")
        /**
         * A recorded generation of zero or less can never prove freshness, so it counts as
         * unavailable.
         */
        if (observation.networkGeneration <= 0L) {
            return CachedDeviceFreshness.unknown("network_generation_unavailable")
        }
        /**
         * A generation change is checked before the endpoint and the TTL, so it is the reported
         * reason.
         */
        if (observation.networkGeneration != generation) {
            return CachedDeviceFreshness(
                CachedDeviceFreshnessCategory.STALE,
                "network_generation_changed"
            )
        }
        if (observation.descriptorEndpoint != endpoint) {
            return CachedDeviceFreshness(
                CachedDeviceFreshnessCategory.STALE,
                "descriptor_endpoint_changed"
            )
        }
        val ageMs = nowMs() - observation.observedAtMs
        /**
         * A negative age means the clock went backwards, and it is treated as stale.
         */
        if (ageMs < 0L) return CachedDeviceFreshness(CachedDeviceFreshnessCategory.STALE, "observation_time_invalid")
        /**
         * Age equal to ttlMs is still fresh. With ttlMs 30000 and observedAtMs 1000, now 31000
         * gives fresh and 31001 gives stale.
         */
        if (ageMs > ttlMs) return CachedDeviceFreshness(CachedDeviceFreshnessCategory.STALE, "ttl_expired")
        return CachedDeviceFreshness.fresh()
    }

    /**
     * ## 中文说明
     * 说明：
     * - 中文：记录最近一次观察到的 vellerio 设备，只保存 UDN、网络代际和描述端点；满员时淘汰最早的记录。
     * - English: Record the latest observed vellerio device using only UDN, network generation, and descriptor URL; evicts the oldest entry when full.
     * @param identity 参数 identity：vellerio 返回的设备身份对象。(en: identity parameter.)
     * @param networkGeneration 参数 networkGeneration：传入 Long 值，表示当前网络代际。(en: networkGeneration parameter.)
     */
    fun recordObservation(identity: RemoteDeviceIdentity?, networkGeneration: Long) {
        val udn = identity?.udn?.identifierString?.takeUnless { it.isBlank() } ?: return
        val endpoint = identity.descriptorURL?.toExternalForm()?.takeUnless { it.isBlank() } ?: return
        // Eviction happens only when a new UDN arrives at a full map; updating a known UDN never
        // evicts.
        if (!observations.containsKey(udn) && observations.size >= MAX_OBSERVATIONS) {
            observations.entries
                .minByOrNull { it.value.observedAtMs }
                ?.let { observations.remove(it.key) }
        }
        // Overwriting resets observedAtMs, so seeing the device again restarts its TTL.
        observations[udn] = Observation(
            observedAtMs = nowMs(),
            networkGeneration = networkGeneration,
            descriptorEndpoint = endpoint
        )
    }

    /**
     * ## 中文说明
     * 说明：
     * - 中文：清空本地观察记录。
     * - English: Clear local observations.
     */
    fun clear() {
        observations.clear()
    }

    companion object {
        const val DEFAULT_TTL_MS = 30_000L
        const val MAX_OBSERVATIONS = 256
    }
}
