/*
 * Text color resource for a label block, uuid 116.
 */
package skin

import com.veldato.maiduidui.R

class LabelSkin : SkinBlock(116) {
    var textColor = R.color.def_t1_text_color
}
