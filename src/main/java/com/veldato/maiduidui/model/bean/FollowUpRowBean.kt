/*
 * Wraps a list of mission beans as one row, keeping their order.
 */
package com.veldato.maiduidui.model.bean

data class FollowUpRowBean(
    val item:List<FollowUpMissionBean>,
)
