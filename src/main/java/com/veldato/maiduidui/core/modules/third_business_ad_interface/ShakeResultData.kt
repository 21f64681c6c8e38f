/*
 * Holds one shake reading as eleven values: previous and current axis values, a time, a peak speed
 * and three angles, of which only the two maximum angles can change after construction.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface

class ShakeResultData(
    val lastX: Float,
    val lastY: Float,
    val lastZ: Float,
    val x: Float,
    val y: Float,
    val z: Float,
    val time: Long,
    val maxSpeed: Long,
    val startAngle: Int,
    var maxLeftAngle: Int,
    var maxRightAngle: Int
) {

    /**
     * Lists every field in declaration order as comma-separated name-value pairs.
     */
    override fun toString(): String {
        return "lastX: $lastX, lastY: $lastY, lastZ: $lastZ, x: $x, y: $y, z: $z, time: $time, maxSpeed: $maxSpeed, startAngle: $startAngle, maxLeftAngle: $maxLeftAngle, maxRightAngle: $maxRightAngle"
    }
}
