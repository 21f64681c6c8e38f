/*
 * Reads system bar sizes and visibility from the root window insets of an activity's content view,
 * and hides or shows the bars through the window's insets controller. The query methods go through
 * getRootInsets, which yields null until the view has been given insets; in that case they report
 * 0 or false. The hide and show methods get their controller from getInsetsController2 and do
 * nothing when the window is null.
 */
package ui.dialog;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class WindowInsetsHelper {

    public static final int getNavigationBarHeight(@NotNull final FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");

        final WindowInsetsCompat rootInsets = getRootInsets(activity);
        // Only the bottom inset is read, so a navigation bar placed on a side edge gives 0.
        return rootInsets == null ? 0
                                  : rootInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
    }

    public static final int getStatusBarHeight(@NotNull final FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");

        final WindowInsetsCompat rootInsets = getRootInsets(activity);
        return rootInsets == null ? 0
                                  : rootInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
    }

    public static final boolean isNavigationBarVisible(@NotNull final FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");

        final WindowInsetsCompat rootInsets = getRootInsets(activity);
        // Both conditions must hold: the bar is reported visible and it takes up space at the
        // bottom. A side-placed bar therefore gives false.
        return rootInsets != null
               && rootInsets.isVisible(WindowInsetsCompat.Type.navigationBars())
               && rootInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom > 0;
    }

    public static final void hideNavigationBars(@NotNull final FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");

        final WindowInsetsControllerCompat controller = getInsetsController2(activity.getWindow());
        if (controller != null) {
            controller.hide(WindowInsetsCompat.Type.navigationBars());
            // Hidden bars reappear for a short time when the user swipes from the screen edge.
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }

    public static final void hideSystemBarsEdgeToEdge(@NotNull final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");

        // Content is laid out behind the system bars before they are hidden.
        // showSystemBarsEdgeToEdge sets this back to true.
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
        final WindowInsetsControllerCompat windowInsetsController = getInsetsController2(activity.getWindow());
        if (windowInsetsController != null) {
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
            // Configure the behavior of the hidden system bars
            windowInsetsController.setSystemBarsBehavior(
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }

    public static final void showNavigationBars(@NotNull final FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");

        WindowInsetsControllerCompat insetsController = getInsetsController2(activity.getWindow());
        if (insetsController != null) {
            insetsController.show(WindowInsetsCompat.Type.navigationBars());
            // black navigation bar text and icons
            insetsController.setAppearanceLightNavigationBars(true);
        }

    }

    public static final void showSystemBarsEdgeToEdge(@NotNull final Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");

        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), true);
        final WindowInsetsControllerCompat windowInsetsController = getInsetsController2(activity.getWindow());
        if (windowInsetsController != null) {
            windowInsetsController.show(WindowInsetsCompat.Type.systemBars());
        }
    }


    @Nullable
    public static final WindowInsetsCompat getRootInsets(@NotNull
                                                          final FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");

        final View content = activity.findViewById(android.R.id.content);
        // Returns null when the content view has no insets yet, for example before it has been
        // attached to a window.
        return ViewCompat.getRootWindowInsets(content);
    }


    public static final WindowInsetsControllerCompat getInsetsController2(
                                                final Window window)
    {
        // A null window, such as one from an activity that has no window, gives null instead of
        // throwing. Callers must check for this.
        if (window == null) return null;

        final WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(
                        window,
                        window.getDecorView());

        Intrinsics.checkNotNullExpressionValue(
                controller,
                "getInsetsController(...)");

        return controller;
    }

}
