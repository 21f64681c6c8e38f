/*
 * Refreshes the main home screen when it comes back to the foreground. The constructor registers
 * lifecycle callbacks on the application, and only unregisterCallbacks removes them. The callbacks
 * record the last resumed activity and a timestamp, and flag a refresh when the home activity
 * stops. On the next home resume they run either refreshOnWake or refreshAll. The first home
 * resume after construction is skipped, and so is any resume while a splash ad is pending.
 */
package app.account;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.fragment.BaseFragmentMine;
import com.veldato.maiduidui.fragment.FragmentMineHK;
import com.veldato.maiduidui.http.model.TabEntrance;

import app.event.BlankEvent;
import app.util5.LegacySpUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import org.greenrobot.eventbus.EventBus;

public final class MainHomeBackToForegroundController {

    @NotNull
    public static final String TAG = "MainHomeBackToForeController";

    @NotNull
    public static final Factory FACTORY = new Factory();

    /**
     * Set when the home activity stops more than 1000 ms after stoppedTime; cleared once the next
     * home resume has run refreshOnWake.
     */
    public boolean needsRefresh;
    /**
     * Updated in onActivityResumed whenever a different activity from the last one resumes, not
     * when an activity stops.
     */
    public long stoppedTime;
    /**
     * Hash of the most recently resumed activity of any type, used to detect a switch between
     * activities.
     */
    public int lastActivityHash;

    @NotNull
    public final MainHomeActivity hostActivity;


    /**
     * Starts true so the first home resume after construction triggers no refresh.
     */
    public boolean skipNextResume = true;
    @NotNull

    public final MainHomeActivity getHostActivity() {
        return this.hostActivity;
    }

    /**
     * Used after a flagged stop. It fetches unread messages if over 30 s have passed since the
     * stored wake-up time, reloads the mine tab with initData(true), and posts a BlankEvent if
     * over 30 minutes have passed.
     */
    public final void refreshOnWake() {
        this.fetchUnreadIfStale();
        this.refreshMineData();
        this.postWakeUpEvent();
    }

    /**
     * Used on ordinary home resumes: always fetches the unread count and reloads the mine tab with
     * initData(false).
     */
    public final void refreshAll() {
        this.notifyUnreadCount();
        this.reloadMineData();
    }

    /**
     * Acts only when a current tab exists and its entrance type is -100; the fragment for that tab
     * is reloaded if it is one of the two mine fragment types.
     */
    public final void refreshMineData() {
        TabEntrance tab = this.hostActivity.getCurrentTab();
        Boolean it;

        if (tab != null) {
            if (tab.getEntranceType() == -100) {
                it = true;
            } else {
                it = false;
            }

            if (it == true) {
                BaseFragment fragment = this.hostActivity.getFragment(this.hostActivity.getCurrentTab());
                if (fragment instanceof BaseFragmentMine) {
                    ((BaseFragmentMine) fragment).initData(true);
                }

                if (fragment instanceof FragmentMineHK) {
                    ((FragmentMineHK) fragment).initData(true);
                }
            }
        }
    }
    /**
     * Same check as refreshMineData; the only difference is that it passes false to initData.
     */
    public final void reloadMineData() {
        TabEntrance tab = this.hostActivity.getCurrentTab();
        Boolean it;

        if (tab != null) {
            if (tab.getEntranceType() == -100) {
                it = true;
            } else {
                it = false;
            }

            if (it == true) {
                BaseFragment fragment = this.hostActivity.getFragment(this.hostActivity.getCurrentTab());
                if (fragment instanceof BaseFragmentMine) {
                    ((BaseFragmentMine) fragment).initData(false);
                }

                if (fragment instanceof FragmentMineHK) {
                    ((FragmentMineHK) fragment).initData(false);
                }
            }
        }
    }

    /**
     * 30 * 60 * 1000 is 1,800,000 ms. A missing WAKE_UP_APP_TIME reads as 0, which makes the
     * elapsed time huge, so the event is posted.
     */
    public final void postWakeUpEvent() {
        long wakeUpTime = LegacySpUtil.getLong("WAKE_UP_APP_TIME", 0L);
        if (System.currentTimeMillis() - wakeUpTime > 30 * 60 * 1000) {
            EventBus.getDefault().post(new BlankEvent());
        }
    }

    /**
     * Uses a 30,000 ms threshold on the same key: a time stored 20 s ago gives no fetch, one
     * stored 40 s ago fetches.
     */
    public final void fetchUnreadIfStale() {
        long lastTime = LegacySpUtil.getLong("WAKE_UP_APP_TIME", 0L);
        if (System.currentTimeMillis() - lastTime > 30_000) {
            this.hostActivity.notifyFetchUnReadMessageCount(1000L);
        }
    }

    public final void notifyUnreadCount() {
        this.hostActivity.notifyFetchUnReadMessageCount(1000L);
    }

    /**
     * Without this call the application keeps the callbacks, which hold this controller and its
     * host activity.
     */
    public final void unregisterCallbacks() {
        MddApplication.getApp().unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
    }

    @NotNull
    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NotNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
        }

        // Example: the home activity resumes after another one at t=0, which sets stoppedTime to
        // 0. Stopping at t=5000 gives 5000 > 1000 and sets needsRefresh; stopping at t=800 does
        // not.
        @Override
        public void onActivityStopped(@NotNull Activity activity) {
            if (activity instanceof MainHomeActivity) {
                long currentTime = System.currentTimeMillis();
                if (currentTime - stoppedTime > 1000) {
                    needsRefresh = true;
                }
            }
        }

        @Override
        public void onActivityDestroyed(@NotNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NotNull Activity activity) {
        }

        // The hash and time tracking runs for every activity before the home-activity check.
        @Override
        public void onActivityResumed(@NotNull Activity activity) {

            if (lastActivityHash != activity.hashCode()) {
                lastActivityHash = activity.hashCode();
                stoppedTime = System.currentTimeMillis();
            }
            if (!(activity instanceof MainHomeActivity))
                return;

            if (skipNextResume) {
                skipNextResume = false;
                return;
            }

            // 需要显示开屏广告时不刷新
            if (MddApplication.isNeedShowSplashAd) {
                return;
            }

            if (needsRefresh) {
                refreshOnWake();
                needsRefresh = false;
            } else {
                refreshAll();
            }

            skipNextResume = false;
        }
    };

    public MainHomeBackToForegroundController(@NotNull MainHomeActivity hostActivity) {
        super();
        this.hostActivity = hostActivity;

        MddApplication.getApp().registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
    }

    public static final class Factory {
        public Factory() {
            super();
        }

        @NotNull
        public final MainHomeBackToForegroundController create(@NotNull MainHomeActivity hostActivity) {
            return new MainHomeBackToForegroundController(hostActivity);
        }
    }
}
