/*
 * Snapshot of the metadata sent with setURI and which attempt it belongs to.
 */
package app.dlna.control

import com.android.cast.dlna.dmc.control.MetadataProfile

/**
 * setURI 发送时使用的 metadata 内容及其尝试序号快照。
 */
internal data class MetadataAttempt(
    val profile: MetadataProfile,
    val metadata: String,
    val attemptIndex: Int,
    val totalAttempts: Int
) {
    /**
     * Index 0 is the first attempt, so any higher index counts as a retry.
     */
    val isRetry: Boolean get() = attemptIndex > 0
}
