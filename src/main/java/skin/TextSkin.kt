/*
 * A single text color resource for a text block, uuid 106.
 */
package skin

import com.veldato.maiduidui.R

class TextSkin : SkinBlock(106) {
    var textColor = R.color.def_t2_text_color
}
