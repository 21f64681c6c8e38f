/*
 * Overlay block colors under uuid 105, given as hex strings rather than resource ids.
 */
package skin

class OverlaySkin : SkinBlock(105) {
    var colors = arrayOf("#00A9FF")
    var maskColor = "#22000000"
}
