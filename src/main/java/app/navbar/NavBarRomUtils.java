package app.navbar;

import android.os.Build;

import com.gyf.immersionbar.OSUtils;

/**
 * Tells NavBarObserver which system setting holds the navigation bar's hidden state on this ROM.
 * The ROM checks are ImmersionBar's OSUtils.
 */
public final class NavBarRomUtils {

    private NavBarRomUtils() {
    }

    /**
     * MIUI keeps the full-screen gesture switch in Settings.Global "force_fsg_nav_bar".
     */
    public static boolean usesForceFsgNavBar() {
        return OSUtils.isMIUI();
    }

    /**
     * EMUI keeps the hidden state in "navigationbar_is_min".
     */
    public static boolean usesNavBarIsMin() {
        return OSUtils.isEMUI();
    }

    /**
     * EMUI 3.x and systems before Lollipop keep "navigationbar_is_min" in Settings.System, later
     * ones in Settings.Global.
     */
    public static boolean usesSystemNavBarSetting() {
        return OSUtils.isEMUI3_x() || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }
}
