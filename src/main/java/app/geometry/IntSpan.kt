/*
 * Holds an integer span given as a start location and a length.
 */
package app.geometry

class IntSpan(
    val location: Int,
    val length: Int
)
