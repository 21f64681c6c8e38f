/*
 * A header for the mine tab that inflates its title layout in each constructor, then styles a
 * background image and a name label. Login and VIP state from UserSession decide the styling.
 * updateBackgroundByVipState picks one of three bundled drawables. applyMineConfig loads a theme
 * background file and a gradient colour, falling back to the optional mineTextRender. setInfo and
 * showLoginPrompt set the label text. Every text-styling call is skipped when mineTextRender is
 * null.
 */
package com.veldato.maiduidui.view.mineTab

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.veldato.maiduidui.R
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.model.ThemeConfigModel
import com.veldato.maiduidui.model.User
import com.veldato.maiduidui.util.UserSession

import render.VodStrategy

import java.io.File

import app.util5.DisplayUtils
import app.util5.SvgaImageCache
import app.util5.ViewStyleUtils

class MineTopTabLayout : FrameLayout {

    /**
     * When this is null, the label keeps the text style from the inflated layout.
     */
    var mineTextRender: VodStrategy? = null
    /**
     * The lazy lookup works because initView has already inflated the layout in the constructor
     * before any member touches these views.
     */
    private val imgTitleTopBg: ImageView by lazy {
        findViewById<ImageView>(R.id.img_title_top_bg)
    }
    private val tvTitleBarName: TextView by lazy {
        findViewById(R.id.tv_title_bar_name)
    }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    fun setTopBarHeight(height: Int) {
        val layoutParams = imgTitleTopBg.layoutParams
        layoutParams.height = height
        imgTitleTopBg.layoutParams = layoutParams
    }

    /**
     * Year card is checked before vod VIP, so a user with both gets the year-card background. Both
     * VIP branches use gradient text. A non-VIP user gets plain text when logged in and fallback
     * text when logged out.
     */
    fun updateBackgroundByVipState() {
        if (UserSession.isLoggedIn() && UserSession.isYearCardVip()) {
            mineTextRender?.renderGradientText(tvTitleBarName)

            SvgaImageCache.getInstance().loadResourceImage(context, imgTitleTopBg, R.drawable.tab_mine_vip_year_card_bg, true)
        } else if (UserSession.isLoggedIn() && UserSession.isVodVip()) {
            mineTextRender?.renderGradientText(tvTitleBarName)
            SvgaImageCache.getInstance().loadResourceImage(context, imgTitleTopBg, R.drawable.tab_mine_vip_bg, true)
        } else {
            if (UserSession.isLoggedIn()) {
                mineTextRender?.renderText(tvTitleBarName)
            } else {
                mineTextRender?.renderFallbackText(tvTitleBarName)
            }
            SvgaImageCache.getInstance().loadResourceImage(context, imgTitleTopBg, R.drawable.tab_mine_not_vip_bg, true)
        }
    }

    /**
     * backgroundImage is treated as a path to a local file.
     */
    fun applyMineConfig(mineConfig: ThemeConfigModel.MineConfig) {
        val backgroundImage = mineConfig.backgroundImage
        val imageLoaderOption = ImageLoaderOption.Companion.asBitmap()
            .downloadOnly()
            .animate()

        ImageLoaderHelper.getInstance()
            .loadFileToView(context, imgTitleTopBg, File(backgroundImage), imageLoaderOption)

        // The fallback is used only when the gradient strings were not applied. It has no separate
        // year-card branch, so a year-card user gets gradient text only when isVodVip is also
        // true.
        val applied = ViewStyleUtils.setTextGradientFromStrings(tvTitleBarName, mineConfig.nicknameTextColor)
        if (!applied) {
            if (UserSession.isLoggedIn() && UserSession.isVodVip()) {
                mineTextRender?.renderGradientText(tvTitleBarName)
            } else if (UserSession.isLoggedIn()) {
                mineTextRender?.renderText(tvTitleBarName)
            } else {
                mineTextRender?.renderFallbackText(tvTitleBarName)
            }
        }
    }

    fun adjustTopBarPadding() {
        val statusBarHeight = DisplayUtils.getStatusBarHeight(context)
        // For example, a 72px status bar plus 44dp at 3x density (132px) gives a header height of
        // 204px.
        val navBarTotalHeight = statusBarHeight + DisplayUtils.dpToPxCompat(context, 44f)
        ViewStyleUtils.setViewHeight(this, navBarTotalHeight)
    }

    fun showLoginPrompt() {
        tvTitleBarName.setText(R.string.mine_login_or_register)
        // Fallback styling is applied whatever the session state is.
        mineTextRender?.renderFallbackText(tvTitleBarName)
    }

    fun setInfo(info: User) {
        imgTitleTopBg.visibility = View.VISIBLE
        // nickName is shown when present, and realName when nickName is null or empty. The
        // background is made visible either way.
        if (TextUtils.isEmpty(info.nickName)) {
            tvTitleBarName.text = info.realName
        } else {
            tvTitleBarName.text = info.nickName

        }
    }

    fun initView(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_mine_tab_top_title, this)
    }

    fun setClickCb(listener: View.OnClickListener) {
        tvTitleBarName.setOnClickListener(listener)
    }

}
