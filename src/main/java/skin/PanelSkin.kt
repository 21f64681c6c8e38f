/*
 * Panel block colors under uuid 101, kept as hex strings. The background's Gson key is spelled
 * "backgroudColor".
 */
package skin

import com.google.gson.annotations.SerializedName

class PanelSkin : SkinBlock(101) {
    @SerializedName("backgroudColor")
    var backgroundColor = "#FFFFFF"

    @SerializedName("normalTextColor")
    var normalTextColor = "#4A4A4A"

    @SerializedName("selectTextColor")
    var selectTextColor = "#4A4A4A"
}
