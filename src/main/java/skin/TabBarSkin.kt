/*
 * Tab bar colors under uuid 109, with separate selected variants for the title, description and
 * subtitle, plus a background color.
 */
package skin

import com.veldato.maiduidui.R

class TabBarSkin : SkinBlock(109) {
    var titleColor = R.color.def_t1_text_color
    var descColor = R.color.def_t3_text_color
    var subtitleColor = R.color.def_t3_text_color
    var backgroundColor = R.color.def_p1_n5

    var selectedTitleColor = R.color.def_t1_text_color
    var selectedDescColor = R.color.def_t3_text_color
    var selectedSubtitleColor = R.color.def_t3_text_color
}
