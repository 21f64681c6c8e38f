/*
 * Default color resources for a button block, registered under block uuid 103.
 */
package skin

import com.veldato.maiduidui.R

class ButtonSkin : SkinBlock(103) {
    var titleColor = R.color.def_t1_text_color
    var subtitleColor = R.color.def_t1_text_color
    var descColor = R.color.def_t3_text_color
    var iconColor = R.color.def_c1_n4
}
