/*
 * Title and description colors for a subtitle block, uuid 102.
 */
package skin

import com.veldato.maiduidui.R

class SubtitleSkin : SkinBlock(102) {
    var titleColor = R.color.def_t1_text_color
    var descColor = R.color.def_t3_text_color
}
