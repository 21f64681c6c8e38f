/*
 * Runs one-time startup setup for skins and night mode. init loads the skin through SkinManager,
 * can register a fixed set of drawables with NightModeUtils, and then registers color attribute
 * names against their handler classes. State lives in the companion, and isInitialized makes
 * repeat init calls return at once. applyHkRegion is separate and forces night mode only for the
 * HK area.
 */
package app.common

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.model.AppInfoModel
import skin.view.SkinManager
import nightmode.NightModeUtils
import telledex.DotsColorAttr
import telledex.FrameColorAttr
import telledex.PtrHeaderAttr
import telledex.SlidingTabAttr
import telledex.TabLayoutAttr
import telledex.MySlidingTabAttr

/**
 * 应用启动辅助类
 *
 * 负责应用启动时的初始化任务
 *
 */
class AppStartupHelper {
    companion object {
        /**
         * 是否启用图片预加载
         */
        private const val PRELOAD_ENABLED = true

        /**
         * 是否已完成初始化
         */
        private var isInitialized: Boolean = false


        /**
         * 初始化ResourceManager
         *
         * @param context 应用上下文
         */
        fun init(context: Context) {
            if (isInitialized) {
                return  // 已初始化，跳过
            }
            // The flag is set before any work runs, so if loadSkin or a registration throws, later
            // init calls still return early and nothing is retried.
            isInitialized = true

            // 初始化ResourceManager
            SkinManager.getInstance().loadSkin(context, PRELOAD_ENABLED)

            // 预加载默认资源
            if (PRELOAD_ENABLED) {
                preloadDefaultImages()
            }

            // 注册颜色需要管理的属性
            registerSkinColors()
        }

        /**
         * 预加载默认图片资源
         *
         * 包含所有default_开头的默认资源和常用UI元素
         */
        private fun preloadDefaultImages() {
            // Each call registers one drawable id with NightModeUtils; the ids come from three
            // different R classes, so a new entry must use the R class that defines it.
            NightModeUtils.registerDrawable(R.drawable.default_img_16_9) // 默认封面图（16:9）
            NightModeUtils.registerDrawable(R.drawable.default_image) // 默认封面图
            NightModeUtils.registerDrawable(com.veldato.maiduidui.common.R.drawable.ic_default_logo) // 默认Logo
            NightModeUtils.registerDrawable(com.veldato.maiduidui.common.R.drawable.default_image_v4) // 默认封面图
            NightModeUtils.registerDrawable(R.drawable.ic_down_num_choice_arrow) // 箭头

            //常规图片
            NightModeUtils.registerDrawable(R.drawable.default_black) // 纯黑背景图

            //播放器常用图片
            NightModeUtils.registerDrawable(com.veldato.maiduidui.videoplayer.R.drawable.ic_video_play) // 播放图标
            NightModeUtils.registerDrawable(com.veldato.maiduidui.videoplayer.R.drawable.ic_video_pause) // 暂停图标
            NightModeUtils.registerDrawable(com.veldato.maiduidui.videoplayer.R.drawable.icon_index_play) // 播放图标
        }

        /**
         * 注册颜色需要管理的属性
         *
         */
        private fun registerSkinColors() {
            NightModeUtils.registerColor("tabIndicatorColor", TabLayoutAttr::class.java)
            NightModeUtils.registerColor("tabSelectedTextColor", TabLayoutAttr::class.java)
            NightModeUtils.registerColor("fColor", FrameColorAttr::class.java)
            NightModeUtils.registerColor("ptrHeaderBackground", PtrHeaderAttr::class.java)
            val sltabColors: MutableList<String?> = mutableListOf(
                "tl_textSelectColor",
                "tl_textUnselectColor",
                "tl_divider_color"
            )
            // The same three tl_ names are registered for SlidingTabAttr and again for
            // MySlidingTabAttr, so each class receives them separately.
            NightModeUtils.registerColors(sltabColors, SlidingTabAttr::class.java)
            val tabLayoutColors: MutableList<String?> = mutableListOf(
                "tl_textSelectColor",
                "tl_textUnselectColor",
                "tl_divider_color"
            )
            NightModeUtils.registerColors(tabLayoutColors, MySlidingTabAttr::class.java)
            val bgColors: MutableList<String?> = mutableListOf(
                "dotsColor",
                "dotsColorSelected",
            )
            NightModeUtils.registerColors(bgColors, DotsColorAttr::class.java)
        }

        /**
         * This only turns night mode on; outside the HK area nothing is changed, so any earlier
         * mode is left as it was.
         */
        fun applyHkRegion(application: MddApplication) {
            val isHKArea = AppInfoModel.isHKArea(application)
            if (isHKArea) {
                // The AppCompat default and NightModeUtils are both set so the two stay in
                // agreement.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                NightModeUtils.setNightMode(application, AppCompatDelegate.MODE_NIGHT_YES)
            }
        }
    }
}
