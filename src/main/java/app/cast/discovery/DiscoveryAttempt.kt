/*
 * Holds the mutable bookkeeping for a single discovery attempt. This covers settings fixed at
 * construction, thread-safe key sets and per-key maps, and volatile counters, timestamps, handles
 * and reason strings. The class has no behaviour of its own, so every field is read and changed by
 * the code that runs the attempt.
 */
package app.cast.discovery

import com.android.cast.dlna.dmc.DiscoverySearchCoordinator
import org.jupnp.model.types.DeviceType
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ScheduledFuture

/**
 * Mutable state shared by one discovery attempt.
 */
internal class DiscoveryAttempt(
    val attemptId: String,
    val type: DeviceType?,
    val startedAtMs: Long,
    val phasedSearchEnabled: Boolean,
    val mxAlignmentEnabled: Boolean,
    batchDeviceEvents: Boolean,
    initiallyVisibleDeviceKeys: Set<String>,
    val controlMode: String,
    val presenceCallback: StringSetListener?,
) {
    /**
     * Each key set comes from ConcurrentHashMap.newKeySet. Adds and removes from several threads
     * need no external lock, and iteration does not throw ConcurrentModificationException.
     */
    val knownDeviceKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val deviceCounts = ConcurrentHashMap<String, Int>()
    val pendingDeviceKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val removedDeviceKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val foundDeviceKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val updatedDeviceKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val ignoredKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /**
     * The batcher gets the batching flag and the keys already visible when the attempt began. Both
     * constructor parameters are used only here and are not kept as properties.
     */
    val batcher = DeferredEventBuffer(batchDeviceEvents, initiallyVisibleDeviceKeys)
    val usableRendererKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val responderKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val responderPhaseByUdn = ConcurrentHashMap<String, Int>()
    val descriptorRequestedKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val descriptorSucceededKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val descriptorRetriedKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val descriptorFailedKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()

    @Volatile var scheduledTask: ScheduledFuture<*>? = null
    @Volatile var coordinatorCallback: DiscoverySearchCoordinator.CancelHandle? = null
    /**
     * Each read and write is visible across threads, but a read-modify-write such as retryCount++
     * is not atomic.
     */
    @Volatile var phaseIndex: Int = 0
    @Volatile var retryCount: Int = 0
    @Volatile var deadlineMs: Long = 0L
    @Volatile var lastSeenAtMs: Long = 0L
    @Volatile var lastEventAtMs: Long = 0L
    @Volatile var pendingCount: Int = 0
    @Volatile var matchCount: Int = 0
    @Volatile var batchSize: Int = 0
    @Volatile var maxBatchSize: Int = 0
    @Volatile var discoveryGeneration: Long = 0L
    @Volatile var networkGeneration: Long = 0L
    @Volatile var firstResponseAtMs: Long = 0L
    @Volatile var cachedRendererCount: Int = 0
    @Volatile var deviceEventAddedCount: Int = 0
    @Volatile var deviceEventRemovedCount: Int = 0
    @Volatile var ssdpAcceptedCount: Int = 0
    @Volatile var ssdpDroppedCount: Int = 0
    /**
     * These reason strings start as none and stay that way until outside code records a value.
     */
    @Volatile var recoveryContribution: String = "none"
    @Volatile var lastFilterReason: String = "none"
    @Volatile var stopReason: String = "none"
    @Volatile var finishReason: String = "none"
}
