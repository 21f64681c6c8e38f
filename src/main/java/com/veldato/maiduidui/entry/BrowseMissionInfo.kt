/*
 * Holds a browse mission's ids, type and duration as a serializable value, plus progress flags
 * kept only in memory.
 */
package com.veldato.maiduidui.entry

import app.config13.TaskReporter
import java.io.Serializable
import kotlin.jvm.Transient

/**
 * JvmOverloads lets Java callers omit trailing defaulted arguments.
 */
data class BrowseMissionInfo @JvmOverloads constructor(
    val missionUuid: Long,
    val browseMissionType: BrowseMissionType,
    val tabUuid: String? = null,
    val totalSeconds: Int = 0,
    // Only duration missions get a session id by default
    val sessionId: String? = if (browseMissionType == BrowseMissionType.DURATION) {
        TaskReporter.getInstance().generateId()
    } else {
        null
    }
) : Serializable {
    // Serialization skips transient flags, so a deserialized copy has all three false.
    @Transient
    var taskCompleted: Boolean = false

    @Transient
    var taskFinished: Boolean = false

    @Transient
    var taskStarted: Boolean = false
}
