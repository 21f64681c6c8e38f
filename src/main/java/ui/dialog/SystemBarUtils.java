/*
 * Configures how an Activity's window draws its status and navigation bars, and how views pad or
 * offset themselves against system-bar, navigation-bar and keyboard insets. Style setters write
 * bar colors, then show the bars and set their icon appearance through a
 * WindowInsetsControllerCompat, preferring the one ViewCompat finds and falling back to
 * WindowCompat's. Padding helpers register an insets listener on a view, often
 * android.R.id.content, and then request insets so the listener runs right away and again on each
 * insets change. Instance helpers are reached through INSTANCE, and the mask overloads fill
 * default arguments before forwarding to the full forms.
 */
package ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.util5.Logger2;

import com.veldato.maiduidui.common.R;
import com.veldato.maiduidui.common.util.systembar.NavigationBarUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds no mutable state; every method acts only on the Activity, Window or View passed in.
 */
public final class SystemBarUtils {
    /**
     * Shared instance that the static enableEdgeToEdge uses to reach the instance helpers
     * setTransparentSystemBars and setSystemBarLightIcons.
     */
    @NotNull
    public static final SystemBarUtils INSTANCE = new SystemBarUtils();
    /**
     * Tag for both Log and Logger2 output from this class.
     */
    private static final String TAG = "SystemBarPadding";

    /**
     * 定义获取键盘高度变化接口
     */
    public interface KeyboardHeightListener {
        /**
         * 根据键盘变化消耗对应的高度
         * @return 根据当前键盘消耗高度
         */
        int onKeyBoardChangeConsumeHeight(boolean isShowing, int keyborderHeight);
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(@NotNull Context context) {
        // Looks up the framework dimension by name at runtime; getIdentifier returns 0 when the
        // name is unknown, so the method returns 0 instead of calling getDimensionPixelSize with
        // an invalid id. This is the configured dimension, not the live inset, so it does not drop
        // to 0 while the bar is hidden.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 隐藏底部导航栏
     */
    public static void hideNavigationBars(@NotNull Activity activity) {
        // Takes the controller ViewCompat finds for the decor view and falls back to
        // WindowCompat's controller for the window; the null check below guards both lookups.
        WindowInsetsControllerCompat controller2 = ViewCompat.getWindowInsetsController(activity.getWindow().getDecorView());
        WindowInsetsControllerCompat controller = controller2 != null ? controller2 : WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
        if (controller != null) {
            controller.hide(WindowInsetsCompat.Type.navigationBars());
            // With swipe behavior the user can bring the hidden bars back briefly by swiping from
            // the screen edge, after which they hide again.
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }

    /**
     * 隐藏状态栏
     */
    public static void hideStatusBars(@NotNull Activity activity) {
        WindowInsetsControllerCompat controller2 = ViewCompat.getWindowInsetsController(activity.getWindow().getDecorView());
        WindowInsetsControllerCompat controller = controller2 != null ? controller2 : WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
        if (controller != null) {
            controller.hide(WindowInsetsCompat.Type.statusBars());
            // Same hide-and-swipe setup as hideNavigationBars, applied to the status bar only.
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }

    /**
     * API 直接隐藏底部导航栏
     */
    public static void hideNavigationBarDirect(@NotNull Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // Unlike hideNavigationBars, this goes straight to WindowCompat's controller, with no
        // ViewCompat lookup and no null check.
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(activity.getWindow(), decorView);
        controller.hide(WindowInsetsCompat.Type.navigationBars());
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    /**
     * 重置内容视图的内边距
     */
    public static void resetContentPadding(@NotNull Activity activity) {
        // The content frame is the parent of the layout given to setContentView, so padding here
        // shifts the whole screen's content.
        FrameLayout container = activity.findViewById(android.R.id.content);
        if (container == null) {
            Log.e(TAG, "无法获取内容视图");
        } else {
            // Clears the padding but leaves any insets listener installed by the methods below in
            // place, so a later insets dispatch can set padding again.
            container.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 安装系统栏内边距监听器
     */
    public static void installInsetsPaddingListener(@NotNull Activity activity) {
        // A missing content frame is logged and the method returns before any listener is
        // registered.
        FrameLayout container = activity.findViewById(android.R.id.content);
        if (container == null) {
            Log.e(TAG, "无法获取内容视图");
            return;
        }

        String paddingString = "左: " + container.getPaddingLeft() +
                ", 上: " + container.getPaddingTop() +
                ", 右: " + container.getPaddingRight() +
                ", 下: " + container.getPaddingBottom();
        String str = "原始内边距: " + paddingString;

        // Replaces any insets listener already set on the container, so only the most recent
        // install method's listener stays active for that view.
        ViewCompat.setOnApplyWindowInsetsListener(container, (v, insets) ->
                applySystemBarInsets(v, insets));

        // Asks for a fresh insets dispatch so padding is applied now instead of waiting for the
        // next system-bar change.
        ViewCompat.requestApplyInsets(container);
    }

    /**
     * 应用系统栏左右及底部内边距，顶部内边距置零
     */
    public static WindowInsetsCompat applySystemBarInsets(View view, WindowInsetsCompat insets) {
        // systemBars() combines the status, navigation and caption bar types into one Insets
        // value.
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        String insetsInfo = "系统栏 Insets - 左: " + systemBars.left +
                ", 上: " + systemBars.top +
                ", 右: " + systemBars.right +
                ", 下: " + systemBars.bottom;

        boolean isStatusBar = WindowInsetsCompat.Type.statusBars() != 0;
        boolean isNavigationBar = WindowInsetsCompat.Type.navigationBars() != 0;
        String visibilityInfo = "状态栏存在: " + isStatusBar +
                ", 导航栏存在: " + isNavigationBar;

        int newTop = isStatusBar ? systemBars.top : view.getPaddingTop();
        int newBottom = isNavigationBar ? systemBars.bottom : view.getPaddingBottom();

        // Top padding is set to 0 whatever the status bar inset is, so content draws beneath the
        // status bar, while left and right take the system-bar insets directly and bottom takes
        // newBottom.
        view.setPadding(systemBars.left, 0, systemBars.right, newBottom);

        String paddingInfo = "更新后的内边距 - 左: " + view.getPaddingLeft() +
                ", 上: " + view.getPaddingTop() +
                ", 右: " + view.getPaddingRight() +
                ", 下: " + view.getPaddingBottom();

        // Returning the insets unchanged leaves them unconsumed, so child views still receive
        // them.
        return insets;
    }

    /**
     * 设置底部导航栏样式
     */
    public static void setNavigationBarStyle(@NotNull Activity activity, boolean isDarkIcon, @ColorInt int color) {
        // Passing true makes the framework fit content inside the bars again, which undoes the
        // false set by enableEdgeToEdge.
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), true);
        activity.getWindow().setNavigationBarColor(color);

        WindowInsetsControllerCompat controller2 = ViewCompat.getWindowInsetsController(activity.getWindow().getDecorView());
        WindowInsetsControllerCompat controller = controller2 != null ? controller2 : WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
        if (controller != null) {
            controller.show(WindowInsetsCompat.Type.navigationBars());
            // setAppearanceLightNavigationBars(true) asks for dark icons suited to a light bar,
            // which is why isDarkIcon is passed straight through.
            controller.setAppearanceLightNavigationBars(isDarkIcon);
        }
    }

    /**
     * 显示状态栏
     */
    public static void showStatusBar(@NotNull Activity activity) {
        View decorView = activity.getWindow().getDecorView();

        // From API 30 the platform WindowInsetsController is used; older releases fall back to the
        // legacy system UI visibility flags.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController controller = decorView.getWindowInsetsController();
            if (controller != null) {
                controller.show(WindowInsets.Type.statusBars());
            }
        } else {
            // Clears both the fullscreen and hide-navigation flags, so on releases below 30 this
            // also brings back the navigation bar, not only the status bar.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_FULLSCREEN & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * 设置状态栏样式
     */
    public static void setStatusBarStyle(@NotNull Activity activity, boolean isDarkIcon, @ColorInt int color) {
        // Same fit-system-windows reset as setNavigationBarStyle, so a status-bar style call also
        // ends edge-to-edge layout.
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), true);
        activity.getWindow().setStatusBarColor(color);

        WindowInsetsControllerCompat controller2 = ViewCompat.getWindowInsetsController(activity.getWindow().getDecorView());
        WindowInsetsControllerCompat controller = controller2 != null ? controller2 : WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
        if (controller != null) {
            controller.show(WindowInsetsCompat.Type.statusBars());
            // true requests dark status bar icons suited to a light bar color.
            controller.setAppearanceLightStatusBars(isDarkIcon);
        }
    }

    /**
     * 显示底部导航栏
     */
    public static void showNavigationBars(@NotNull Activity activity) {
        View decorView = activity.getWindow().getDecorView();

        // Uses WindowCompat's controller directly, with no ViewCompat lookup and no null check.
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(activity.getWindow(), decorView);
        controller.show(WindowInsetsCompat.Type.navigationBars());
    }

    /**
     * 设置系统栏样式
     */
    public static void setSystemBarsStyle(
            @NotNull Activity activity,
            boolean isDarkIconStatus,
            boolean isDarkIconNavigation,
            @ColorInt int statusBarColor,
            @ColorInt int navigationBarColor) {
        // Returns the window to fitting content inside the bars before both colors are applied.
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), true);

        activity.getWindow().setStatusBarColor(statusBarColor);
        activity.getWindow().setNavigationBarColor(navigationBarColor);

        WindowInsetsControllerCompat controller2 = ViewCompat.getWindowInsetsController(activity.getWindow().getDecorView());
        WindowInsetsControllerCompat controller = controller2 != null ? controller2 : WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
        if (controller != null) {
            // systemBars() shows the status and navigation bars together before both icon
            // appearances are set.
            controller.show(WindowInsetsCompat.Type.systemBars());
            controller.setAppearanceLightStatusBars(isDarkIconStatus);
            controller.setAppearanceLightNavigationBars(isDarkIconNavigation);
        }
    }

    /**
     * 应用底部导航栏边距
     */
    public static WindowInsetsCompat applyNavigationBarInsets(View view, WindowInsetsCompat insets) {
        // Only the navigation bar inset is read, so the status bar inset has no effect here.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());

        final int bottomPadding = bars.bottom;
        // Keeps the current top padding and replaces left, right and bottom; for example
        // navigation insets (0, 0, 0, 126) on a view with top padding 20 give padding (0, 20, 0,
        // 126).
        view.setPadding(bars.left, view.getPaddingTop(), bars.right, bottomPadding);

        return insets;
    }

    /**
     * 应用状态栏边距
     */
    public static WindowInsetsCompat applyStatusBarInsets(View view, WindowInsetsCompat insets) {
        Insets statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars());

        // The bottom adds the cached navigation bar height to the current bottom padding, so each
        // dispatch adds it again unless the caller resets the bottom first, as
        // setStatusBarInsetsPadding does.
        view.setPadding(statusBar.left, statusBar.top, statusBar.right,
                view.getPaddingBottom() + NavigationBarUtil.INSTANCE.getCachedNavBarHeight());

        return insets;
    }

    /**
     * 应用键盘边距
     */
    public static WindowInsetsCompat applyKeyboardInsets(
            boolean isConsiderIme,
            @NotNull Activity activity,
            @NotNull View view,
            @NotNull WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        // Without keyboard handling the bottom padding is simply the system-bar bottom inset.
        int paddingBottom = systemBars.bottom;

        if (isConsiderIme) {
            // ime() visibility and insets report the on-screen keyboard; its bottom inset is 0
            // while the keyboard is hidden.
            boolean isImeVisible = insets.isVisible(WindowInsetsCompat.Type.ime());
            Insets imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime());

            String imeInfo = "输入法 Insets - 左: " + imeInsets.left +
                    ", 上: " + imeInsets.top +
                    ", 右: " + imeInsets.right +
                    ", 下: " + imeInsets.bottom;
            Logger2.e(TAG, imeInfo);

            int height = imeInsets.bottom;
            int currentConsumeHeight = 0;

            // An Activity that implements KeyboardHeightListener can claim part of the keyboard
            // height itself, and that part is not added as padding.
            if (activity instanceof KeyboardHeightListener) {
                currentConsumeHeight = ((KeyboardHeightListener) activity).onKeyBoardChangeConsumeHeight(isImeVisible, height);
            }

            int afterConsumeHeight = height - currentConsumeHeight;
            // Example: keyboard 900, consumed 300, bar 48 gives max(600, 48) = 600; a hidden
            // keyboard gives max(0, 48) = 48; if the consumed height exceeds the keyboard height
            // the negative result loses to the bar inset.
            paddingBottom = Math.max(afterConsumeHeight, paddingBottom);
        }

        // Only the bottom padding changes; left, right and top keep whatever the view already had.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), paddingBottom);

        return insets;
    }

    /**
     * 设置系统栏外边距
     */
    public static void applySystemBarMargins(@NotNull View view) {
        // The listener recomputes the margins on every insets dispatch, and the request triggers
        // the first pass at once.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> applySystemBarMarginInsets(v, insets));
        ViewCompat.requestApplyInsets(view);
    }

    /**
     * Moves the view inward with margins instead of padding, so its own background does not extend
     * under the bars. Margins are assigned rather than added, so repeated dispatches do not
     * accumulate. Views whose layout params are not MarginLayoutParams are left unchanged.
     */
    public static WindowInsetsCompat applySystemBarMarginInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        ViewGroup.MarginLayoutParams mlp = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;

        if (mlp != null) {
            mlp.leftMargin = systemBars.left;
            mlp.rightMargin = systemBars.right;
            mlp.topMargin = systemBars.top;
            mlp.bottomMargin = systemBars.bottom;
            // setLayoutParams triggers a new layout pass with the updated margins.
            v.setLayoutParams(mlp);
        }

        return insets;
    }

    /**
     * 设置状态栏边距
     */
    public static void applyStatusBarPadding(@NotNull View view) {
        // Installs applyStatusBarInsetsPadding as the view's insets listener and requests an
        // immediate dispatch.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> applyStatusBarInsetsPadding(v, insets));
        ViewCompat.requestApplyInsets(view);
    }

    public static WindowInsetsCompat applyStatusBarInsetsPadding(View v, WindowInsetsCompat insets) {
        Insets statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars());

        // All four sides are replaced by the status bar insets, so any padding the view had before
        // is overwritten rather than added to.
        v.setPadding(statusBars.left, statusBars.top, statusBars.right, statusBars.bottom);

        return insets;
    }

    /**
     * 清除内边距
     */
    public static void clearPadding(@NotNull View view) {
        // Does not remove insets listeners, so padding can come back on the next insets dispatch.
        view.setPadding(0, 0, 0, 0);
    }

    /**
     * 启用边缘到边缘显示
     */
    public static void enableEdgeToEdge(
            @NotNull Activity activity,
            boolean isLightStatusBar,
            boolean isLightNavigationBar,
            @ColorInt int transparentColor) {
        // false lets content draw behind both bars; the two calls that follow make the bars
        // transparent and set their icon appearance.
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);

        INSTANCE.setTransparentSystemBars(activity);
        INSTANCE.setSystemBarLightIcons(activity, isLightStatusBar, isLightNavigationBar);
    }

    /**
     * 获取Activity实例
     */
    @Nullable
    public Activity getActivity(@NotNull View view) {
        // Returns an Activity only when the view's context is the Activity itself; a context that
        // wraps an Activity yields null because nothing unwraps it.
        Context context = view.getContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * 获取状态栏实际高度
     */
    public int queryStatusBarHeight(@NotNull Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Same runtime lookup as getStatusBarHeight, with 0 when the framework resource is not
        // found.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 为视图添加状态栏高度的paddingTop
     */
    public void addStatusBarPaddingTop(@NotNull View view) {
        // Adds to the existing top padding, so calling it twice on the same view adds the height
        // twice.
        view.setPadding(
                view.getPaddingLeft(),
                view.getPaddingTop() + getStatusBarHeight(view.getContext()),
                view.getPaddingRight(),
                view.getPaddingBottom()
        );
    }

    /**
     * 设置状态栏view背景颜色
     */
    public void setStatusBarViewColor(@NotNull Activity activity, @ColorInt int color) {
        // The status bar view is looked up by id in the decor view; if the current layout has no
        // such view, nothing happens.
        View statusBarView = activity.getWindow().getDecorView().findViewById(R.id.status_bar_view);
        if (statusBarView != null) {
            // Below API 23 a fully transparent color (0) is replaced with the preset value before
            // it is applied.
            if (color == 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                color = 2130706432; // 0x7F000000
            }
            statusBarView.setBackgroundColor(color);
        }
    }

    /**
     * 设置Activity透明底部导航栏
     */
    public void setTransparentNavigationBar(@NotNull Activity activity) {
        // Reads the existing flags first so that only LAYOUT_HIDE_NAVIGATION is added and the
        // other visibility flags are kept.
        int oldUIVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Clearing the translucent flag and enabling system bar background drawing lets the window
        // paint the navigation bar with the color set below.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        int newUIVisibility = oldUIVisibility | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        activity.getWindow().getDecorView().setSystemUiVisibility(newUIVisibility);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From API 29 this turns off the contrast scrim the system can draw behind a
            // transparent navigation bar.
            activity.getWindow().setNavigationBarContrastEnforced(false);
        }

        // Below API 26 the navigation bar is set to opaque black instead of transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.getWindow().setNavigationBarColor(Color.TRANSPARENT);
        } else {
            activity.getWindow().setNavigationBarColor(Color.BLACK); // 0xFF000000
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.getWindow().setNavigationBarDividerColor(Color.TRANSPARENT);
        }
    }

    /**
     * Same steps as the Activity overload, applied to a Window passed in directly.
     */
    public void setTransparentNavigationBar(@NotNull Window window) {
        int oldUIVisibility = window.getDecorView().getSystemUiVisibility();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        int newUIVisibility = oldUIVisibility | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        window.getDecorView().setSystemUiVisibility(newUIVisibility);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setNavigationBarContrastEnforced(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else {
            window.setNavigationBarColor(Color.BLACK); // 0xFF000000
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.setNavigationBarDividerColor(Color.TRANSPARENT);
        }
    }

    /**
     * 设置Activity透明状态栏
     */
    public int setTransparentStatusBar(@NotNull Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Replaces every visibility flag with these two, which drops flags set earlier such as
        // LAYOUT_HIDE_NAVIGATION; this is why setTransparentSystemBars runs this method before the
        // navigation-bar one.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Reads the flags back and ORs the two layout flags in again, so the returned value is the
        // decor's visibility with both set.
        int newUIVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        newUIVisibility = newUIVisibility | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        newUIVisibility = newUIVisibility | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

        activity.getWindow().getDecorView().setSystemUiVisibility(newUIVisibility);

        // The transparent color only shows through because the translucent flag was cleared and
        // system bar background drawing was enabled above.
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        return newUIVisibility;
    }

    /**
     * 设置底部导航栏边距变化监听
     */
    public void setNavigationBarInsetsPadding(Activity activity) {
        FrameLayout container = activity.findViewById(android.R.id.content);
        // Each dispatch resets left, right and bottom padding to the navigation bar insets through
        // applyNavigationBarInsets.
        ViewCompat.setOnApplyWindowInsetsListener(container, (v, insets) -> applyNavigationBarInsets(v, insets));
        ViewCompat.requestApplyInsets(container);
    }

    /**
     * 设置状态栏边距变化监听
     */
    public void setStatusBarInsetsPadding(@NotNull Activity activity) {
        FrameLayout container = activity.findViewById(android.R.id.content);
        // The bottom padding is captured once, at install time, and restored before each dispatch
        // so that applyStatusBarInsets adds the navigation height only once; with original 0 and
        // cached height 126, every dispatch gives 126, not 126 more each time.
        final int originalBottom = container.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(container, (v, insets) -> {
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), originalBottom);
            return applyStatusBarInsets(v, insets);
        });
        ViewCompat.requestApplyInsets(container);
    }

    /**
     * 应用内容边距
     */
    public void applyContentPadding(@NotNull Activity activity, boolean isConsiderIme, @Nullable View contentView) {
        // A null contentView falls back to the Activity's content frame.
        View container = contentView != null ? contentView : activity.findViewById(android.R.id.content);

        if (container == null) {
            Logger2.i(TAG, "无法获取内容视图");
            return;
        }

        // The listener keeps isConsiderIme and the Activity, so keyboard changes are handled with
        // the same settings on every dispatch.
        ViewCompat.setOnApplyWindowInsetsListener(container, (v, insets) ->
                applyKeyboardInsets(isConsiderIme, activity, v, insets));
        ViewCompat.requestApplyInsets(container);
    }

    /**
     * 设置导航栏浅色暗色图标
     */
    public void setNavigationBarLightIcons(@NotNull Activity activity, boolean isLight) {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
        // true requests dark navigation bar icons suited to a light bar color.
        controller.setAppearanceLightNavigationBars(isLight);
    }

    public void setNavigationBarLightIcons(@NotNull Window window, boolean isLight) {
        // Window overload for callers that hold a Window rather than an Activity.
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightNavigationBars(isLight);
    }

    /**
     * 设置状态栏浅色图标
     */
    public void setStatusBarLightIcons(@NotNull Activity activity, boolean isLight) {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
        controller.setAppearanceLightStatusBars(isLight);
    }

    /**
     * 设置状态栏导航栏透明
     */
    public void setTransparentSystemBars(Activity activity) {
        // The order matters because setTransparentStatusBar replaces all visibility flags, and
        // setTransparentNavigationBar then adds LAYOUT_HIDE_NAVIGATION on top of them.
        setTransparentStatusBar(activity);
        setTransparentNavigationBar(activity);
    }

    /**
     * 设置系统状态栏导航栏浅色
     */
    public void setSystemBarLightIcons(@NotNull Activity activity, boolean isLightStatusBar, boolean isLightNavigationBar) {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
        // Both appearances are set on the same controller; each true asks for dark icons on that
        // bar.
        controller.setAppearanceLightNavigationBars(isLightNavigationBar);
        controller.setAppearanceLightStatusBars(isLightStatusBar);
    }

    /**
     * 修改view的 marginTop 值增加状态栏的高度
     */
    public void addStatusBarMarginTop(@NotNull View... views) {
        // Views without MarginLayoutParams are skipped; the height is added to the current margin,
        // so repeated calls keep adding.
        for (View view : views) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            ViewGroup.MarginLayoutParams params = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
            if (params != null) {
                params.topMargin += getStatusBarHeight(view.getContext());
                // The params are changed in place, so requestLayout is needed for the new margin
                // to be measured.
                view.requestLayout();
            }
        }
    }

    // 按掩码填充默认参数的重载方法
    public static void setNavigationBarStyle(Activity activity, boolean isDarkIcon, int color, int mask, Object obj) {
        // Bit 2 forces dark icons and bit 4 forces color -1, which as an ARGB int is opaque white;
        // mask 6 ignores both passed values.
        if ((mask & 2) != 0) isDarkIcon = true;
        if ((mask & 4) != 0) color = -1;
        setNavigationBarStyle(activity, isDarkIcon, color);
    }

    public static void setStatusBarStyle(Activity activity, boolean isDarkIcon, int color, int mask, Object obj) {
        // Same bit meanings as the navigation overload: bit 2 gives dark icons and bit 4 gives
        // color -1.
        if ((mask & 2) != 0) isDarkIcon = true;
        if ((mask & 4) != 0) color = -1;
        setStatusBarStyle(activity, isDarkIcon, color);
    }

    public static void setSystemBarsStyle(Activity activity, boolean isDarkIconStatus, boolean isDarkIconNavigation, int statusBarColor, int navigationBarColor, int mask, Object obj) {
        // Bits 2, 4, 8 and 16 map in order to the two icon flags and the two colors; for example
        // mask 24 replaces only the colors, with -1.
        if ((mask & 2) != 0) isDarkIconStatus = true;
        if ((mask & 4) != 0) isDarkIconNavigation = true;
        if ((mask & 8) != 0) statusBarColor = -1;
        if ((mask & 16) != 0) navigationBarColor = -1;
        setSystemBarsStyle(activity, isDarkIconStatus, isDarkIconNavigation, statusBarColor, navigationBarColor);
    }

    public static void applyContentPadding(SystemBarUtils obj, Activity activity, boolean isConsiderIme, View contentView, int mask, Object extra) {
        // Bit 2 clears contentView, which makes applyContentPadding use the Activity's content
        // frame.
        if ((mask & 2) != 0) {
            contentView = null;
        }
        obj.applyContentPadding(activity, isConsiderIme, contentView);
    }

    public static void enableEdgeToEdge(Activity activity, boolean isLightStatusBar, boolean isLightNavigationBar, int transparentColor, int mask, Object extra) {
        // Bits 2 and 4 force light appearance for the status and navigation bars, and bit 8 sets
        // transparentColor to 0.
        if ((mask & 2) != 0) isLightStatusBar = true;
        if ((mask & 4) != 0) isLightNavigationBar = true;
        if ((mask & 8) != 0) transparentColor = 0;
        enableEdgeToEdge(activity, isLightStatusBar, isLightNavigationBar, transparentColor);
    }

    /**
     * 应用内容边距（使用默认内容视图）
     */
    public void applyContentPaddingDefault(@NotNull Activity activity, boolean isConsiderIme) {
        // Mask 2 with a null view always targets android.R.id.content.
        applyContentPadding(this, activity, isConsiderIme, null, 2, null);
    }
}
