/*
 * Keeps the "mine" page head gradient view offset against the header background image's height
 * plus the current scroll offset. setScrollOffset stores the offset and applies it at once. A
 * layout listener on the background image reapplies the stored offset when the image's bounds
 * change. The listener is attached in onCreate and removed in onDestroy, so the two must be
 * paired.
 */
package com.veldato.maiduidui.uicase

import android.os.Bundle
import android.view.View
import app.account.LifecycleListener
import com.veldato.maiduidui.R
import com.veldato.maiduidui.fragment.BaseFragmentMine
import com.veldato.maiduidui.view.mineTab.MineUserInfoLayout

class FragmentMineScrollBgUiCase(
    /**
     * 我的页
     */
    private val fragment: BaseFragmentMine,

    /**
     * 父视图
     */
    private val root: View,

    /**
     * 头部背景
     */
    private val userInfoLayout: MineUserInfoLayout?
) : LifecycleListener {
    /**
     * 滚动偏移量
     */
    private var scrollOffset = 0

    /**
     * 顶部背景渐变
     */
    val headBottomBgGradient by lazy {
        root.findViewById<View>(R.id.mine_head_bottom_bg_gradient)
    }

    /**
     * 滚动到指定位置
     */
    fun setScrollOffset(offset: Int) {
        scrollOffset = offset

        // A missing layout or image counts as height 0. For example, a height of 300 and an offset
        // of 50 give a scrollY of -250.
        headBottomBgGradient.scrollY = -(userInfoLayout?.getBgImageView()?.height ?: 0) +
                scrollOffset
    }

    companion object {

        /**
         * 视图大小变化
         */

        private fun onRootLayoutChange(
            ui: FragmentMineScrollBgUiCase,
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {

            // Returns when the bounds are unchanged, so the offset is recomputed only when the
            // image's size or position actually moves.
            if (left == oldLeft && right == oldRight && top == oldTop && bottom == oldBottom) {
                return
            }

            ui.headBottomBgGradient.scrollY = -(ui.userInfoLayout?.getBgImageView()?.height ?: 0) +
                    ui.scrollOffset
        }
    }

    private val layoutChangeListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        onRootLayoutChange(this, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        userInfoLayout?.getBgImageView()?.addOnLayoutChangeListener(layoutChangeListener)
    }

    override fun onDestroy() {
        userInfoLayout?.getBgImageView()?.removeOnLayoutChangeListener(layoutChangeListener)
    }
}
