/*
 * Configures an activity's system bars and pads views so their content stays clear of them. The
 * static apply*Padding methods are window-insets listeners: each reads status, navigation or
 * system bar insets and copies them into a view's padding, keeping the padding on sides it does
 * not handle. The pad* methods install one of these listeners on a view, or on the activity's
 * content frame, and request a fresh inset pass. The remaining methods set the bars' colour and
 * whether their icons are drawn dark, using the insets controller or the older decor-view
 * visibility flags depending on the API level.
 */
package ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class EdgeToEdgeHelper {

    public static final int scrimColor = 0x7F000000;
    @NotNull
    public static final EdgeToEdgeHelper instance = new EdgeToEdgeHelper();

    // Each set bit of paramsExtraDelta replaces the matching argument with its default value
    public static void setEdgeToEdgeDefaults(@NotNull final EdgeToEdgeHelper edgeToEdgeHelper,
                                             @NotNull final AppCompatActivity activity,
                                             final int barTypes,
                                             final boolean isLightStatusBar,
                                             final boolean isLightNavigationBar,
                                             final int themeColor,
                                             final int paramsExtraDelta,
                                             final Object object
    ) {

        // Example: paramsExtraDelta = 5 sets bits 1 and 4, so barTypes becomes systemBars() and
        // isLightNavigationBar becomes true, while isLightStatusBar and themeColor are passed
        // through unchanged.
        edgeToEdgeHelper.setEdgeToEdge(
            activity,
            (paramsExtraDelta & 1) != 0 ? WindowInsetsCompat.Type.systemBars() : barTypes,
            (paramsExtraDelta & 2) != 0 ? true : isLightStatusBar,
            (paramsExtraDelta & 4) != 0 ? true : isLightNavigationBar,
            (paramsExtraDelta & 8) != 0 ? Color.TRANSPARENT : themeColor);

    }

    /**
     * Insets listener that copies the navigation bar insets into the left, right and bottom
     * padding and keeps the view's current top padding.
     */
    public static final WindowInsetsCompat applyNavigationBarPadding(View v, WindowInsetsCompat insets) {
        Intrinsics.checkNotNullParameter(v, "view");
        Intrinsics.checkNotNullParameter(insets, "insets");
        Insets nb = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        Intrinsics.checkNotNullExpressionValue(nb, "getInsets(...)");
        v.setPadding(nb.left, v.getPaddingTop(), nb.right, nb.bottom);
        // Returns the insets it was given unchanged, so they are not consumed and child views
        // still receive them.
        return insets;
    }

    /**
     * Insets listener that copies the status bar insets into the left, top and right padding and
     * keeps the view's current bottom padding.
     */
    public static final WindowInsetsCompat applyStatusBarPadding(View v, WindowInsetsCompat insets) {
        Intrinsics.checkNotNullParameter(v, "view");
        Intrinsics.checkNotNullParameter(insets, "insets");
        Insets sb = insets.getInsets(WindowInsetsCompat.Type.statusBars());
        Intrinsics.checkNotNullExpressionValue(sb, "getInsets(...)");
        v.setPadding(sb.left, sb.top, sb.right, v.getPaddingBottom());
        return insets;
    }

    /**
     * maskToInclude chooses which vertical edges take inset padding. Left and right always take
     * the system bar insets. Example: with maskToInclude = statusBars() the top gets sb.top and
     * the bottom keeps its existing padding; with statusBars() | navigationBars() all four sides
     * are padded.
     */
    public static final WindowInsetsCompat applySystemBarPadding(int maskToInclude, View v, WindowInsetsCompat insets) {
        Intrinsics.checkNotNullParameter(v, "view");
        Intrinsics.checkNotNullParameter(insets, "insets");
        Insets sb = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Intrinsics.checkNotNullExpressionValue(sb, "getInsets(...)");
        boolean isPadStatusBar = (WindowInsetsCompat.Type.statusBars() & maskToInclude) != 0;
        boolean isPadNavigationBar = (WindowInsetsCompat.Type.navigationBars() & maskToInclude) != 0;
        v.setPadding(sb.left,
            isPadStatusBar ? sb.top : v.getPaddingTop(),
            sb.right,
            isPadNavigationBar ? sb.bottom : v.getPaddingBottom());
        return insets;
    }

    /**
     * Replaces all four paddings with the system bar insets, discarding any padding the view had
     * before.
     */
    public static final WindowInsetsCompat applyViewSystemBarPadding(View v, WindowInsetsCompat insets) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(insets, "insets");
        Insets sb = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Intrinsics.checkNotNullExpressionValue(sb, "getInsets(...)");
        v.setPadding(sb.left, sb.top, sb.right, sb.bottom);
        return insets;
    }


    public final void padActivityForNavigationBars(@NotNull
                                                    final AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");

        // The cast throws ClassCastException if the content view is not a FrameLayout. A view
        // holds only one insets listener, so calling several pad* methods on the same activity
        // leaves only the last listener in effect.
        final FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        ViewCompat.setOnApplyWindowInsetsListener(content, (v, insets) -> applyNavigationBarPadding(v, insets));
        // Asks for a new inset dispatch so the padding is applied now instead of on the next inset
        // change.
        ViewCompat.requestApplyInsets(content);
    }

    public final void padActivityForStatusBars(@NotNull
                                                final AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");

        final FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        ViewCompat.setOnApplyWindowInsetsListener(content, (v, insets) -> applyStatusBarPadding(v, insets));
        ViewCompat.requestApplyInsets(content);
    }

    public final void padActivityForSystemBars(@NotNull final AppCompatActivity activity,
                                               final int maskToInclude) {
        Intrinsics.checkNotNullParameter(activity, "<this>");

        final View content = (FrameLayout) activity.findViewById(android.R.id.content);
        // The content frame is made transparent so that whatever is drawn behind it shows through
        // the padded edge areas.
        content.setBackgroundColor(Color.TRANSPARENT);
        ViewCompat.setOnApplyWindowInsetsListener(content, (v, insets) -> applySystemBarPadding(maskToInclude, v, insets));
        ViewCompat.requestApplyInsets(content);
    }

    public final void padViewForSystemBars(@NotNull
                                            final View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");

        // Any insets listener already set on this view is replaced.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> applyViewSystemBarPadding(v, insets));
        ViewCompat.requestApplyInsets(view);
    }

    public final void setLightNavigationBars(@NotNull
                                              final AppCompatActivity activity,
                                              final boolean isLightNavigationBars) {
        Intrinsics.checkNotNullParameter(activity, "<this>");

        final WindowInsetsControllerCompat windowInsetsController =
            WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());

        Intrinsics.checkNotNullExpressionValue(windowInsetsController, "getInsetsController(...)");

        // On API 30 and above the controller sets the appearance. Below that, the decor view's
        // visibility is set to exactly one flag, so any other visibility flags set earlier are
        // cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowInsetsController.setAppearanceLightNavigationBars(isLightNavigationBars);
        } else { // older
            activity.getWindow().getDecorView().setSystemUiVisibility(
                isLightNavigationBars ? View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                                      : View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    public final void setLightStatusBars(@NotNull
                                          final AppCompatActivity activity,
                                          final boolean isLightStatusBars) {
        Intrinsics.checkNotNullParameter(activity, "<this>");

        WindowInsetsControllerCompat windowInsetsController =
            WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
        Intrinsics.checkNotNullExpressionValue(windowInsetsController, "getInsetsController(...)");
        windowInsetsController.setAppearanceLightStatusBars(isLightStatusBars);
    }

    public final void setSystemBarsColor(
            @NotNull final AppCompatActivity activity,
            final int barColorInt)
    {
        Intrinsics.checkNotNullParameter(activity, "<this>");

        // Status bar, navigation bar and, on API 28 and above, the navigation bar divider all
        // receive the same colour.
        activity.getWindow().setStatusBarColor(barColorInt);
        activity.getWindow().setNavigationBarColor(barColorInt);
        if (Build.VERSION.SDK_INT >= 28) {
            activity.getWindow().setNavigationBarDividerColor(barColorInt);
        }
    }

    public final void setLightSystemBars(@NotNull
                                          final AppCompatActivity activity,
                                          final boolean isLightStatusBars,
                                          final boolean isLightNavigationBar) {
        Intrinsics.checkNotNullParameter(activity, "<this>");

        WindowInsetsControllerCompat windowInsetsController =
            WindowCompat.getInsetsController(activity.getWindow(), activity.getWindow().getDecorView());
        Intrinsics.checkNotNullExpressionValue(windowInsetsController, "getInsetsController(...)");
        windowInsetsController.setAppearanceLightStatusBars(isLightStatusBars);
        windowInsetsController.setAppearanceLightNavigationBars(isLightNavigationBar);
    }

    public final void applyLightNavigationBarCompat(@NotNull
                                                     final Activity activity,
                                                     final boolean isLightNavigationBar) {
        Intrinsics.checkNotNullParameter(activity, "<this>");

        Window window = activity.getWindow();

        // With isLightNavigationBar false nothing changes, so an existing light flag is not
        // cleared. On API 23 to 25 the value ORed in is 0, so the flags stay as they were.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isLightNavigationBar) {
            // only support >= M for all, and >= O for Light Mode

            window.getDecorView().setSystemUiVisibility(
                window.getDecorView().getSystemUiVisibility()
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                   ? View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                   : 0));
        }
    }

    public final void applyLightStatusBarFlags(@NotNull
                                                final Activity activity,
                                                final boolean isLight) {
        Intrinsics.checkNotNullParameter(activity, "<this>");

        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Replaces the whole visibility value rather than merging it. LAYOUT_STABLE is kept in
            // both cases, and below API 23 nothing is done.
            window.getDecorView().setSystemUiVisibility(
                isLight
                ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                : View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    public final void applyLightNavigationBarFlags(
            @NotNull final Window window,
            final boolean isLightNavigationBar)
    {
        Intrinsics.checkNotNullParameter(window, "<this>");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Reads the current flags and then sets or clears only the light navigation bar bit,
            // so every other visibility flag is kept.
            final int flags = window.getDecorView().getSystemUiVisibility();
            window.getDecorView().setSystemUiVisibility(
                isLightNavigationBar
                ? flags |  View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    public final void setEdgeToEdge(@NotNull
                                     final AppCompatActivity activity,
                                     final int barTypes,
                                     final boolean isLightStatusBar,
                                     final boolean isLightNavigationBar,
                                     final int themeColor) {
        Intrinsics.checkNotNullParameter(activity, "<this>");

        // barTypes is not passed on. Only the two appearance flags and the colour reach
        // SystemBarUtils.enableEdgeToEdge.
        SystemBarUtils.enableEdgeToEdge(
            activity,
            isLightStatusBar,
            isLightNavigationBar,
            themeColor);
    }

}
