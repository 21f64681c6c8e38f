/*
 * Records local cast diagnostics in memory, keeps them bounded by count and by a 24-hour age,
 * persists them to app storage and picks a subset for user-exported ZIP reports. Callers open one
 * attempt per CastAttemptType and feed it stages, counters and events. The attempt is then
 * completed by the caller or by a scheduled timeout, which turns it into a summary plus a terminal
 * event. Every buffer is guarded by one lock. Loading, debounced writes, timeouts and exports run
 * on a single daemon worker, so tasks queued for immediate execution run in submission order.
 * Attribute values pass an allowlist and redaction before they are stored.
 */
package com.android.cast.dlna.core.diagnostics

import android.content.Context
import com.android.cast.dlna.core.LogPhase
import com.android.cast.dlna.core.Logger
import com.android.cast.dlna.core.NetworkLayer
import cast.diagnostics.CastDiagnosticReportOptions
import cast.diagnostics.CastEnvironmentCollector
import cast.diagnostics.CastRuntimeEnvironment
import cast.diagnostics.DiagnosticReportCallback
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/** Centralized local-only cast diagnostics recorder. */
object CastDiagnostics {
  /**
   * Lower bound for an export's maxEvents, so even the smallest report can hold a failed attempt's
   * start, first error and finish events, which selectEvents adds before anything else.
   */
  private const val MIN_EVENT_LIMIT = 3
  /**
   * Cap on retained attempt summaries; overflow is counted in discardedAttemptCount, and the cap
   * also limits how many attempts an export may request.
   */
  private const val MAX_ATTEMPTS = 50
  /**
   * Ring sizes for the timeline and critical deques; trimming beyond them tallies each dropped
   * event under its code.
   */
  private const val MAX_TIMELINE_EVENTS = 1_000
  private const val MAX_CRITICAL_EVENTS = 256
  /**
   * Per-attempt capsule size; the capsule is copied into the critical buffer when the attempt ends
   * in failure or timeout.
   */
  private const val MAX_ACTIVE_EVENT_CAPSULE = 32
  /**
   * During export selection, events within this margin before a failed attempt's start or after
   * its end count as its context, whichever attempt they belong to.
   */
  private const val ATTEMPT_WINDOW_MS = 60_000L
  /**
   * Aggregates beyond this count are evicted least recently updated first by recordAggregate.
   */
  private const val MAX_AGGREGATES = 64
  private const val MAX_ENVIRONMENTS = 80
  /**
   * Age limit for summaries, events and snapshots: 24 × 60 × 60 × 1000 = 86,400,000 ms, applied by
   * pruneExpired and by the merge in loadState.
   */
  private const val RETENTION_MS = 24L * 60L * 60L * 1000L
  /**
   * 2 MiB (2,097,152 bytes): serialized state larger than this is not written, and a state file
   * larger than this is not read.
   */
  private const val MAX_STATE_BYTES = 2L * 1024L * 1024L
  /**
   * Size and age limits handed to the bundle exporter; cleanupExpiredReports also deletes export
   * files last modified more than one hour ago.
   */
  private const val MAX_EXPORT_BYTES = 5L * 1024L * 1024L
  private const val EXPORT_RETENTION_MS = 60L * 60L * 1000L
  /**
   * Debounce delay for persistence: each scheduleFlush call waits this long and writes only if no
   * later call has superseded it.
   */
  private const val SCHEDULE_DELAY_MS = 500L
  private val logger = Logger.create("CastDiagnostics")

  /**
   * Read by the worker and by callers alike, hence volatile. It is null until init runs and again
   * after reset, and while null, scheduleFlush and persistState do nothing.
   */
  @Volatile
  private var appContext: Context? = null
  /**
   * Guards every collection below and the ActiveAttempt objects inside activeAttempts; every
   * access to them here happens inside synchronized(lock).
   */
  private val lock = Any()
  /**
   * One daemon thread runs loading, debounced writes, timeouts and exports one at a time; as a
   * daemon it does not keep the process alive.
   */
  private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { runnable ->
    Thread(runnable, "cast-diagnostics").apply { isDaemon = true }
  }
  /**
   * Set by the first init so loadState is queued once; reset clears it so a later init loads
   * again.
   */
  private val initialized = AtomicBoolean(false)
  /**
   * At most one open attempt per type; starting another attempt of the same type supersedes the
   * one held here.
   */
  private val activeAttempts = LinkedHashMap<CastAttemptType, ActiveAttempt>()
  /**
   * Finished summaries in append order; pruneExpired pops from the head and summarizeAttempt
   * appends at the tail.
   */
  private val attemptSummaries = ArrayDeque<CastAttemptSummary>()
  private val timelineEvents = ArrayDeque<CastDiagnosticEvent>()
  /**
   * Failure-routed events and the capsules of failed attempts, deduplicated by eventKey.
   */
  private val criticalEvents = ArrayDeque<CastDiagnosticEvent>()
  /**
   * Counts of events evicted from each ring by size trimming, keyed by event code; they are
   * persisted and reported through DiagnosticSelectionStats.
   */
  private val timelineDiscardedByCode = LinkedHashMap<String, Long>()
  private val criticalDiscardedByCode = LinkedHashMap<String, Long>()
  /**
   * Summaries evicted for size, not for age; pruneExpired does not add to it.
   */
  private var discardedAttemptCount = 0L
  /**
   * Per-code counters kept instead of individual events; insertion order doubles as update order
   * because recordAggregate reinserts each key it touches.
   */
  private val aggregateEvents = LinkedHashMap<String, CastDiagnosticAggregate>()
  /**
   * Snapshots are stored once per id so attempts and events can refer to them by
   * environmentSnapshotId alone.
   */
  private val environmentSnapshots = ArrayDeque<CastEnvironmentSnapshot>()
  /**
   * Report ID to ZIP file for reports created since the last reset; deleteExportedReport rebuilds
   * the cache path when an ID is not found here.
   */
  private val exportedReports = LinkedHashMap<String, File>()

  /**
   * When false, every record and complete call returns early, including scheduled timeouts that
   * fire later, so an open attempt stays open until collection is enabled again.
   */
  @Volatile
  private var enabled = true
  /**
   * Bumped by each scheduleFlush and by reset; a pending flush writes only if the value is
   * unchanged when it runs.
   */
  private val generation = AtomicLong()

  /**
   * Whole-string match: the prefix plus exactly 12 lowercase hex digits or hyphens, which leaves
   * no room for slashes or dots in the path built by deleteExportedReport.
   */
  private val reportIdPattern = Regex("cast-report-[a-f0-9-]{12}")

  /** Substrings of event codes that mark an event as a failure. */
  private val failureCodeMarkers =
    listOf(
      "FAILED", "FAILURE", "TIMEOUT", "DEGRADED", "RETRY", "RECOVERY",
      "EXHAUSTED", "REJECTED", "MALFORMED", "REMOVED", "INVALID", "ERROR"
    )
  /**
   * Matches http, https and rtsp URLs up to whitespace, an angle bracket or a quote, so the whole
   * URL is replaced, host included.
   */
  private val urlPattern = Regex("(?i)\\b(?:https?|rtsp)://[^\\s<>'\"]+")
  /**
   * Dotted quads of 1–3 digit groups not touching letters or digits; group values are not
   * range-checked.
   */
  private val ipv4Pattern = Regex("(?<![A-Za-z0-9])(?:\\d{1,3}\\.){3}\\d{1,3}(?![A-Za-z0-9])")
  /**
   * Three to eight colon-separated hex groups where groups may be empty, so compressed forms such
   * as fe80::1 also match.
   */
  private val ipv6Pattern = Regex("(?i)(?<![A-F0-9:])(?:[A-F0-9]{0,4}:){2,7}[A-F0-9]{0,4}(?![A-F0-9:])")
  /**
   * Six two-digit hex pairs separated by colons or hyphens.
   */
  private val macPattern = Regex("(?i)(?<![A-F0-9])(?:[A-F0-9]{2}[:-]){5}[A-F0-9]{2}(?![A-F0-9])")

  /** Attribute keys that may be stored; all others are dropped. */
  private val allowedAttributeKeys =
    setOf(
      "action", "connectionUsabilitySource", "cachedDeviceFreshnessGateEnabled",
      "cachedDeviceFreshnessCategory", "cachedDeviceFreshnessReason", "controlMode", "controlProbeAttempted",
      "controlProbeDurationMs", "controlProbeResult", "deviceCount", "deviceType", "eventSyncMode",
      "readinessResult", "readinessWaitAttempted", "readinessWaitDurationMs", "retryAttempt", "retryBudget",
      "retryDelayMs", "environmentRecoveryResult", "searchPhase", "searchMxSeconds",
      "discoveryMxAlignmentEnabled", "completionReason", "consecutivePollFailures", "recoveryContribution",
      "firstResponseDurationMs", "descriptorFailureCategory", "descriptorRetryDelayMs", "discoveryGeneration",
      "networkGeneration", "lastFilterReason", "deviceEventAddedCount", "deviceEventRemovedCount",
      "exception", "failureStage", "genaWaitDurationMs", "httpStatusCode", "upnpErrorCode", "metadataProfile",
      "stateRecoveryAttempted", "stateRecoveryResult", "selectionRecoveryAttempted",
      "selectionRecoveryResult", "setUriFallbackAttempted", "setUriFallbackResult", "subscriptionResult",
      "transportState", "isCached", "line", "column", "reason", "remainingCooldownMs", "requestUrlHash",
      "deviceKeyHash", "result", "serviceType", "source", "terminalState", "xmlHash", "xmlLength", "xmlType"
    )

  /**
   * Initializes diagnostics and loads the persisted ring buffers once.
   * Loading occurs on the diagnostics worker. Calling this method multiple times is harmless.
   */
  @JvmStatic
  fun init(context: Context) {
    // The application context is kept so the singleton does not hold the caller's context; the
    // caller's context is used only when applicationContext is null.
    val applicationContext = context.applicationContext
    appContext = applicationContext ?: context
    // compareAndSet makes concurrent first calls race correctly: only the caller that flips the
    // flag queues loadState.
    if (initialized.compareAndSet(false, true)) {
      // Records made right after init can land before the file is read; loadState merges them with
      // the persisted data instead of overwriting them.
      scheduler.execute { loadState() }
    }
  }

  /** Enables or disables collection. */
  @JvmStatic
  fun setEnabled(value: Boolean) {
    // Only gates new recording; buffers, pending timeouts and queued writes stay as they are.
    enabled = value
  }

  @JvmStatic
  val isEnabled: Boolean
    get() = enabled

  /** Starts a new attempt of [type], superseding any prior attempt of the same type. */
  fun startAttempt(
    type: CastAttemptType,
    attemptId: String,
    initialStage: CastFunnelStage,
    environment: CastEnvironmentSnapshot,
    attributes: Map<String, String> = emptyMap()
  ) {
    // A blank ID is ignored outright, so the previous attempt of this type stays open rather than
    // being superseded.
    if (!enabled || attemptId.isBlank()) return
    val now = System.currentTimeMillis()
    val supersededSummary =
      synchronized(lock) {
        pruneExpired(now)
        // A previous attempt of the same type is closed as SUPERSEDED at the highest stage it
        // reached, which adds its summary and ATTEMPT_FINISHED event before the new start event.
        val previous = activeAttempts.remove(type)
        val summary =
          previous?.let {
            summarizeAttempt(
              active = it,
              endedAtMs = now,
              result = CastAttemptResult.SUPERSEDED,
              terminalState = "superseded",
              failureStage = it.highestStage,
              canonicalErrorCode = null,
              sourceEventCode = "ATTEMPT_SUPERSEDED",
              attributes = emptyMap()
            )
          }
        rememberEnvironment(environment)
        // Attributes given at start are sanitized and become the attempt's running attribute map,
        // which stage records and completion extend later.
        val active =
          ActiveAttempt(
            id = attemptId,
            type = type,
            startedAtMs = now,
            highestStage = initialStage,
            environmentSnapshotId = environment.id,
            attributes = sanitizeAttributes(attributes).toMutableMap()
          )
        activeAttempts[type] = active
        val startEvent =
          CastDiagnosticEvent(
            timestampMs = now,
            attemptId = attemptId,
            attemptType = type,
            stage = initialStage,
            code = "ATTEMPT_STARTED",
            canonicalErrorCode = null,
            environmentSnapshotId = environment.id,
            attributes = active.attributes.toMap()
          )
        // ATTEMPT_STARTED contains no failure marker and has no canonical code, so it goes to the
        // timeline and becomes the first entry of the still-empty capsule, the entry addToCapsule
        // keeps.
        routeEvent(startEvent, active)
        summary
      }
    // Logging and flushing happen after the lock is released, so the logger is not called while
    // the lock is held.
    supersededSummary?.let(::logAttemptSummary)
    scheduleFlush()
  }

  /** Increments a counter on the current attempt of [type]. */
  @JvmStatic
  @JvmOverloads
  fun incrementCounter(
    type: CastAttemptType,
    counter: String,
    attributes: Map<String, String> = emptyMap()
  ): Boolean {
    // The ID is read under the lock and checked again inside incrementCounterForAttempt, so if
    // another attempt replaced it in between, the call returns false instead of counting on the
    // new attempt.
    val attemptId = synchronized(lock) { activeAttempts[type]?.id } ?: return false
    return incrementCounterForAttempt(type, attemptId, counter, attributes)
  }

  fun incrementCounterForAttempt(
    type: CastAttemptType,
    attemptId: String,
    counter: String,
    attributes: Map<String, String> = emptyMap()
  ): Boolean {
    // Counter names must be 1–64 ASCII letters, digits or underscores. Counters live on the active
    // attempt until summarizeAttempt copies them, so no event is emitted and no flush is scheduled
    // here.
    if (!enabled || !isValidCounterName(counter)) return false
    val now = System.currentTimeMillis()
    synchronized(lock) {
      pruneExpired(now)
      val active = activeAttempts[type] ?: return false
      if (active.id != attemptId) return false
      // A first increment of a name stores 1, and each later one adds 1.
      active.counters[counter] = (active.counters[counter] ?: 0L) + 1L
      active.attributes.putAll(sanitizeAttributes(attributes))
    }
    return true
  }

  /** Adds a safe local observation to the current attempt and advances its monotonic stage. */
  @JvmStatic
  @JvmOverloads
  fun recordStage(
    type: CastAttemptType,
    stage: CastFunnelStage,
    code: String,
    canonicalErrorCode: String? = null,
    counter: String? = null,
    attributes: Map<String, String> = emptyMap()
  ): Boolean {
    // Uses the same read-then-recheck pattern as incrementCounter and passes a counter increment
    // of 1.
    val attemptId = synchronized(lock) { activeAttempts[type]?.id } ?: return false
    return recordStageForAttempt(type, attemptId, stage, code, canonicalErrorCode, counter, attributes)
  }

  fun recordStageForAttempt(
    type: CastAttemptType,
    attemptId: String,
    stage: CastFunnelStage,
    code: String,
    canonicalErrorCode: String? = null,
    counter: String? = null,
    attributes: Map<String, String> = emptyMap()
  ): Boolean =
    recordStageEvent(
      type = type,
      attemptId = attemptId,
      stage = stage,
      code = code,
      canonicalErrorCode = canonicalErrorCode,
      counter = counter,
      counterIncrement = 1L,
      attributes = attributes
    )

  /**
   * matches needs the whole string to fit, e.g. retry_count passes while retry-count fails.
   */
  private fun isValidCounterName(value: String): Boolean =
    value.matches(Regex("[A-Za-z0-9_]{1,64}"))

  /** Finishes [type] only if [attemptId] is still current. */
  fun completeAttempt(
    type: CastAttemptType,
    attemptId: String,
    result: CastAttemptResult,
    terminalState: String,
    failureStage: CastFunnelStage? = null,
    canonicalErrorCode: String? = null,
    sourceEventCode: String? = null,
    attributes: Map<String, String> = emptyMap()
  ): Boolean {
    // Returns false when collection is disabled, when no attempt of this type is open, or when a
    // newer attempt replaced attemptId; the last case makes a late timeout or a repeated
    // completion a no-op.
    if (!enabled) return false
    val now = System.currentTimeMillis()
    val summary =
      synchronized(lock) {
        pruneExpired(now)
        // A return inside synchronized leaves the whole function and releases the lock.
        val active = activeAttempts[type] ?: return false
        if (active.id != attemptId) return false
        // Removing before summarizing means any later call with this ID finds nothing and returns
        // false.
        activeAttempts.remove(type)
        summarizeAttempt(
          active = active,
          endedAtMs = now,
          result = result,
          terminalState = terminalState,
          failureStage = failureStage,
          canonicalErrorCode = canonicalErrorCode,
          sourceEventCode = sourceEventCode,
          attributes = attributes
        )
      }
    logAttemptSummary(summary)
    scheduleFlush()
    return true
  }

  /** Completes the current attempt of [type]. */
  @JvmStatic
  @JvmOverloads
  fun finishAttempt(
    type: CastAttemptType,
    result: CastAttemptResult,
    terminalState: String,
    failureStage: CastFunnelStage? = null,
    canonicalErrorCode: String? = null,
    sourceEventCode: String? = null,
    attributes: Map<String, String> = emptyMap()
  ): Boolean {
    // Completes whichever attempt is current when the ID is read; completeAttempt checks the ID
    // again under the lock.
    val attemptId = synchronized(lock) { activeAttempts[type]?.id } ?: return false
    return completeAttempt(
      type = type,
      attemptId = attemptId,
      result = result,
      terminalState = terminalState,
      failureStage = failureStage,
      canonicalErrorCode = canonicalErrorCode,
      sourceEventCode = sourceEventCode,
      attributes = attributes
    )
  }

  /** Records a timeline event, linked to a matching attempt when one exists. */
  fun recordEvent(
    code: String,
    type: CastAttemptType? = null,
    attemptId: String? = null,
    stage: CastFunnelStage? = null,
    snapshot: CastEnvironmentSnapshot? = null,
    attributes: Map<String, String> = emptyMap()
  ) {
    if (!enabled) return
    val now = System.currentTimeMillis()
    synchronized(lock) {
      pruneExpired(now)
      if (snapshot != null) rememberEnvironment(snapshot)
      // An open attempt of this type is linked only when no ID was given or the IDs match;
      // otherwise the event gets no capsule entry.
      val activeAttempt = type?.let { activeAttempts[it] }?.takeIf {
        attemptId == null || it.id == attemptId
      }
      // Newest summary first; with neither type nor ID given, the most recent finished attempt
      // supplies the missing attempt and snapshot fields.
      val summary = attemptSummaries.toList().asReversed().firstOrNull { candidate ->
        (attemptId == null || candidate.attemptId == attemptId) &&
          (type == null || candidate.attemptType == type)
      }
      // Explicit arguments win, then the open attempt, then the summary; this path never sets a
      // canonical error code.
      val event = CastDiagnosticEvent(
        timestampMs = now,
        attemptId = attemptId ?: activeAttempt?.id ?: summary?.attemptId,
        attemptType = type ?: activeAttempt?.type ?: summary?.attemptType,
        stage = stage,
        code = sanitizeCode(code),
        canonicalErrorCode = null,
        environmentSnapshotId =
          snapshot?.id ?: activeAttempt?.environmentSnapshotId ?: summary?.environmentSnapshotId,
        attributes = sanitizeAttributes(attributes)
      )
      // Always goes to the timeline, even when the code contains a failure marker, unlike
      // routeEvent; an unlinked event joins no capsule.
      addTimelineEvent(event, activeAttempt)
    }
    scheduleFlush()
  }

  /** Counts occurrences of [code] instead of keeping every event. */
  @JvmStatic
  @JvmOverloads
  fun recordAggregate(code: String, attributes: Map<String, String> = emptyMap()) {
    // Neither prunes nor schedules a flush; aggregates reach disk with the next write triggered by
    // another call or by flush().
    if (!enabled) return
    val now = System.currentTimeMillis()
    // Sanitized before lookup, so raw codes that normalize alike share one counter, e.g. "ssdp
    // drop" and "SSDP_DROP".
    val safeCode = sanitizeCode(code)
    synchronized(lock) {
      // Removing then reinserting moves the code to the end of the map, so the first key is the
      // least recently updated one and is evicted first. Count and first timestamp carry over;
      // only the latest attributes are kept.
      val current = aggregateEvents.remove(safeCode)
      aggregateEvents[safeCode] =
        CastDiagnosticAggregate(
          code = safeCode,
          count = (current?.count ?: 0L) + 1L,
          firstTimestampMs = current?.firstTimestampMs ?: now,
          lastTimestampMs = now,
          attributes = sanitizeAttributes(attributes)
        )
      while (aggregateEvents.size > MAX_AGGREGATES) {
        aggregateEvents.remove(aggregateEvents.keys.first())
      }
    }
  }

  internal fun scheduleAttemptTimeout(
    type: CastAttemptType,
    attemptId: String,
    delayMs: Long,
    stage: CastFunnelStage,
    canonicalErrorCode: String,
    terminalState: String
  ) {
    if (!enabled) return
    // Runs on the worker after delayMs, and a negative delay runs at once. If the attempt has
    // already completed or been superseded, completeAttempt finds a different or missing ID and
    // does nothing.
    scheduler.schedule(
      {
        completeAttempt(
          type = type,
          attemptId = attemptId,
          result = CastAttemptResult.TIMEOUT,
          terminalState = terminalState,
          failureStage = stage,
          canonicalErrorCode = canonicalErrorCode,
          sourceEventCode = "ATTEMPT_TIMEOUT"
        )
      },
      delayMs.coerceAtLeast(0L),
      TimeUnit.MILLISECONDS
    )
  }

  /** Captures an environment snapshot for [runtime]. */
  fun captureEnvironment(
    runtime: CastRuntimeEnvironment = CastRuntimeEnvironment()
  ): CastEnvironmentSnapshot =
    CastEnvironmentCollector.createSnapshot(appContext, runtime)

  /** Creates a local ZIP report on the diagnostics worker and passes the result to [callback]. */
  @JvmStatic
  @JvmOverloads
  fun createUserReport(
    context: Context,
    options: CastDiagnosticReportOptions = CastDiagnosticReportOptions(),
    callback: DiagnosticReportCallback
  ) {
    // Calls init first, so appContext is set. On a first call, loadState is queued ahead of this
    // task on the single worker and runs before the buffers are read.
    init(context)
    scheduler.execute {
      try {
        // Files older than an hour are removed before the new report is written.
        cleanupExpiredReports()
        // Selection happens under the lock while the ZIP is written outside it, so recording is
        // not blocked by file I/O.
        val snapshot = snapshotForExport(options)
        val report =
          CastDiagnosticBundleExporter.export(
            context = appContext ?: context,
            options = options,
            snapshot = snapshot,
            maxReportBytes = MAX_EXPORT_BYTES,
            reportTtlMs = EXPORT_RETENTION_MS
          )
        // The ID is remembered so deleteExportedReport can find the file directly.
        synchronized(lock) { exportedReports[report.reportId] = report.file }
        // Both the success and the failure action run on the worker thread, and a RuntimeException
        // from either is discarded.
        runSafely(ReportCallbackAction(callback, report))
      } catch (error: Exception) {
        // Any Exception from cleanup, selection or export is routed to the failure action.
        runSafely(ReportFailureAction(callback, error))
      }
    }
  }

  /** Deletes a report only after validating its ID. */
  @JvmStatic
  fun deleteExportedReport(reportId: String): Boolean {
    // A non-matching ID yields false without touching the file system.
    if (!reportId.matches(reportIdPattern)) return false
    // A report missing from the map, for example one made before a reset, is looked up at
    // cacheDir/cast-diagnostics/exports/<id>.zip; without a context the result is false.
    val file =
      synchronized(lock) { exportedReports.remove(reportId) }
        ?: appContext?.cacheDir?.let { File(it, "cast-diagnostics/exports/$reportId.zip") } ?: return false
    // True when the file is already gone or was deleted; a thrown exception gives false.
    return runCatching { !file.exists() || file.delete() }.getOrDefault(false)
  }

  @JvmStatic
  fun deleteReport(reportId: String): Boolean = deleteExportedReport(reportId)

  internal fun activeAttemptId(type: CastAttemptType): String? =
    synchronized(lock) { activeAttempts[type]?.id }

  internal fun recordStageEvent(
    type: CastAttemptType,
    attemptId: String,
    stage: CastFunnelStage,
    code: String,
    canonicalErrorCode: String?,
    counter: String?,
    counterIncrement: Long,
    attributes: Map<String, String>
  ): Boolean {
    if (!enabled) return false
    val now = System.currentTimeMillis()
    synchronized(lock) {
      pruneExpired(now)
      val active = activeAttempts[type] ?: return false
      if (active.id != attemptId) return false
      // Stages only move forward by rank: a lower-ranked record still produces its event but
      // leaves highestStage alone, e.g. a rank-2 record after rank 4 keeps rank 4.
      if (stage.rank > active.highestStage.rank) active.highestStage = stage
      val safeAttributes = sanitizeAttributes(attributes)
      // An invalid counter name is dropped silently while the event is still recorded; negative
      // increments are clamped to 0, so counters never decrease.
      val safeCounter = counter?.takeIf(::isValidCounterName)
      safeCounter?.let {
        active.counters[it] = (active.counters[it] ?: 0L) + counterIncrement.coerceAtLeast(0L)
      }
      active.attributes.putAll(safeAttributes)
      // routeEvent sends failure-marked codes and codes with a canonical error to the critical
      // buffer and the rest to the timeline; in both cases the event joins the attempt capsule.
      routeEvent(
        CastDiagnosticEvent(
          timestampMs = now,
          attemptId = attemptId,
          attemptType = type,
          stage = stage,
          code = sanitizeCode(code),
          canonicalErrorCode = canonicalErrorCode?.let(::sanitizeCode),
          environmentSnapshotId = active.environmentSnapshotId,
          attributes = safeAttributes
        ),
        active
      )
    }
    scheduleFlush()
    return true
  }

  /** Records a critical event, linked to a matching attempt when one exists. */
  fun recordDiagnostic(
    code: String,
    type: CastAttemptType? = null,
    attemptId: String? = null,
    stage: CastFunnelStage? = null,
    canonicalErrorCode: String? = null,
    snapshot: CastEnvironmentSnapshot? = null,
    attributes: Map<String, String> = emptyMap()
  ) {
    if (!enabled) return
    val now = System.currentTimeMillis()
    synchronized(lock) {
      pruneExpired(now)
      if (snapshot != null) rememberEnvironment(snapshot)
      // Links to an attempt the same way recordEvent does: an open attempt first, then the newest
      // matching summary.
      val activeAttempt = type?.let { activeAttempts[it] }?.takeIf {
        attemptId == null || it.id == attemptId
      }
      val summary = attemptSummaries.toList().asReversed().firstOrNull { candidate ->
        (attemptId == null || candidate.attemptId == attemptId) &&
          (type == null || candidate.attemptType == type)
      }
      val event = CastDiagnosticEvent(
        timestampMs = now,
        attemptId = attemptId ?: activeAttempt?.id ?: summary?.attemptId,
        attemptType = type ?: activeAttempt?.type ?: summary?.attemptType,
        stage = stage,
        code = sanitizeCode(code),
        canonicalErrorCode = canonicalErrorCode?.let(::sanitizeCode),
        environmentSnapshotId =
          snapshot?.id ?: activeAttempt?.environmentSnapshotId ?: summary?.environmentSnapshotId,
        attributes = sanitizeAttributes(attributes)
      )
      // Goes straight to the critical buffer, deduplicated by eventKey, and is never added to an
      // attempt capsule.
      addCriticalEvent(event)
    }
    scheduleFlush()
  }

  /** Compatibility alias for [recordDiagnostic]. */
  @JvmStatic
  @JvmOverloads
  fun recordAttemptSignal(
    code: String,
    type: CastAttemptType? = null,
    stage: CastFunnelStage? = null,
    canonicalErrorCode: String? = null,
    attributes: Map<String, String> = emptyMap()
  ) = recordDiagnostic(code, type, stage = stage, canonicalErrorCode = canonicalErrorCode, attributes = attributes)

  /** Increments a low-cardinality per-attempt metric. */
  fun recordAttemptCounter(
    type: CastAttemptType,
    attemptId: String,
    stage: CastFunnelStage,
    code: String,
    counter: String,
    counterIncrement: Long,
    attributes: Map<String, String> = emptyMap()
  ): Boolean =
    recordStageEvent(type, attemptId, stage, code, null, counter, counterIncrement, attributes)

  /** Returns a snapshot of everything currently buffered. */
  fun currentSnapshot(): DiagnosticSnapshot =
    synchronized(lock) {
      // Unlike an export, no lookback or limits apply: everything buffered is returned, both
      // truncation flags are false, and availableEvents collapses events held in both rings.
      buildSnapshot(
        attempts = attemptSummaries.toList(),
        selectedTimelineEvents = timelineEvents.toList(),
        selectedCriticalEvents = criticalEvents.toList(),
        selectedEnvironments = environmentSnapshots.toList(),
        availableAttemptCount = attemptSummaries.size,
        availableTimelineEventCount = timelineEvents.size,
        availableCriticalEventCount = criticalEvents.size,
        attemptsTruncated = false,
        eventsTruncated = false,
        availableEvents = (timelineEvents + criticalEvents).associateBy { eventKey(it) }.values
      )
    }

  /** Clears all buffered state, deletes exported reports and resets initialization. */
  fun reset() {
    // Clears memory and the exported files tracked in the map; the state file stays on disk, so
    // the next init reloads it.
    synchronized(lock) {
      activeAttempts.clear()
      attemptSummaries.clear()
      timelineEvents.clear()
      criticalEvents.clear()
      timelineDiscardedByCode.clear()
      criticalDiscardedByCode.clear()
      discardedAttemptCount = 0L
      aggregateEvents.clear()
      environmentSnapshots.clear()
      exportedReports.values.forEach { file -> runCatching { file.delete() } }
      exportedReports.clear()
    }
    // Bumping generation makes any pending flush skip its write, and the cleared context keeps new
    // flushes from being scheduled until init runs again.
    enabled = true
    appContext = null
    initialized.set(false)
    generation.incrementAndGet()
  }

  /** Waits until all previously queued worker tasks have run. */
  @Throws(InterruptedException::class)
  fun awaitIdle(timeoutMs: Long = 5_000L): Boolean {
    // The worker runs one task at a time, so the latch counts down only after tasks queued earlier
    // for immediate execution have finished. Delayed tasks whose time has not come, such as a
    // pending flush, are not waited for. Returns false on timeout.
    val latch = CountDownLatch(1)
    scheduler.execute(latch::countDown)
    return latch.await(timeoutMs, TimeUnit.MILLISECONDS)
  }

  /**
   * Lowercase hex of SHA-256 over the UTF-8 bytes, always 64 characters; %02x prints a negative
   * Byte as its unsigned value, e.g. -1 as ff.
   */
  fun hashSensitiveValue(value: String): String =
    MessageDigest.getInstance("SHA-256")
      .digest(value.toByteArray(Charsets.UTF_8))
      .joinToString("") { "%02x".format(it) }

  /**
   * Stored under noBackupFilesDir, which Android excludes from automatic backup.
   */
  private fun stateFile(context: Context): File =
    File(context.noBackupFilesDir, "cast-diagnostics/state.bin")

  /**
   * Writes on the calling thread right away, bypassing the debounce, with the same
   * copy-then-serialize steps.
   */
  internal fun flush() {
    persistState()
  }

  /**
   * Skipped before init and after reset. Example: calls at 0 ms and 200 ms set generations 1 and
   * 2. The task at 500 ms sees 2 and skips; the task at 700 ms writes. A burst of calls thus
   * yields one write 500 ms after the last call.
   */
  private fun scheduleFlush() {
    if (!initialized.get() || appContext == null) return
    val nextGeneration = generation.incrementAndGet()
    scheduler.schedule(
      { if (nextGeneration == generation.get()) persistState() },
      SCHEDULE_DELAY_MS,
      TimeUnit.MILLISECONDS
    )
  }

  /** Exceptions thrown by callbacks are ignored. */
  private fun runSafely(block: () -> Unit) {
    try {
      block()
    } catch (error: RuntimeException) {
    }
  }

  /**
   * Age is judged by lastModified against one hour ago. Afterwards, map entries whose files no
   * longer exist, whatever deleted them, are dropped.
   */
  private fun cleanupExpiredReports() {
    val cutoff = System.currentTimeMillis() - EXPORT_RETENTION_MS
    val context = appContext ?: return
    val cacheDir = context.cacheDir ?: return
    File(cacheDir, "cast-diagnostics/exports").listFiles()?.forEach { file ->
      if (file.lastModified() < cutoff) {
        runCatching { file.delete() }
      }
    }
    synchronized(lock) {
      exportedReports.entries.removeAll { !it.value.exists() }
    }
  }

  private fun persistState() {
    val context = appContext ?: return
    // The lists are copied under the lock and serialized outside it, so slow I/O does not block
    // recording.
    val persisted =
      synchronized(lock) {
        // Pruning first keeps expired entries out of the file.
        pruneExpired(System.currentTimeMillis())
        PersistedState(
          attempts = attemptSummaries.toList(),
          timelineEvents = timelineEvents.toList(),
          criticalEvents = criticalEvents.toList(),
          environments = environmentSnapshots.toList(),
          timelineDiscardedByCode = timelineDiscardedByCode.toMap(),
          criticalDiscardedByCode = criticalDiscardedByCode.toMap(),
          attemptsDiscardedCount = discardedAttemptCount,
          aggregates = aggregateEvents.values.toList()
        )
      }
    // Every failure, from serialization to renaming, is swallowed here; nothing is retried until
    // the next flush.
    runCatching {
      val bytes =
        ByteArrayOutputStream().use { buffer ->
          ObjectOutputStream(buffer).use { it.writeObject(persisted) }
          buffer.toByteArray()
        }
      // Oversized state is skipped entirely rather than trimmed, so the file on disk keeps its
      // previous contents.
      if (bytes.size > MAX_STATE_BYTES) return@runCatching
      val target = stateFile(context)
      target.parentFile?.mkdirs()
      // Writing a temporary file and then renaming it means the target name never holds a
      // half-written state.
      val temporary = File(target.parentFile, "${target.name}.tmp")
      temporary.writeBytes(bytes)
      // File.renameTo can fail when the target exists on some file systems, so the target is
      // deleted and the rename tried once more.
      if (!temporary.renameTo(target)) {
        target.delete()
        temporary.renameTo(target)
      }
    }
  }

  private fun loadState() {
    val context = appContext ?: return
    val source = stateFile(context)
    // Missing, empty or oversized files are ignored, so at most 2 MiB is ever read into memory.
    if (!source.isFile || source.length() <= 0L || source.length() > MAX_STATE_BYTES) return
    val persisted =
      runCatching {
          // A deserialization error or a different top-level type yields null and the file is
          // ignored; the buffers keep whatever was recorded since init.
          ObjectInputStream(ByteArrayInputStream(source.readBytes())).use { stream ->
            stream.readObject() as? PersistedState
          }
        }
        .getOrNull() ?: return
    val cutoff = System.currentTimeMillis() - RETENTION_MS
    synchronized(lock) {
      // Persisted summaries come first and in-memory ones last, so when both hold an attemptId,
      // associateBy keeps the in-memory one. The result is age-filtered, ordered by end time and
      // cut to the newest 50.
      val mergedAttempts =
        (persisted.attempts + attemptSummaries)
          .filter { it.endedAtMs >= cutoff }
          .associateBy { it.attemptId }
          .values
          .sortedBy { it.endedAtMs }
          .takeLast(MAX_ATTEMPTS)
      attemptSummaries.clear()
      mergedAttempts.forEach { attemptSummaries.addLast(it) }
      // Timeline events are not deduplicated here; they are only age-filtered, sorted and cut to
      // the newest 1,000.
      val mergedTimeline =
        (persisted.timelineEvents + timelineEvents)
          .filter { it.timestampMs >= cutoff }
          .sortedBy { it.timestampMs }
          .takeLast(MAX_TIMELINE_EVENTS)
      timelineEvents.clear()
      mergedTimeline.forEach { timelineEvents.addLast(it) }
      // Critical events are deduplicated by eventKey, as addCriticalEvent does, then sorted and
      // cut to the newest 256.
      val mergedCritical =
        (persisted.criticalEvents + criticalEvents)
          .filter { it.timestampMs >= cutoff }
          .associateBy { eventKey(it) }
          .values
          .sortedBy { it.timestampMs }
          .takeLast(MAX_CRITICAL_EVENTS)
      criticalEvents.clear()
      mergedCritical.forEach { criticalEvents.addLast(it) }
      // Discard tallies from disk are added to those gathered since init, not substituted for
      // them.
      addCountsInto(timelineDiscardedByCode, persisted.timelineDiscardedByCode)
      addCountsInto(criticalDiscardedByCode, persisted.criticalDiscardedByCode)
      discardedAttemptCount += persisted.attemptsDiscardedCount
      // Aggregates with the same code combine: counts add, the time span widens, and attributes
      // come from the side updated last, the in-memory one on a tie; e.g. a loaded count of 4 and
      // a current count of 2 give 6.
      persisted.aggregates.forEach { loaded ->
        val current = aggregateEvents[loaded.code]
        aggregateEvents[loaded.code] =
          if (current == null) loaded else {
            CastDiagnosticAggregate(
              code = loaded.code,
              count = loaded.count + current.count,
              firstTimestampMs = minOf(loaded.firstTimestampMs, current.firstTimestampMs),
              lastTimestampMs = maxOf(loaded.lastTimestampMs, current.lastTimestampMs),
              attributes =
                if (current.lastTimestampMs >= loaded.lastTimestampMs) current.attributes
                else loaded.attributes
            )
          }
      }
      // Snapshots are deduplicated by id with the in-memory copy winning, then cut to the newest
      // 80 by timestamp.
      val mergedEnvironments =
        (persisted.environments + environmentSnapshots)
          .filter { it.timestampMs >= cutoff }
          .associateBy { it.id }
          .values
          .sortedBy { it.timestampMs }
          .takeLast(MAX_ENVIRONMENTS)
      environmentSnapshots.clear()
      mergedEnvironments.forEach { environmentSnapshots.addLast(it) }
    }
  }

  private fun snapshotForExport(options: CastDiagnosticReportOptions): DiagnosticSnapshot {
    val now = System.currentTimeMillis()
    // lookbackMinutes is clamped to 1–1440, e.g. 30 gives a cutoff 1,800,000 ms before now; 1440
    // minutes equals the 24-hour retention.
    val cutoff = now - options.lookbackMinutes.coerceIn(1, 1440) * 60_000L
    return synchronized(lock) {
      pruneExpired(now)
      // Attempts are filtered by end time, and the last maxAttempts appended are kept, with
      // maxAttempts clamped to 1–50.
      val selectedAttempts =
        attemptSummaries.asSequence()
          .filter { it.endedAtMs >= cutoff }
          .toList()
          .takeLast(options.maxAttempts.coerceIn(1, MAX_ATTEMPTS))
      val availableTimeline = timelineEvents.filter { it.timestampMs >= cutoff }
      val availableCritical = criticalEvents.filter { it.timestampMs >= cutoff }
      // Requests below 3 are raised to 3, and requests above 1,000 are lowered to 1,000.
      val eventLimit = options.maxEvents.coerceIn(MIN_EVENT_LIMIT, MAX_TIMELINE_EVENTS)
      val selectedEvents = selectEvents(selectedAttempts, availableTimeline, availableCritical, eventLimit)
      // Selection works on a merged, deduplicated list, so each chosen event is reclassified:
      // critical if its key is in the critical buffer, timeline otherwise.
      val criticalKeys = availableCritical.mapTo(HashSet()) { eventKey(it) }
      val selectedTimeline = selectedEvents.filter { eventKey(it) !in criticalKeys }
      val selectedCritical = selectedEvents.filter { eventKey(it) in criticalKeys }
      // Environments referenced by chosen attempts or events are kept even if captured before the
      // cutoff, along with any captured inside the window.
      val referencedEnvironmentIds = selectedAttempts.mapTo(LinkedHashSet()) { it.environmentSnapshotId }
      selectedEvents.mapNotNullTo(referencedEnvironmentIds) { it.environmentSnapshotId }
      val selectedEnvironments =
        environmentSnapshots.filter { it.id in referencedEnvironmentIds || it.timestampMs >= cutoff }
      // attemptsTruncated compares all attempts in the window with the chosen ones;
      // eventsTruncated compares distinct available event keys with the number selected.
      buildSnapshot(
        attempts = selectedAttempts,
        selectedTimelineEvents = selectedTimeline,
        selectedCriticalEvents = selectedCritical,
        selectedEnvironments = selectedEnvironments,
        availableAttemptCount = attemptSummaries.count { it.endedAtMs >= cutoff },
        availableTimelineEventCount = availableTimeline.size,
        availableCriticalEventCount = availableCritical.size,
        attemptsTruncated = attemptSummaries.count { it.endedAtMs >= cutoff } > selectedAttempts.size,
        eventsTruncated =
          (availableTimeline + availableCritical).mapTo(HashSet()) { eventKey(it) }.size > selectedEvents.size,
        availableEvents = (availableTimeline + availableCritical).associateBy { eventKey(it) }.values
      )
    }
  }

  /**
   * Picks at most [limit] events: failed attempts first, then critical events, then successful
   * attempts, then the newest remaining events.
   */
  private fun selectEvents(
    attempts: List<CastAttemptSummary>,
    availableTimeline: List<CastDiagnosticEvent>,
    availableCritical: List<CastDiagnosticEvent>,
    limit: Int
  ): List<CastDiagnosticEvent> {
    // putIfAbsent keeps the first insertion of a key, so an event's place in prioritized reflects
    // the earliest rule that picked it.
    fun addUnique(target: LinkedHashMap<String, CastDiagnosticEvent>, events: Iterable<CastDiagnosticEvent>) {
      for (event in events) {
        target.putIfAbsent(eventKey(event), event)
      }
    }
    // Events held in both rings appear once, in ascending time.
    val orderedEvents =
      (availableTimeline + availableCritical).associateBy { eventKey(it) }.values.sortedBy { it.timestampMs }
    // Failed and timed-out attempts, newest end first, get the highest priority.
    val failedAttempts =
      attempts
        .filter { it.result == CastAttemptResult.FAILURE || it.result == CastAttemptResult.TIMEOUT }
        .sortedByDescending { it.endedAtMs }
    val prioritized = LinkedHashMap<String, CastDiagnosticEvent>()
    // First pass, for each failed attempt: its start event, its first non-terminal event with a
    // canonical error, and its finish event. With limit 3 and one failed attempt, these three are
    // exactly what is returned.
    for (summary in failedAttempts) {
      val attemptEvents = orderedEvents.filter { it.attemptId == summary.attemptId }
      addUnique(prioritized, attemptEvents.filter { it.code == "ATTEMPT_STARTED" })
      addUnique(
        prioritized,
        attemptEvents.filter { it.code != "ATTEMPT_FINISHED" && it.canonicalErrorCode != null }.take(1)
      )
      addUnique(prioritized, attemptEvents.filter { it.code == "ATTEMPT_FINISHED" })
    }
    // Second pass: the rest of each failed attempt's failure events, then every event within 60 s
    // around it, e.g. a start of 100,000 and an end of 130,000 cover 40,000–190,000 ms.
    for (summary in failedAttempts) {
      val attemptEvents = orderedEvents.filter { it.attemptId == summary.attemptId }
      addUnique(prioritized, attemptEvents.filter { it.canonicalErrorCode != null || isFailureEvent(it) })
      addUnique(
        prioritized,
        orderedEvents.filter {
          it.timestampMs in (summary.startedAtMs - ATTEMPT_WINDOW_MS)..(summary.endedAtMs + ATTEMPT_WINDOW_MS)
        }
      )
    }
    // Next come critical events newest first, then events of successful attempts, newest attempt
    // first, then any remaining event newest first.
    addUnique(prioritized, availableCritical.sortedByDescending { it.timestampMs })
    attempts.asReversed()
      .filter { it.result == CastAttemptResult.SUCCESS }
      .forEach { summary -> addUnique(prioritized, orderedEvents.filter { it.attemptId == summary.attemptId }) }
    addUnique(prioritized, orderedEvents.asReversed())
    // The first limit entries in priority order survive and are then reordered by time, so the
    // output reads as a timeline.
    return prioritized.values.take(limit).sortedBy { it.timestampMs }
  }

  private fun buildSnapshot(
    attempts: List<CastAttemptSummary>,
    selectedTimelineEvents: List<CastDiagnosticEvent>,
    selectedCriticalEvents: List<CastDiagnosticEvent>,
    selectedEnvironments: List<CastEnvironmentSnapshot>,
    availableAttemptCount: Int,
    availableTimelineEventCount: Int,
    availableCriticalEventCount: Int,
    attemptsTruncated: Boolean,
    eventsTruncated: Boolean,
    availableEvents: Collection<CastDiagnosticEvent>
  ): DiagnosticSnapshot {
    // The oldest and newest timestamps span all available events, not just the selected ones; both
    // are null when there are none.
    val timestamps = availableEvents.map { it.timestampMs }
    // Discard totals and per-code counts cover both rings since the last reset, loaded tallies
    // included, and ignore the export window.
    val stats =
      DiagnosticSelectionStats(
        availableAttemptCount = availableAttemptCount,
        availableEventCount = availableEvents.size,
        availableTimelineEventCount = availableTimelineEventCount,
        availableCriticalEventCount = availableCriticalEventCount,
        attemptsTruncated = attemptsTruncated,
        attemptsDiscardedCount = discardedAttemptCount,
        eventsTruncated = eventsTruncated,
        timelineEventsDiscardedCount = timelineDiscardedByCode.values.sum(),
        criticalEventsDiscardedCount = criticalDiscardedByCode.values.sum(),
        discardedEventCounts = mergeCounts(timelineDiscardedByCode, criticalDiscardedByCode),
        oldestAvailableTimestampMs = timestamps.minOrNull(),
        newestAvailableTimestampMs = timestamps.maxOrNull()
      )
    // Aggregates are included in full, with no time filter.
    return DiagnosticSnapshot(
      attempts = attempts,
      timelineEvents = selectedTimelineEvents,
      criticalEvents = selectedCriticalEvents,
      environments = selectedEnvironments,
      selectionStats = stats,
      aggregates = aggregateEvents.values.toList()
    )
  }

  /**
   * Each deque is popped only from its head, and only while the head is older than 24 hours;
   * activeAttempts and aggregates are not pruned.
   */
  private fun pruneExpired(now: Long) {
    val cutoff = now - RETENTION_MS
    while (attemptSummaries.peekFirst()?.let { it.endedAtMs < cutoff } == true) {
      attemptSummaries.removeFirst()
    }
    while (timelineEvents.peekFirst()?.let { it.timestampMs < cutoff } == true) {
      timelineEvents.removeFirst()
    }
    while (criticalEvents.peekFirst()?.let { it.timestampMs < cutoff } == true) {
      criticalEvents.removeFirst()
    }
    while (environmentSnapshots.peekFirst()?.let { it.timestampMs < cutoff } == true) {
      environmentSnapshots.removeFirst()
    }
  }

  /**
   * A linear search by id keeps one copy per snapshot; reporting a known snapshot again neither
   * refreshes nor moves it.
   */
  private fun rememberEnvironment(snapshot: CastEnvironmentSnapshot) {
    if (environmentSnapshots.none { it.id == snapshot.id }) {
      environmentSnapshots.addLast(snapshot)
      trimToSize(environmentSnapshots, MAX_ENVIRONMENTS)
    }
  }

  private fun <T> trimToSize(deque: ArrayDeque<T>, maxSize: Int) {
    while (deque.size > maxSize) {
      deque.removeFirst()
    }
  }

  /**
   * Each evicted event is tallied under its code, e.g. evicting one SSDP_DROP event adds 1 to that
   * code's count.
   */
  private fun trimEvents(
    deque: ArrayDeque<CastDiagnosticEvent>,
    maxSize: Int,
    discardedByCode: MutableMap<String, Long>
  ) {
    while (deque.size > maxSize) {
      val removed = deque.removeFirst()
      discardedByCode[removed.code] = (discardedByCode[removed.code] ?: 0L) + 1L
    }
  }

  /**
   * Returns a new map: keys from first keep their order, new keys from second follow, and shared
   * keys are summed.
   */
  private fun mergeCounts(first: Map<String, Long>, second: Map<String, Long>): Map<String, Long> {
    val merged = LinkedHashMap<String, Long>()
    addCountsInto(merged, first)
    addCountsInto(merged, second)
    return merged
  }

  private fun addCountsInto(target: MutableMap<String, Long>, source: Map<String, Long>) {
    for ((key, count) in source) {
      target[key] = (target[key] ?: 0L) + count
    }
  }

  /**
   * Substring match, so any code containing a marker counts, e.g. DESCRIPTOR_RETRY_SCHEDULED
   * through RETRY.
   */
  private fun isFailureEvent(event: CastDiagnosticEvent): Boolean {
    if (event.canonicalErrorCode != null) return true
    return failureCodeMarkers.any { event.code.contains(it) }
  }

  /**
   * Identity used for deduplication: events with equal timestamp, attempt ID, code, stage,
   * canonical code and attributes collapse to one. Attributes are sorted so map order does not
   * matter, and attemptType and environmentSnapshotId are not part of the key.
   */
  private fun eventKey(event: CastDiagnosticEvent): String =
    listOf(
        event.timestampMs,
        event.attemptId,
        event.code,
        event.stage,
        event.canonicalErrorCode,
        event.attributes.toSortedMap()
      )
      .joinToString("|")

  /**
   * Uppercases with Locale.ROOT so results do not depend on the device locale, and turns any
   * character outside A–Z, 0–9, underscore, dot and hyphen into an underscore, e.g. "connect
   * failed/x" becomes CONNECT_FAILED_X. Then it keeps 96 characters and maps a blank result to
   * UNKNOWN.
   */
  private fun sanitizeCode(value: String): String {
    val normalized = Regex("[^A-Z0-9_.-]").replace(value.uppercase(Locale.ROOT), "_").take(96)
    return if (normalized.isBlank()) "UNKNOWN" else normalized
  }

  /**
   * Control characters become spaces before trimming and truncating, so a value cannot break a log
   * or report line.
   */
  private fun truncateText(value: String, maxLength: Int): String =
    Regex("[\\u0000-\\u001F\\u007F]").replace(value, " ").trim().take(maxLength)

  /** Masks URLs, IP and MAC addresses, then truncates. */
  private fun redactValue(value: String): String {
    // URLs go first so a host inside a URL is masked along with the URL. MACs go before IPv6
    // because the IPv6 pattern also matches colon-separated MACs. Truncation to 256 comes last, so
    // cutting cannot split an address before it is masked.
    val withoutUrls = urlPattern.replace(value, "<redacted-url>")
    val withoutIpv4 = ipv4Pattern.replace(withoutUrls, "<redacted-ip>")
    val withoutMac = macPattern.replace(withoutIpv4, "<redacted-mac>")
    return truncateText(ipv6Pattern.replace(withoutMac, "<redacted-ip>"), 256)
  }

  /** Keeps only allowed, non-blank attributes and redacts their values. */
  private fun sanitizeAttributes(attributes: Map<String, String>): Map<String, String> {
    // Blank values are dropped rather than stored; the result is always a new map, never the
    // caller's.
    if (attributes.isEmpty()) return emptyMap()
    val sanitized = LinkedHashMap<String, String>()
    for ((key, value) in attributes) {
      val safeKey = key.trim()
      if (safeKey in allowedAttributeKeys && !value.isBlank()) {
        sanitized[safeKey] = redactValue(value)
      }
    }
    return sanitized
  }

  /**
   * Failure events skip the timeline; the capsule of an open attempt receives every routed event
   * either way.
   */
  private fun routeEvent(event: CastDiagnosticEvent, active: ActiveAttempt?) {
    if (isFailureEvent(event)) {
      addCriticalEvent(event)
      active?.let { addToCapsule(it, event) }
      return
    }
    addTimelineEvent(event, active)
  }

  /**
   * An event trimmed out of the timeline for size can still survive in the capsule and, on
   * failure, be copied into the critical buffer.
   */
  private fun addTimelineEvent(event: CastDiagnosticEvent, active: ActiveAttempt?) {
    timelineEvents.addLast(event)
    trimEvents(timelineEvents, MAX_TIMELINE_EVENTS, timelineDiscardedByCode)
    active?.let { addToCapsule(it, event) }
  }

  private fun addToCapsule(active: ActiveAttempt, event: CastDiagnosticEvent) {
    // The kept first entry is the attempt's ATTEMPT_STARTED event, and the capsule never grows
    // past 32 events.
    active.eventCapsule.addLast(event)
    while (active.eventCapsule.size > MAX_ACTIVE_EVENT_CAPSULE) {
      // Keep the attempt's first event and drop the oldest one after it.
      val first = active.eventCapsule.removeFirst()
      active.eventCapsule.removeFirst()
      active.eventCapsule.addFirst(first)
    }
  }

  /**
   * Deduplicates by scanning the whole ring and computing both keys per entry, so adding the same
   * event twice has no effect.
   */
  private fun addCriticalEvent(event: CastDiagnosticEvent) {
    if (criticalEvents.none { eventKey(it) == eventKey(event) }) {
      criticalEvents.addLast(event)
      trimEvents(criticalEvents, MAX_CRITICAL_EVENTS, criticalDiscardedByCode)
    }
  }

  private fun summarizeAttempt(
    active: ActiveAttempt,
    endedAtMs: Long,
    result: CastAttemptResult,
    terminalState: String,
    failureStage: CastFunnelStage?,
    canonicalErrorCode: String?,
    sourceEventCode: String?,
    attributes: Map<String, String>
  ): CastAttemptSummary {
    // Final attributes are sanitized and merged into the running map, replacing earlier values for
    // the same key.
    active.attributes.putAll(sanitizeAttributes(attributes))
    // terminalState is cleaned and cut to 64 characters, and counters and attributes are copied,
    // so later changes to the active attempt do not reach the summary.
    val summary =
      CastAttemptSummary(
        attemptId = active.id,
        attemptType = active.type,
        startedAtMs = active.startedAtMs,
        endedAtMs = endedAtMs,
        durationMs = (endedAtMs - active.startedAtMs).coerceAtLeast(0L),
        result = result,
        terminalState = truncateText(terminalState, 64),
        highestStage = active.highestStage,
        failureStage = failureStage,
        canonicalErrorCode = canonicalErrorCode?.let(::sanitizeCode),
        sourceEventCode = sourceEventCode?.let(::sanitizeCode),
        environmentSnapshotId = active.environmentSnapshotId,
        counters = active.counters.toMap(),
        attributes = active.attributes.toMap()
      )
    attemptSummaries.addLast(summary)
    // Beyond 50 summaries, the oldest is dropped and counted in discardedAttemptCount.
    while (attemptSummaries.size > MAX_ATTEMPTS) {
      attemptSummaries.removeFirst()
      discardedAttemptCount += 1L
    }
    // The terminal event carries the sanitized canonical code, so a completion with a canonical
    // code is routed to the critical buffer and one without goes to the timeline.
    val terminalEvent =
      CastDiagnosticEvent(
        timestampMs = endedAtMs,
        attemptId = active.id,
        attemptType = active.type,
        stage = CastFunnelStage.ATTEMPT_FINISHED,
        code = "ATTEMPT_FINISHED",
        canonicalErrorCode = summary.canonicalErrorCode,
        environmentSnapshotId = active.environmentSnapshotId,
        attributes = mapOf("result" to result.name.lowercase(Locale.ROOT), "terminalState" to summary.terminalState)
      )
    routeEvent(terminalEvent, active)
    // For failures and timeouts, the capsule, which by now holds the terminal event, is copied
    // into the critical buffer so these events outlive timeline trimming.
    if (result == CastAttemptResult.FAILURE || result == CastAttemptResult.TIMEOUT) {
      active.eventCapsule.forEach(::addCriticalEvent)
      addCriticalEvent(terminalEvent)
    }
    return summary
  }

  private fun logAttemptSummary(summary: CastAttemptSummary) {
    // This when has no else branch, so a new CastAttemptType needs a branch here and in the two
    // whens below before the code compiles. Missing attributes and counters are logged with fixed
    // defaults such as none, false or 0.
    val fields =
      when (summary.attemptType) {
        CastAttemptType.CONNECTION ->
          linkedMapOf(
            "attemptId" to summary.attemptId,
            "attemptType" to "connection",
            "result" to summary.result.name.lowercase(Locale.ROOT),
            "terminalStage" to (summary.failureStage ?: summary.highestStage).name,
            "canonicalErrorCode" to (summary.canonicalErrorCode ?: "none"),
            "sourceEventCode" to (summary.sourceEventCode ?: "none"),
            "durationMs" to summary.durationMs.toString(),
            "connectionUsabilitySource" to summary.attributes.getOrDefault("connectionUsabilitySource", "none"),
            "eventSyncMode" to summary.attributes.getOrDefault("eventSyncMode", "none"),
            "subscriptionResult" to summary.attributes.getOrDefault("subscriptionResult", "skipped"),
            "controlProbeAttempted" to summary.attributes.getOrDefault("controlProbeAttempted", "false"),
            "controlProbeResult" to summary.attributes.getOrDefault("controlProbeResult", "not_attempted"),
            "cachedDeviceFreshnessGateEnabled" to
              summary.attributes.getOrDefault("cachedDeviceFreshnessGateEnabled", "false"),
            "cachedDeviceFreshnessCategory" to
              summary.attributes.getOrDefault("cachedDeviceFreshnessCategory", "unknown"),
            "cachedDeviceFreshnessReason" to
              summary.attributes.getOrDefault("cachedDeviceFreshnessReason", "not_evaluated"),
            "setUriFallbackAttempted" to summary.attributes.getOrDefault("setUriFallbackAttempted", "false"),
            "setUriFallbackResult" to summary.attributes.getOrDefault("setUriFallbackResult", "not_attempted"),
            "genaWaitDurationMs" to summary.attributes.getOrDefault("genaWaitDurationMs", "0"),
            "controlProbeDurationMs" to summary.attributes.getOrDefault("controlProbeDurationMs", "0")
          )
        // retryCount falls back to metadataAttemptCount minus one, floored at zero: 3 metadata
        // attempts log 2 retries, and none logs 0.
        CastAttemptType.PLAYBACK ->
          linkedMapOf(
            "attemptId" to summary.attemptId,
            "attemptType" to "playback",
            "result" to summary.result.name.lowercase(Locale.ROOT),
            "terminalStage" to (summary.failureStage ?: summary.highestStage).name,
            "canonicalErrorCode" to (summary.canonicalErrorCode ?: "none"),
            "sourceEventCode" to (summary.sourceEventCode ?: "none"),
            "durationMs" to summary.durationMs.toString(),
            "upnpErrorCode" to summary.attributes.getOrDefault("upnpErrorCode", "none"),
            "httpStatusCode" to summary.attributes.getOrDefault("httpStatusCode", "none"),
            "retryCount" to
              summary.counters
                .getOrDefault(
                  "retryCount",
                  (summary.counters.getOrDefault("metadataAttemptCount", 0L) - 1L).coerceAtLeast(0L)
                )
                .toString(),
            "metadataAttemptCount" to summary.counters.getOrDefault("metadataAttemptCount", 0L).toString(),
            "stateRecoveryAttempted" to summary.attributes.getOrDefault("stateRecoveryAttempted", "false"),
            "stateRecoveryResult" to summary.attributes.getOrDefault("stateRecoveryResult", "not_attempted"),
            "selectionRecoveryAttempted" to summary.attributes.getOrDefault("selectionRecoveryAttempted", "false"),
            "selectionRecoveryResult" to
              summary.attributes.getOrDefault("selectionRecoveryResult", "not_attempted"),
            "readinessWaitAttempted" to summary.attributes.getOrDefault("readinessWaitAttempted", "false"),
            "readinessResult" to summary.attributes.getOrDefault("readinessResult", "not_attempted"),
            "readinessWaitDurationMs" to summary.attributes.getOrDefault("readinessWaitDurationMs", "0")
          )
        // completionReason defaults to the attempt's terminal state when no completionReason
        // attribute was recorded.
        CastAttemptType.DISCOVERY ->
          linkedMapOf(
            "attemptId" to summary.attemptId,
            "attemptType" to "discovery",
            "result" to summary.result.name.lowercase(Locale.ROOT),
            "terminalStage" to (summary.failureStage ?: summary.highestStage).name,
            "canonicalErrorCode" to (summary.canonicalErrorCode ?: "none"),
            "sourceEventCode" to (summary.sourceEventCode ?: "none"),
            "durationMs" to summary.durationMs.toString(),
            "mSearchCount" to summary.counters.getOrDefault("mSearchCount", 0L).toString(),
            "ssdpResponderCount" to summary.counters.getOrDefault("ssdpResponderCount", 0L).toString(),
            "ssdpDatagramAcceptedCount" to summary.counters.getOrDefault("ssdpDatagramAcceptedCount", 0L).toString(),
            "ssdpDatagramDroppedCount" to summary.counters.getOrDefault("ssdpDatagramDroppedCount", 0L).toString(),
            "descriptorRequestedCount" to summary.counters.getOrDefault("descriptorRequestedCount", 0L).toString(),
            "descriptorRetryCount" to summary.counters.getOrDefault("descriptorRetryCount", 0L).toString(),
            "descriptorSucceededCount" to summary.counters.getOrDefault("descriptorSucceededCount", 0L).toString(),
            "descriptorFailedCount" to summary.counters.getOrDefault("descriptorFailedCount", 0L).toString(),
            "usableRendererCount" to summary.counters.getOrDefault("usableRendererCount", 0L).toString(),
            "cachedRendererCount" to summary.counters.getOrDefault("cachedRendererCount", 0L).toString(),
            "completionReason" to summary.attributes.getOrDefault("completionReason", summary.terminalState),
            "recoveryContribution" to summary.attributes.getOrDefault("recoveryContribution", "none"),
            "firstResponseDurationMs" to summary.attributes.getOrDefault("firstResponseDurationMs", "0"),
            "discoveryMxAlignmentEnabled" to summary.attributes.getOrDefault("discoveryMxAlignmentEnabled", "false"),
            "searchMxSeconds" to summary.attributes.getOrDefault("searchMxSeconds", "3"),
            "discoveryGeneration" to summary.attributes.getOrDefault("discoveryGeneration", "0"),
            "networkGeneration" to summary.attributes.getOrDefault("networkGeneration", "0"),
            "controlMode" to summary.attributes.getOrDefault("controlMode", "search"),
            "lastFilterReason" to summary.attributes.getOrDefault("lastFilterReason", "none"),
            "deviceEventAddedCount" to summary.attributes.getOrDefault("deviceEventAddedCount", "0"),
            "deviceEventRemovedCount" to summary.attributes.getOrDefault("deviceEventRemovedCount", "0")
          )
      }
    // A RuntimeException from the logger is dropped, so startAttempt and completeAttempt still go
    // on to schedule a flush.
    try {
      val phase =
        when (summary.attemptType) {
          CastAttemptType.CONNECTION -> LogPhase.CONNECTION
          CastAttemptType.PLAYBACK -> LogPhase.PLAYBACK
          CastAttemptType.DISCOVERY -> LogPhase.SEARCH
        }
      val code =
        when (summary.attemptType) {
          CastAttemptType.CONNECTION -> "CONNECTION_ATTEMPT_FINISHED"
          CastAttemptType.PLAYBACK -> "CAST_ATTEMPT_FINISHED"
          CastAttemptType.DISCOVERY -> "DISCOVERY_ATTEMPT_FINISHED"
        }
      logger.logEvent(
        NetworkLayer.APPLICATION,
        phase,
        code,
        "cast " + summary.attemptType.name.lowercase(Locale.ROOT) + " attempt finished",
        fields
      )
    } catch (error: RuntimeException) {
      // Logging failures are ignored.
    }
  }

  /**
   * Mutable state of an open attempt, changed only under the lock; summarizeAttempt copies its
   * counters and attributes into an immutable summary.
   */
  private data class ActiveAttempt(
    val id: String,
    val type: CastAttemptType,
    val startedAtMs: Long,
    var highestStage: CastFunnelStage,
    val environmentSnapshotId: String,
    val counters: MutableMap<String, Long> = LinkedHashMap(),
    val attributes: MutableMap<String, String> = LinkedHashMap(),
    val eventCapsule: ArrayDeque<CastDiagnosticEvent> = ArrayDeque()
  )

  /**
   * Java serialization writes this whole object graph, so writing works only if every element type
   * is Serializable; otherwise the runCatching in persistState absorbs the failure and nothing is
   * written.
   */
  private data class PersistedState(
    val attempts: List<CastAttemptSummary>,
    val timelineEvents: List<CastDiagnosticEvent>,
    val criticalEvents: List<CastDiagnosticEvent>,
    val environments: List<CastEnvironmentSnapshot>,
    val timelineDiscardedByCode: Map<String, Long>,
    val criticalDiscardedByCode: Map<String, Long>,
    val attemptsDiscardedCount: Long,
    val aggregates: List<CastDiagnosticAggregate>
  ) : Serializable

  /**
   * Built by currentSnapshot and snapshotForExport from lists copied under the lock, so it does
   * not change as recording continues.
   */
  data class DiagnosticSnapshot(
    val attempts: List<CastAttemptSummary>,
    val timelineEvents: List<CastDiagnosticEvent>,
    val criticalEvents: List<CastDiagnosticEvent>,
    val environments: List<CastEnvironmentSnapshot>,
    val selectionStats: DiagnosticSelectionStats,
    val aggregates: List<CastDiagnosticAggregate>
  ) {
    /** Timeline and critical events without duplicates, in time order. */
    val allEvents: List<CastDiagnosticEvent>
      get() =
        (timelineEvents + criticalEvents)
          .associateBy { CastDiagnostics.eventKey(it) }
          .values
          .sortedBy { it.timestampMs }
  }

  /**
   * The available counts describe the window before selection, the truncated flags tell whether
   * selection dropped any of it, and the discarded counts describe ring eviction.
   */
  data class DiagnosticSelectionStats(
    val availableAttemptCount: Int,
    val availableEventCount: Int,
    val availableTimelineEventCount: Int,
    val availableCriticalEventCount: Int,
    val attemptsTruncated: Boolean,
    val attemptsDiscardedCount: Long,
    val eventsTruncated: Boolean,
    val timelineEventsDiscardedCount: Long,
    val criticalEventsDiscardedCount: Long,
    val discardedEventCounts: Map<String, Long>,
    val oldestAvailableTimestampMs: Long?,
    val newestAvailableTimestampMs: Long?
  )
}
