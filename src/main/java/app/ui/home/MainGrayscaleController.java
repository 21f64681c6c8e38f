/*
 * Turns a gray filter on or off over the main activity's root view, based on a mode read from the
 * app option config. init picks a strategy from that mode: ActiveGrayscaleCase for 1,
 * InactiveGrayscaleCase for 2, and none for 0 or any other value. Both strategies start gray.
 * Tab-change and first-tab page events are then forwarded to the strategy, which decides by
 * calling back setGrayscaleActive. Events are dropped until init has set a strategy, and always
 * when the mode maps to none.
 */
package app.ui.home;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.fragment.FragmentMainFirstTab;
import com.veldato.maiduidui.http.model.TabEntrance;
import com.veldato.maiduidui.model.AppOptionConfig;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.JvmStatic;

import app.util5.GrayscaleHelper;
import app.common.TabManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 主页面灰度控制器，通过策略模式管理不同灰度场景的动态应用
 */
public final class MainGrayscaleController {
    @NotNull
    public final MainHomeActivity activity;
    /**
     * Holds the simple class name; it is only exposed through getLogTag.
     */
    public final String logTag;
    /**
     * Last state passed to setGrayscaleActive; isGrayscaleOn further requires a positive mode.
     */
    public boolean grayscaleActive;
    @Nullable
    public GrayscaleCase caseStrategy;

    public static final int MODE_OFF = 0;
    public static final int MODE_LEVEL_ONE = 1;
    public static final int MODE_LEVEL_TWO = 2;

    /**
     * Stateless holder whose methods read the config on every call.
     */
    @NotNull
    public static final GrayscaleConfig Companion = new GrayscaleConfig(null);

    public MainGrayscaleController(@NotNull MainHomeActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.logTag = MainGrayscaleController.class.getSimpleName();
    }

    /**
     * Reads the mode afresh each time, so a second call replaces the strategy and reapplies its
     * starting state. Example: mode 2 installs InactiveGrayscaleCase, which turns gray on.
     */
    public final void init() {
        int mode = Companion.getGrayscaleMode();

        switch (mode) {
            case MODE_OFF:
                this.caseStrategy = null;
                break;
            case MODE_LEVEL_ONE:
                this.caseStrategy = new ActiveGrayscaleCase(this.activity, this);
                break;
            case MODE_LEVEL_TWO:
                this.caseStrategy = new InactiveGrayscaleCase(this.activity, this);
                break;
            // Unmapped values such as 3 get no strategy, even though isGrayscaleEnabled reports
            // them as enabled.
            default:
                this.caseStrategy = null;
                break;
        }

        GrayscaleCase currentStrategy = this.caseStrategy;
        if (currentStrategy != null) {
            currentStrategy.init();
        }
    }

    /**
     * Applies to the root view at once and records the flag, without checking the current mode.
     */
    public final void setGrayscaleActive(boolean active) {
        this.grayscaleActive = active;
        if (active) {
            GrayscaleHelper.setGrayscale(activity.getRootView());
        } else {
            GrayscaleHelper.clearGrayscale(activity.getRootView());
        }
    }

    /**
     * The main screen switched bottom tabs; the current strategy decides on grayscale.
     */
    public final void onTabChanged(@NotNull String tabUuid) {
        // Reads caseStrategy directly; unlike onCurrentTabChanged, tabUuid gets no null check
        // before it is forwarded.
        if (caseStrategy != null) {
            caseStrategy.onCurrentTabChanged(tabUuid);
        }
    }

    /**
     * A first-tab page was selected; available tells whether it is the entrance's default page.
     */
    public final void onChildPageSelected(@NotNull String tagUuid, boolean available) {
        // Same forwarding as onTagEntranceChanged, without the null check on tagUuid.
        if (caseStrategy != null) {
            caseStrategy.onTagEntranceChanged(tagUuid, available);
        }
    }

    /**
     * Implementations receive the raw tab and page events and act only by calling
     * setGrayscaleActive on the controller.
     */
    public interface GrayscaleCase {
        void onCurrentTabChanged(@NotNull String tabUuid);
        void onTagEntranceChanged(@NotNull String tagUuid, boolean available);
        void init();
    }

    /**
     * Keeps gray only while the entrance at index 0 is showing and, where checked, its default
     * page is selected.
     */
    public static final class ActiveGrayscaleCase implements GrayscaleCase {
        @NotNull
        public final MainHomeActivity activity;
        @NotNull
        public final MainGrayscaleController uiCase;

        public ActiveGrayscaleCase(
                @NotNull MainHomeActivity activity,
                @NotNull MainGrayscaleController uiCase) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(uiCase, "uiCase");
            this.activity = activity;
            this.uiCase = uiCase;
        }

        @Override
        public void onCurrentTabChanged(@NotNull String tabUuid) {
            Intrinsics.checkNotNullParameter(tabUuid, "currentTabUuid");
            // If no entrance exists at index 0, defaultTabUuid is null. TextUtils.equals then
            // fails for any non-null tab uuid, so every tab change clears gray.
            TabEntrance entrance = TabManager.getEntranceByIndex(0);
            String defaultTabUuid = entrance != null ? entrance.getUuid() : null;

            if (!TextUtils.equals(defaultTabUuid, tabUuid)) {
                uiCase.setGrayscaleActive(false);
                return;
            }

            // On the default tab, this method only ever turns gray on. With no current fragment, a
            // fragment of another type, or a non-default page, the previous state is kept.
            Fragment currentFragment = activity.getCurrentFragment();
            if (currentFragment == null) return;

            if (currentFragment instanceof FragmentMainFirstTab &&
                    ((FragmentMainFirstTab) currentFragment).isSelectDefaultTab()) {
                uiCase.setGrayscaleActive(true);
            }
        }

        @Override
        public void onTagEntranceChanged(@NotNull String tabUuid, boolean entranceExist) {
            Intrinsics.checkNotNullParameter(tabUuid, "tagEntranceUuid");
            TabEntrance entrance = TabManager.getEntranceByIndex(0);
            String defaultTabUuid = entrance != null ? entrance.getUuid() : null;

            if (!TextUtils.equals(defaultTabUuid, tabUuid)) return;

            if (entranceExist) {
                uiCase.setGrayscaleActive(true);
            } else {
                uiCase.setGrayscaleActive(false);
            }
        }

        @NotNull
        public final MainGrayscaleController getUiCase() {
            return uiCase;
        }

        @NotNull
        public final MainHomeActivity getActivity() {
            return activity;
        }

        /**
         * Starts gray before any tab event arrives.
         */
        @Override
        public void init() {
            uiCase.setGrayscaleActive(true);
        }
    }

    /**
     * Turns gray on at init and ignores both events, so it stays on unless something else calls
     * setGrayscaleActive(false).
     */
    public static final class InactiveGrayscaleCase implements GrayscaleCase {
        @NotNull
        public final MainHomeActivity activity;
        @NotNull
        public final MainGrayscaleController uiCase;

        public InactiveGrayscaleCase(
                @NotNull MainHomeActivity activity,
                @NotNull MainGrayscaleController uiCase) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(uiCase, "uiCase");
            this.activity = activity;
            this.uiCase = uiCase;
        }

        @Override
        public void onCurrentTabChanged(@NotNull String tabUuid) {
            Intrinsics.checkNotNullParameter(tabUuid, "currentTabUuid");
        }

        @Override
        public void onTagEntranceChanged(@NotNull String tabUuid, boolean entranceExist) {
            Intrinsics.checkNotNullParameter(tabUuid, "tagEntranceUuid");
        }

        @NotNull
        public final MainGrayscaleController getUiCase() {
            return uiCase;
        }

        @NotNull
        public final MainHomeActivity getActivity() {
            return activity;
        }

        @Override
        public void init() {
            uiCase.setGrayscaleActive(true);
        }
    }

    public final String getLogTag() {
        return this.logTag;
    }

    @NotNull
    public final MainHomeActivity getActivity() {
        return this.activity;
    }

    /**
     * Needs both the flag and a positive mode. Example: the flag is true but the config now
     * returns 0, so this gives false.
     */
    public final boolean isGrayscaleOn() {
        return this.grayscaleActive && isGrayscaleEnabled();
    }

    public final void onTagEntranceChanged(@NotNull String tagEntranceUuid, boolean entranceExist) {
        Intrinsics.checkNotNullParameter(tagEntranceUuid, "tagEntranceUuid");
        // Copies the field to a local so the null check and the call see the same strategy.
        GrayscaleCase currentCase = this.caseStrategy;
        if (currentCase != null) {
            currentCase.onTagEntranceChanged(tagEntranceUuid, entranceExist);
        }
    }

    public final void onCurrentTabChanged(@NotNull String tabUuid) {
        Intrinsics.checkNotNullParameter(tabUuid, "currentTabUuid");
        GrayscaleCase currentCase = this.caseStrategy;
        if (currentCase != null) {
            currentCase.onCurrentTabChanged(tabUuid);
        }
    }

    /**
     * Static entry points that delegate to Companion.
     */
    @JvmStatic
    public static final int readGrayscaleMode() {
        return Companion.getGrayscaleMode();
    }

    @JvmStatic
    public static final boolean isGrayscaleEnabled() {
        return Companion.isGrayscaleEnabled();
    }

    /**
     * Has no state; the marker constructor only delegates to the no-argument one.
     */
    public static final class GrayscaleConfig {
        public GrayscaleConfig() {
        }

        public GrayscaleConfig(DefaultConstructorMarker marker) {
            this();
        }

        @JvmStatic
        public final int getGrayscaleMode() {
            // Not cached, so a config change shows up on the next call but does not change the
            // strategy until init runs again.
            return AppOptionConfig.Companion.getInstance().getUiGrayscaleMode();
        }

        @JvmStatic
        public final boolean isGrayscaleEnabled() {
            // Any positive value counts, including modes that init maps to no strategy.
            return getGrayscaleMode() > MODE_OFF;
        }
    }
}
