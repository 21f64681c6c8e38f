/*
 * Sets up app-wide appearance once: it loads the skin through SkinManager, then registers drawable
 * IDs and named color attributes with NightModeUtils so they follow the night-mode switch. The
 * entry point is Companion.initialize, which the static initialized flag turns into a one-shot
 * call. registerDrawables and registerColors are public and can also be called on their own.
 * applyHongKongNightMode is separate and is not reached from initialize.
 */
package app.common;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.model.AppInfoModel;

import kotlin.collections.CollectionsKt;

import nightmode.NightModeUtils;

import skin.view.SkinManager;

import org.jetbrains.annotations.NotNull;

import telledex.DotsColorAttr;
import telledex.FrameColorAttr;
import telledex.MySlidingTabAttr;
import telledex.PtrHeaderAttr;
import telledex.SlidingTabAttr;
import telledex.TabLayoutAttr;

/**
 * 应用级初始化（皮肤加载、Drawable/Color 注册）
 */
public final class AppInitializer {


    /**
     * Static, so it is shared by every caller. It is set before the skin load and registrations
     * run, so a call that throws partway still leaves it true, and later calls return at once.
     */
    public static boolean initialized = false;

    public static final boolean enabled = true;

    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Holds the initializer methods, which are reached as
     * AppInitializer.Companion.initialize(context).
     */
    public static final class Companion {

        /**
         * 初始化应用级资源（只执行一次）
         */
        public final void initialize(@NotNull Context context) {
            // 防止重复初始化
            if (initialized) return;
            // Set before the work starts, so a nested or repeated call made during loading returns
            // immediately.
            initialized = true;

            // 加载皮肤
            SkinManager.getInstance().loadSkin(context, true);

            // 注册需要换肤的资源 ID
            registerDrawables();
            registerColors();
        }

        public final void registerDrawables() {
            // The IDs come from three different R classes, and each ID must be taken from the R
            // class that declares that drawable.
            NightModeUtils.registerDrawable(R.drawable.default_img_16_9);
            NightModeUtils.registerDrawable(R.drawable.default_image);
            NightModeUtils.registerDrawable(com.veldato.maiduidui.common.R.drawable.ic_default_logo);
            NightModeUtils.registerDrawable(com.veldato.maiduidui.common.R.drawable.default_image_v4);
            NightModeUtils.registerDrawable(R.drawable.ic_down_num_choice_arrow);
            NightModeUtils.registerDrawable(R.drawable.default_black);

            NightModeUtils.registerDrawable(com.veldato.maiduidui.videoplayer.R.drawable.ic_video_play);
            NightModeUtils.registerDrawable(com.veldato.maiduidui.videoplayer.R.drawable.ic_video_pause);
            NightModeUtils.registerDrawable(com.veldato.maiduidui.videoplayer.R.drawable.icon_index_play);
        }

        public final void registerColors() {
            // Each call pairs one attribute name with the attr class that applies it; a name is
            // recognized only for the class it was registered with.
            NightModeUtils.registerColor("tabIndicatorColor", TabLayoutAttr.class);
            NightModeUtils.registerColor("tabSelectedTextColor", TabLayoutAttr.class);

            NightModeUtils.registerColor("fColor", FrameColorAttr.class);

            NightModeUtils.registerColor("ptrHeaderBackground", PtrHeaderAttr.class);

            // The same three names are registered separately for SlidingTabAttr and
            // MySlidingTabAttr, because registration is per class.
            NightModeUtils.registerColors(
                    CollectionsKt.arrayListOf(new String[]{"tl_textSelectColor", "tl_textUnselectColor", "tl_divider_color"}),
                    SlidingTabAttr.class);
            NightModeUtils.registerColors(
                    CollectionsKt.arrayListOf(new String[]{"tl_textSelectColor", "tl_textUnselectColor", "tl_divider_color"}),
                    MySlidingTabAttr.class);

            NightModeUtils.registerColors(
                    CollectionsKt.arrayListOf(new String[]{"dotsColor", "dotsColorSelected"}),
                    DotsColorAttr.class);
        }

        /**
         * 香港地区强制夜间模式
         */
        public final void applyHongKongNightMode(@NotNull MddApplication app) {
            if (AppInfoModel.isHKArea(app)) {
                // Both calls are needed so that AppCompat's default mode and the mode stored by
                // NightModeUtils agree; other areas keep whatever mode is already set.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                NightModeUtils.setNightMode(app, AppCompatDelegate.MODE_NIGHT_YES);
            }
        }
    }


}
