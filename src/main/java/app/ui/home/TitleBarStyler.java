/*
 * Styles a page's top bar with three changes. The close button gets a translucent rounded
 * background and is moved below the status bar. The title gets a vertical gradient background
 * whose colors switch to forced light-mode variants. An optional divider gets bottom padding that
 * clears the navigation bar. The two wrapper methods either fix the mode to default or leave out
 * the divider.
 */
package app.ui.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.util.systembar.NavigationBarUtil;

import theme.ColorResolver;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ui.dialog.SystemBarUtils;

/**
 * <p>顶部标题栏样式配置</p>
 */
public final class TitleBarStyler {

    @NotNull
    public final Activity hostActivity;

    public TitleBarStyler(@NotNull Activity hostActivity) {
        this.hostActivity = hostActivity;
    }

    public final void applyTitleBarStyle(@NotNull View vCloseView,
            @NotNull View vTitleBg,
            @Nullable View vDividerHorizontal,
            boolean force) {
        // The close button gets a dark translucent fill, rounded by 14.
        vCloseView.setBackground(DrawableUtils.roundedSolid(hostActivity, Color.parseColor("#66000000"), 14.0f));
        Context context = vCloseView.getContext();
        int statusHeight = SystemBarUtils.getStatusBarHeight(context);
        ViewGroup.LayoutParams vCloseLp = vCloseView.getLayoutParams();
        ViewGroup.MarginLayoutParams closeLp = vCloseLp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) vCloseLp : null;
        if (closeLp != null) {
            // The top margin is the status bar height plus 14dp, e.g. 72 + 42 = 114 px at density
            // 3. It is applied only when the params carry margins.
            closeLp.topMargin = statusHeight + DisplayUtils.dpToPx(hostActivity, 14f);
        }
        // With force set, the forced light-mode start and end colors are used, otherwise the
        // default pair; the gradient runs top to bottom.
        Drawable titleBg = DrawableUtils.orientedGradient(force ? ColorResolver.getColor(hostActivity, R.color.biz_login_page_title_bg_start_color_force_light_mode) : ColorResolver.getColor(hostActivity, R.color.biz_login_page_title_bg_start_color),
                force ? ColorResolver.getColor(hostActivity, R.color.biz_login_page_title_bg_end_color_force_light_mode) : ColorResolver.getColor(hostActivity, R.color.biz_login_page_title_bg_end_color),
                GradientDrawable.Orientation.TOP_BOTTOM);
        vTitleBg.setBackground(titleBg);
        ViewGroup.LayoutParams vTitleBgLp = vTitleBg.getLayoutParams();
        if (vTitleBgLp != null) {
            // 120 / 4 gives a height of 30 rpx.
            vTitleBgLp.height = DisplayUtils.toRpx(hostActivity, 120f / 4.0f);
        }
        if (vDividerHorizontal != null) {
            // The bottom padding is the larger of the cached navigation bar height and 34dp. For
            // example, a cached 0 against 34dp = 102 px at density 3 gives 102. The other three
            // paddings are kept.
            int bottomPaddingPx = kotlin.ranges.RangesKt.coerceAtLeast(NavigationBarUtil.INSTANCE.getCachedNavBarHeight(), DisplayUtils.dpToPx(hostActivity, 34f));
            vDividerHorizontal.setPadding(vDividerHorizontal.getPaddingLeft(),
                    vDividerHorizontal.getPaddingTop(),
                    vDividerHorizontal.getPaddingRight(),
                    bottomPaddingPx);
        }
    }

    public final void applyTitleBarDefault(@NotNull View vCloseView, @NotNull View vTitleBg, @Nullable View vDividerHorizontal) {
        applyTitleBarStyle(vCloseView, vTitleBg, vDividerHorizontal, false);
    }

    public final void applyTitleBarWithMode(@NotNull View vCloseView, @NotNull View vTitleBg, boolean forceLightMode) {
        // No divider is passed, so the padding step is skipped.
        applyTitleBarStyle(vCloseView, vTitleBg, null, forceLightMode);
    }

    public final void release() {
    }

    @NotNull
    public final Activity getHostActivity() {
        return hostActivity;
    }
}
