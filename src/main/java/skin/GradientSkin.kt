/*
 * Gradient block colors under uuid 107, with Gson keys that match the property names.
 */
package skin

import com.google.gson.annotations.SerializedName
import com.veldato.maiduidui.R

class GradientSkin : SkinBlock(107) {
    /**
     * Two color resource ids, with the start color first and the end color second.
     */
    @SerializedName("bottomBackgroundColors")
    var bottomBackgroundColors = arrayOf(
        R.color.def_p1_g7_start,
        R.color.def_p1_g7_end
    )

    @SerializedName("titleColor")
    var titleColor = R.color.def_t1_text_color

    @SerializedName("subTitleColor")
    var subTitleColor = R.color.def_t3_text_color

    @SerializedName("descColor")
    var descColor = R.color.def_t3_text_color
}
