/*
 * Serializable holder of a price string and a Long end time.
 */
package com.veldato.maiduidui.dialog

import java.io.Serializable

data class VipPayRedPacketModel(
    var mPrice: String, var endTime: Long
) : Serializable
