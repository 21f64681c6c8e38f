package com.android.cast.dlna.core.diagnostics

import android.content.Context
import cast.diagnostics.CastDiagnosticReport
import cast.diagnostics.CastDiagnosticReportOptions
import com.android.cast.dlna.core.diagnostics.CastDiagnostics.DiagnosticSnapshot
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Serializes a sanitized diagnostics snapshot into a private ZIP bundle.
 */
internal object CastDiagnosticBundleExporter {

    /**
     * Builds a ZIP report under the app cache directory with one JSON manifest, four JSON-lines
     * files and a README, then returns a CastDiagnosticReport describing it. It throws
     * IllegalStateException when the directory cannot be created, the archive exceeds
     * maxReportBytes, or the final rename fails.
     */
    fun export(
        context: Context,
        options: CastDiagnosticReportOptions,
        snapshot: DiagnosticSnapshot,
        maxReportBytes: Long,
        reportTtlMs: Long,
    ): CastDiagnosticReport {
        val now = System.currentTimeMillis()
        // Keeps the first 12 characters of the standard UUID text, which are 8 hex digits, a dash
        // and 3 more hex digits, giving ids such as cast-report-1b4e28ba-2fa.
        val reportId =
            "cast-report-${UUID.randomUUID().toString().substring(0, 12)}"
        val baseDirectory =
            File(context.cacheDir, "cast-diagnostics/exports").apply {
                // Creating the directory sits outside the try block, so a failure here has no
                // files to clean up.
                if (!exists() && !mkdirs()) {
                    throw IllegalStateException("report_directory_unavailable")
                }
            }
        val file = File(baseDirectory, "$reportId.zip")
        // All bytes go to the .tmp file first, so a .zip with this id appears only after the
        // archive is complete.
        val temporary = File(baseDirectory, "$reportId.tmp")
        try {
            // The use block closes the ZIP stream, which writes the central directory, before the
            // size check runs, so the length checked below is that of the finished archive.
            ZipOutputStream(BufferedOutputStream(FileOutputStream(temporary))).use { zip ->
                fun entry(name: String, contents: String) {
                    // Each entry's string is fully encoded to a UTF-8 byte array in memory before
                    // it is written, so an entry's size is bounded only by the snapshot it comes
                    // from.
                    zip.putNextEntry(ZipEntry(name))
                    zip.write(contents.toByteArray(Charsets.UTF_8))
                    zip.closeEntry()
                }

                entry(
                    "manifest.json",
                    manifestJson(
                        reportId = reportId,
                        now = now,
                        options = options,
                        snapshot = snapshot,
                    ),
                )
                // Each list is written as JSON lines, and an empty list still produces the entry,
                // with zero bytes.
                entry(
                    "attempts.jsonl",
                    jsonLines(snapshot.attempts) {
                        attemptSummaryJson(it)
                    },
                )
                entry(
                    "timeline-events.jsonl",
                    jsonLines(snapshot.timelineEvents) {
                        eventJson(it)
                    },
                )
                entry(
                    "critical-events.jsonl",
                    jsonLines(snapshot.criticalEvents) {
                        eventJson(it)
                    },
                )
                entry(
                    "environments.jsonl",
                    jsonLines(snapshot.environments) {
                        environmentSnapshotJson(it)
                    },
                )
                entry(
                    "README.txt",
                    "Sanitized cast diagnostics. Raw XML, URLs, SSID/BSSID, IP/MAC, friendly names, UDNs, media metadata, and full stack traces are excluded.\n",
                )
            }
            // The limit applies to the compressed file on disk. For example, a limit of 1000000
            // with a temp file of 1200000 bytes fails with report_too_large, and the catch block
            // deletes the temp file.
            check(temporary.length() <= maxReportBytes) { "report_too_large" }
            // renameTo returns false rather than throwing, so check turns that result into an
            // IllegalStateException that the catch block handles.
            check(temporary.renameTo(file)) { "report_finalize_failed" }
            // sizeBytes is read from the renamed file. expiresAtMs is simply now plus the TTL,
            // e.g. 1000 plus 3600000 gives 3601000. eventCount comes from allEvents, not from the
            // sum of the two event files.
            return CastDiagnosticReport(
                reportId = reportId,
                file = file,
                createdAtMs = now,
                expiresAtMs = now + reportTtlMs,
                sizeBytes = file.length(),
                attemptCount = snapshot.attempts.size,
                eventCount = snapshot.allEvents.size,
            )
        } catch (throwable: Exception) {
            // Both names are deleted, so a failure at any step inside the try, including one after
            // the rename, leaves no report file behind. Errors that are not Exceptions skip this
            // cleanup.
            temporary.delete()
            file.delete()
            throw throwable
        }
    }

    private fun manifestJson(
        reportId: String,
        now: Long,
        options: CastDiagnosticReportOptions,
        snapshot: DiagnosticSnapshot,
    ): String {
        // Keyed by aggregate code, so if two aggregates share a code, the later one replaces the
        // earlier one.
        val aggregateAttributes =
            snapshot.aggregates.associate { aggregate ->
                aggregate.code to
                    mapOf(
                        "count" to aggregate.count,
                        "firstTimestampMs" to aggregate.firstTimestampMs,
                        "lastTimestampMs" to aggregate.lastTimestampMs,
                        "attributes" to aggregate.attributes,
                    )
            }
        val selectionStats = snapshot.selectionStats
        // mapOf keeps insertion order, so the manifest keys appear in this order. The feedback id
        // is hashed only when it is non-blank, and is null otherwise. lookbackMinutes is clamped
        // to 1..1440, so 0 becomes 1 and 5000 becomes 1440.
        return jsonObject(
            mapOf(
                "schemaVersion" to 3,
                "reportId" to reportId,
                "createdAtMs" to now,
                "feedbackIdHash" to
                    options.feedbackId
                        ?.takeIf { !it.isNullOrBlank() }
                        ?.let(CastDiagnostics::hashSensitiveValue),
                "lookbackMinutes" to options.lookbackMinutes.coerceIn(1, 24 * 60),
                "attemptCount" to snapshot.attempts.size,
                "eventCount" to snapshot.allEvents.size,
                "timelineEventCount" to snapshot.timelineEvents.size,
                "criticalEventCount" to snapshot.criticalEvents.size,
                "environmentCount" to snapshot.environments.size,
                "selectionStrategy" to "failure_centered",
                "availableAttemptCount" to selectionStats.availableAttemptCount,
                "availableEventCount" to selectionStats.availableEventCount,
                "availableTimelineEventCount" to selectionStats.availableTimelineEventCount,
                "availableCriticalEventCount" to selectionStats.availableCriticalEventCount,
                "attemptsTruncated" to selectionStats.attemptsTruncated,
                "attemptsDiscardedCount" to selectionStats.attemptsDiscardedCount,
                "eventsTruncated" to selectionStats.eventsTruncated,
                "timelineEventsDiscardedCount" to selectionStats.timelineEventsDiscardedCount,
                "criticalEventsDiscardedCount" to selectionStats.criticalEventsDiscardedCount,
                "discardedEventCounts" to selectionStats.discardedEventCounts,
                "aggregateEvents" to aggregateAttributes,
                "oldestAvailableTimestampMs" to selectionStats.oldestAvailableTimestampMs,
                "newestAvailableTimestampMs" to selectionStats.newestAvailableTimestampMs,
            )
        ) + "\n"
    }

    // Each item becomes one line, every line ending with a newline.
    private fun <T> jsonLines(items: Iterable<T>, transform: (T) -> CharSequence): String =
        buildString {
            // No separator is added between items beyond the newline, so each line is one
            // standalone JSON object.
            for (item in items) {
                append(transform(item))
                append('\n')
            }
        }

    /**
     * Enum values are written as lowercased names, and a missing failureStage becomes JSON null.
     * The counters and attributes maps go through the map branch of toJsonValue.
     */
    private fun attemptSummaryJson(summary: CastAttemptSummary): String =
        jsonObject(
            mapOf(
                "schemaVersion" to summary.schemaVersion,
                "attemptId" to summary.attemptId,
                "attemptType" to summary.attemptType.name.lowercase(),
                "startedAtMs" to summary.startedAtMs,
                "endedAtMs" to summary.endedAtMs,
                "durationMs" to summary.durationMs,
                "result" to summary.result.name.lowercase(),
                "terminalState" to summary.terminalState,
                "highestStage" to summary.highestStage.name.lowercase(),
                "failureStage" to summary.failureStage?.name?.lowercase(),
                "canonicalErrorCode" to summary.canonicalErrorCode,
                "sourceEventCode" to summary.sourceEventCode,
                "environmentSnapshotId" to summary.environmentSnapshotId,
                "counters" to summary.counters,
                "attributes" to summary.attributes,
            )
        )

    /**
     * The schema version is fixed at 3 here, while attempt and event rows carry the version stored
     * on each item.
     */
    private fun environmentSnapshotJson(snapshot: CastEnvironmentSnapshot): String =
        jsonObject(
            mapOf(
                "schemaVersion" to 3,
                "id" to snapshot.id,
                "timestampMs" to snapshot.timestampMs,
                "androidApiLevel" to snapshot.androidApiLevel,
                "networkTransport" to snapshot.networkTransport,
                "networkValidated" to snapshot.networkValidated,
                "networkMetered" to snapshot.networkMetered,
                "vpnActive" to snapshot.vpnActive,
                "wifiEnabled" to snapshot.wifiEnabled,
                "localNetworkAvailable" to snapshot.localNetworkAvailable,
                "routerEnabled" to snapshot.routerEnabled,
                "multicastLockHeld" to snapshot.multicastLockHeld,
                "datagramPaused" to snapshot.datagramPaused,
                "serviceReady" to snapshot.serviceReady,
                "controlPointReady" to snapshot.controlPointReady,
                "registryDeviceCount" to snapshot.registryDeviceCount,
            )
        )

    /**
     * Used for both timeline and critical events, so both files share one row layout.
     */
    private fun eventJson(event: CastDiagnosticEvent): String =
        jsonObject(
            mapOf(
                "schemaVersion" to event.schemaVersion,
                "timestampMs" to event.timestampMs,
                "attemptId" to event.attemptId,
                "attemptType" to event.attemptType?.name?.lowercase(),
                "stage" to event.stage?.name?.lowercase(),
                "code" to event.code,
                "canonicalErrorCode" to event.canonicalErrorCode,
                "environmentSnapshotId" to event.environmentSnapshotId,
                "attributes" to event.attributes,
            )
        )

    /**
     * Produces compact JSON with no whitespace. Keys are escaped like string values, and an empty
     * map yields {}.
     */
    private fun jsonObject(values: Map<String, Any?>): String =
        values.entries.joinToString(prefix = "{", postfix = "}", separator = ",") {
            "${escapeJsonString(it.key)}:${toJsonValue(it.value)}"
        }

    /**
     * Maps nest recursively with their keys converted through toString(). Numbers and booleans are
     * written bare. Anything else, including lists and enums, becomes its toString() text in
     * quotes.
     */
    private fun toJsonValue(value: Any?): String =
        when (value) {
            null -> "null"
            is String -> escapeJsonString(value)
            is Number, is Boolean -> value.toString()
            is Map<*, *> ->
                jsonObject(
                    value.entries.associate { entry ->
                        entry.key.toString() to entry.value
                    }
                )
            else -> escapeJsonString(value.toString())
        }

    /**
     * The initial capacity covers the two quote marks. Escapes can make the output longer, and the
     * builder then grows.
     */
    private fun escapeJsonString(value: String): String = buildString(value.length + 2) {
        append('"')
        // Characters at or above 0x20, including non-ASCII ones, are copied unchanged and rely on
        // the UTF-8 encoding applied when the entry is written.
        value.forEach { character ->
            when (character) {
                '"' -> append("\\\"")
                '\\' -> append("\\\\")
                '\b' -> append("\\b")
                '\u000C' -> append("\\f")
                '\n' -> append("\\n")
                '\r' -> append("\\r")
                '\t' -> append("\\t")
                else ->
                    if (character.code < 0x20) {
                        append("\\u")
                        append(character.code.toString(16).padStart(4, '0'))
                    } else {
                        append(character)
                    }
            }
        }
        append('"')
    }
}
