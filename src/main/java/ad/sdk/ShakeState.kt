/*
 * Holds one snapshot of previous and current x, y, z values, a time, a speed and angle figures.
 * Only maxLeftAngle and maxRightAngle are var, and toString prints all eleven fields.
 */
package ad.sdk

class ShakeState(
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
    override fun toString(): String {
        return "lastX: $lastX, lastY: $lastY, lastZ: $lastZ, x: $x, y: $y, z: $z, time: $time, maxSpeed: $maxSpeed, startAngle: $startAngle, maxLeftAngle: $maxLeftAngle, maxRightAngle: $maxRightAngle"
    }
}
