/*
 * Holds the grid menu items for the mine page fragment and tells an optional listener when the
 * list is rebuilt. buildMenu appends fixed test entries. refreshConfig is an EventBus subscriber,
 * registered in onCreate and unregistered in onDestroy; it replaces the whole list with items
 * built from the page config and then notifies the listener. Each config item's action routes
 * through handleItemClick, which picks a destination from the model's URL, redirect type and type.
 * refreshVipConfig asks AppConfigManager to fetch the page config, throttled.
 */
package app.dlna2;

import android.os.Bundle;
import android.text.TextUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.ShortDramaActivity;
import com.veldato.maiduidui.activity.TestActivity;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.activity.YouzanMallActivity;
import com.veldato.maiduidui.adapter.MineGridMenuAdapter;
import com.veldato.maiduidui.fragment.FragmentMineHK;
import com.veldato.maiduidui.http.model.UserConfigItemModel;

import app.event.MinePageConfigEvent;
import app.util5.ClickThrottle;
import app.util5.EventBusHelper;
import app.config13.AppConfigManager;
import app.navigation.MddRouter;
import app.common.toast.ToastUtils;
import app.account.LifecycleListener;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Handles grid menu configuration, clicks and event refresh.
 */
public final class MineMenuPresenter implements LifecycleListener {
    @NotNull
    public final FragmentMineHK hostFragment;
    /**
     * One shared list: buildMenu appends to it, refreshConfig clears and refills it, and the
     * listener receives this same instance.
     */
    @NotNull
    public final List<MineGridMenuAdapter.MenuItem2> menuItems = new ArrayList<>();

    /**
     * Called on the main thread after refreshConfig has rebuilt menuItems.
     */
    public interface MenuListener {
        void onMenuChanged(@NotNull List<? extends MineGridMenuAdapter.MenuItem2> items);
    }

    @Nullable
    public MenuListener listener;

    public MineMenuPresenter(@NotNull FragmentMineHK hostFragment) {
        this.hostFragment = hostFragment;
    }

    /**
     * Appends without clearing, so each call adds four more entries. A later refreshConfig
     * discards them.
     */
    public final void buildMenu() {
        menuItems.add(new MineGridMenuAdapter.MenuItem2()
                .setTitle("扣得测试")
                .setIconRes(R.drawable.icon_grid_menu_about)
                .setAction(() -> {
                    MddRouter.getService().web("http://service.example/vodactivity/serviceOpt/#/");
                }));

        menuItems.add(new MineGridMenuAdapter.MenuItem2()
                .setTitle("测试入口")
                .setIconRes(R.drawable.icon_grid_menu_about)
                .setAction(() -> TestActivity.start(hostFragment.getActivity())));

        menuItems.add(new MineGridMenuAdapter.MenuItem2()
                .setTitle("日志下载")
                .setIconRes(R.drawable.icon_grid_menu_about)
                .setAction(() -> MineMenuHelper.showLogServerDialog(hostFragment.getActivity())));

        menuItems.add(new MineGridMenuAdapter.MenuItem2()
                .setTitle("短剧测试")
                .setIconRes(R.drawable.icon_grid_menu_about)
                .setAction(() -> ShortDramaActivity.Companion.newBuilder(hostFragment.context, "95aa1e66459511efad1508c0eb4e5c42").start()));
    }

    public final void refreshVipConfig() {
        // Gated by ClickThrottle under the "getVipConfig" key with an 800 ms interval, so rapid
        // repeated calls may skip the fetch.
        if (ClickThrottle.isActionAllowed("getVipConfig", 800L)) {
            AppConfigManager.getInstance().fetchTraditionalMinePage();
        }
    }

    /**
     * Checks run in order. A non-empty mdd URL wins. Then redirect type 1 with type 6 opens the
     * mall, and redirect type 0 opens the redirect URL in a web page. Redirect type 1 with type 4
     * opens the points mall, type 8 opens live push, and anything else shows a version-too-low
     * toast. Example: redirect type 0 with type 8 opens the web page, while redirect type 1 with
     * type 8 reaches live push.
     */
    public final void handleItemClick(UserConfigItemModel model) {
        if (model == null) {
            return;
        }
        if (!TextUtils.isEmpty(model.getMddUrl())) {
            MddRouter.getInstance().createRequest(model.getMddUrl())
                    .navigate();
        } else if (model.getRedirectType() == 1 && model.getType() == 6) {
            YouzanMallActivity.Companion.start(hostFragment.context, model.getRedirectUrl());
        } else if (model.getRedirectType() == 0) {
            WebActivity.startIntent(hostFragment.context, model.getRedirectUrl());
        } else if (model.getRedirectType() == 1 && model.getType() == 4) {
            MddRouter.getService().pointsMall();
        } else if (model.getType() == 8) {
            MddRouter.getService().livePush();
        } else {
            ToastUtils.showShortMessage(hostFragment.context,
                    hostFragment.getString(R.string.version_too_low_to_open));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void refreshConfig(@Nullable MinePageConfigEvent event) {
        // A null event or config leaves the current list and listener untouched.
        if (event == null || event.getConfig() == null) {
            return;
        }
        menuItems.clear();
        List<UserConfigItemModel> appOprConfigs = event.getConfig().getAppOprConfigs();
        for (int i = 0, size = appOprConfigs.size(); i < size; i++) {
            UserConfigItemModel model = appOprConfigs.get(i);
            if (model == null) {
                continue;
            }
            // The subtitle carries the dynamic icon URL when present, otherwise the static one.
            // Login is required only when isLogin is 1, and null config entries are skipped.
            menuItems.add(new MineGridMenuAdapter.MenuItem2()
                    .setTitle(model.getName())
                    .setSubtitle(TextUtils.isEmpty(model.getDynamicIconUrl()) ? model.getIconUrl() : model.getDynamicIconUrl())
                    .setRequiresLogin(model.getIsLogin() == 1)
                    .setCallback(iconUpdated -> {
                    })
                    .setAction(() -> handleItemClick(model)));
        }
        // Without a listener the list is still rebuilt, but no one is told.
        if (listener != null) {
            listener.onMenuChanged(menuItems);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering at creation lets refreshConfig receive MinePageConfigEvent on the main
        // thread.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in onCreate, so no config events arrive
        // after destruction.
        EventBus.getDefault().unregister(this);
    }

    public final void setListener(@Nullable MenuListener menuListener) {
        this.listener = menuListener;
    }
}
