/*
 * Toolbar text and background colors as hex strings, block uuid 104.
 */
package skin

class ToolbarSkin : SkinBlock(104) {
    var textColor = "#FFFFFFFF"
    var backgroundColor = "#99FFFFFF"
}
