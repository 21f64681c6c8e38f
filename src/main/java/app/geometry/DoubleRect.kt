/*
 * Holds a rectangle as a double-precision origin plus width and height.
 */
package app.geometry

class DoubleRect(
    val x: Double,
    val y: Double,
    val width: Double,
    val height: Double
)
