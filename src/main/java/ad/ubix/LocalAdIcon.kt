/*
 * Holds a drawable resource id with its width and height in dp.
 */
package ad.ubix

data class LocalAdIcon(
    val resourceId: Int,
    val widthDp: Int,
    val heightDp: Int,
)
