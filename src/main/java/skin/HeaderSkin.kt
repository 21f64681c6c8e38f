/*
 * Header block colors under uuid 113.
 */
package skin

import com.google.gson.annotations.SerializedName
import com.veldato.maiduidui.R

class HeaderSkin : SkinBlock(113) {
    /**
     * The Gson key is spelled "backgroudColor", so JSON must use that spelling. The text color
     * below is a hex string, not a resource id.
     */
    @SerializedName("backgroudColor")
    var backgroundColor = R.color.def_page_bg

    @SerializedName("textColor")
    var textColor = "#C5CAD2"
}
