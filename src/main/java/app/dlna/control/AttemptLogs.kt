/*
 * Builds flat string maps describing a playback or metadata attempt for log output; probeInfo
 * layers probe results over attemptInfo's fields.
 */
package app.dlna.control

import com.android.cast.dlna.core.Logger
import java.util.Formatter
import java.util.Locale

private val logger = Logger.c("ActionCallback")

/**
 * attemptIndex is zero-based and shown one-based: the first of three attempts logs attemptIndex 1,
 * totalAttempts 3.
 */
internal fun attemptInfo(attempt: PlayAttemptPlan): Map<String, String> = mapOf(
    "playStrategy" to attempt.strategyId,
    "attemptIndex" to (attempt.attemptIndex + 1).toString(),
    "totalAttempts" to attempt.totalAttempts.toString(),
    "isFallback" to attempt.isFallbackAttempt.toString(),
    "transportInfoProbe" to attempt.performTransportInfoProbe.toString()
)

internal fun probeInfo(
    attempt: PlayAttemptPlan,
    probeResult: String,
    transportState: String? = null
): Map<String, String> {
    val base = attemptInfo(attempt) + mapOf("probeResult" to probeResult)
    // transportState is added only when known; in a map +, the right-hand map wins on duplicate
    // keys.
    return transportState?.let { base + mapOf("transportState" to it) } ?: base
}

/**
 * isRetry is written under the same isFallback key that attemptInfo uses.
 */
internal fun metadataAttemptInfo(attempt: MetadataAttempt): Map<String, String> = mapOf(
    "metadataProfile" to attempt.profile.name,
    "metadataProtocolInfo" to attempt.profile.protocolInfo,
    "attemptIndex" to (attempt.attemptIndex + 1).toString(),
    "totalAttempts" to attempt.totalAttempts.toString(),
    "isFallback" to attempt.isRetry.toString()
)

/**
 * 将毫秒数格式化为 HH:mm:ss。
 */
private fun formatTimestamp(timeMs: Long): String {
    val formatter = Formatter(StringBuilder(), Locale.US)
    // Integer division drops leftover milliseconds: 3,723,500 ms gives 3723 s, shown as 01:02:03.
    val totalSeconds = timeMs / 1000
    val seconds = totalSeconds % 60
    val minutes = totalSeconds / 60 % 60
    val hours = totalSeconds / 3600
    return formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString()
}
