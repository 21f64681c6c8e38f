/*
 * Process-wide singleton that watches a ROM-specific system setting for navigation bar hiding and
 * tells registered listeners whether the bar is shown. register picks the setting URI through
 * NavBarRomUtils and attaches this observer once. onChange, delivered on the main looper, re-reads
 * the same setting and notifies every listener. unregister detaches the observer and clears the
 * stored context, so onChange does nothing until register is called again.
 */
package app.navbar;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;

/*
 * 监听导航栏显示/隐藏设置的变化，并通知已注册的监听者。
*/
public final class NavBarObserver extends ContentObserver {
    private static final String FORCE_FSG_NAV_BAR = "force_fsg_nav_bar";
    private Context context;
    private static final String NAVBAR_IS_MIN = "navigationbar_is_min";
    private Boolean registered = false;
    /**
     * Created on the first addListener call; duplicates are ignored there.
     */
    private ArrayList<NavBarListener> listeners;

    private NavBarObserver() {
        // The Handler is on the main looper, so onChange is delivered on the main thread.
        super(new Handler(Looper.getMainLooper()));
    }

    public static NavBarObserver getInstance() {
        return Holder.getInstance();
    }

    public void addListener(NavBarListener listener) {
        if (listener == null) return;
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void register(Context context) {
        // The context is stored before the guard. A call made after registration still replaces
        // the context that onChange reads, but a null context is not stored while registered.
        if (context != null || !registered) this.context = context;
        if (context == null || context.getContentResolver() == null || registered) return;
        Uri target = null;
        // The setting key and namespace chosen here must match those read in onChange, or changes
        // would be observed on one key and read from another.
        if (NavBarRomUtils.usesForceFsgNavBar()) {
            target = Settings.Global.getUriFor(FORCE_FSG_NAV_BAR);
        } else if (NavBarRomUtils.usesNavBarIsMin()) {
            if (!NavBarRomUtils.usesSystemNavBarSetting()) {
                target = Settings.Global.getUriFor(NAVBAR_IS_MIN);
            } else {
                target = Settings.System.getUriFor(NAVBAR_IS_MIN);
            }
        }
        // If no ROM check matches, nothing is registered and registered stays false, so a later
        // call tries again.
        if (target != null) {
            context.getContentResolver().registerContentObserver(target, true, this);
            registered = true;
        }
    }

    public void unregister(NavBarListener listener) {
        if (registered) {
            context.getContentResolver().unregisterContentObserver(this);
            registered = false;
        }
        // The context is cleared even when nothing was registered, and the listener is removed
        // only if it is non-null.
        context = null;
        if (listener != null && listeners != null) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (context == null || context.getContentResolver() == null)
            return;
        if (listeners == null || listeners.isEmpty()) return;
        // A missing setting reads as 0, meaning shown; a ROM matching neither key also keeps 0, so
        // listeners are told the bar is shown.
        int defVal = 0;
        int type = defVal;
        if (NavBarRomUtils.usesForceFsgNavBar()) {
            type = Settings.Global.getInt(context.getContentResolver(), FORCE_FSG_NAV_BAR, defVal);
        } else if (NavBarRomUtils.usesNavBarIsMin()) {
            if (!NavBarRomUtils.usesSystemNavBarSetting()) {
                type = Settings.Global.getInt(context.getContentResolver(), NAVBAR_IS_MIN, defVal);
            } else {
                type = Settings.System.getInt(context.getContentResolver(), NAVBAR_IS_MIN, defVal);
            }
        }
        // 设置值为 1 时导航栏被隐藏
        for (NavBarListener listener : listeners) {
            listener.onNavBarVisibilityChanged(type != 1);
        }
    }

    /**
     * The nested holder class creates the instance when getInstance first touches it, relying on
     * class initialization for a single instance.
     */
    private static class Holder {
        private static final NavBarObserver INSTANCE = new NavBarObserver();

        public static NavBarObserver getInstance() {
            return INSTANCE;
        }
    }
}
