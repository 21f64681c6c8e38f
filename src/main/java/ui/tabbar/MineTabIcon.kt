/*
 * Toggles the profile tab between two fixed drawable resources, showing exactly one of the two
 * views at a time.
 */
package ui.tabbar

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.opensource.svgaplayer.SVGAImageView
import com.veldato.maiduidui.R

/**
 * describe:个人信息tab的动态图标控制
 */
class MineTabIcon(
    context: Context,
    provider: TabIconController.TabIconProvider,
    ivTabIconSelected: ImageView,
    ivTabIconUnSelected: SVGAImageView
) : TabIconController(context, provider, ivTabIconSelected, ivTabIconUnSelected) {

    /**
     * Each branch sets the image only on the view it makes visible, so the hidden view keeps its
     * previous drawable.
     */
    override fun applyState(checked: Boolean) {
        if (checked) {
            ivTabIconUnSelected.visibility = View.GONE
            ivTabIconSelected.visibility = View.VISIBLE
            ivTabIconSelected.setImageResource(R.drawable.ic_tab_mine_24)
        } else {
            ivTabIconUnSelected.visibility = View.VISIBLE
            ivTabIconSelected.visibility = View.GONE
            ivTabIconUnSelected.setImageResource(R.drawable.ic_tab_mine_0)
        }
    }
}
