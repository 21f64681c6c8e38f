/*
 * Default title, subtitle and description colors for a card block, uuid 108.
 */
package skin

import com.veldato.maiduidui.R

class CardSkin : SkinBlock(108) {
    var titleColor = R.color.def_t1_text_color
    var subtitleColor = R.color.def_t1_text_color
    var descColor = R.color.def_t3_text_color
}
