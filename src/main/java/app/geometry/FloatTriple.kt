/*
 * Holds a float x/y position together with one float value for it.
 */
package app.geometry

class FloatTriple(
    val x: Float,
    val y: Float,
    val value: Float
)
