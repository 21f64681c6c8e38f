/*
 * Builds and refreshes the two menu grids of the mine page and routes their taps, and also holds
 * debug helpers for a log file server and reward-popup previews. bindViews must run first, because
 * it stores the activity and fragment and finds every view the later methods dereference.
 * setConfigItems supplies server entries, and rebuildMenus then splits them: types 5 and 7 go
 * aside and the rest go into the center grid, while buildMenuItems prepends the built-in entries
 * to the top grid. The menuItems and centerMenuItems lists are handed to the adapters once and
 * afterwards mutated in place, followed by a DiffUtil dispatch or a full notify. The static
 * wrappers at the end let the debug dialog listener build and show reward configs.
 */
package app.dlna2;

import ad.reward.PositionCallback;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.KakaTestActivity;
import com.veldato.maiduidui.activity.SettingActivity;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.activity.YouzanMallActivity;
import com.veldato.maiduidui.adapter.MineGridMenuAdapter;
import com.veldato.maiduidui.adapter.MineGridMenuAdapter.MenuItem2;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.dialog.CommunityRewardEggVideoDialog;
import com.veldato.maiduidui.fragment.BaseFragmentMine;
import com.veldato.maiduidui.http.model.CommunityRewardEggShareConfig;
import com.veldato.maiduidui.http.model.CommunityRewardEggVideoConfig;
import com.veldato.maiduidui.http.model.UserConfigItemModel;
import com.veldato.maiduidui.log.ImageLoaderLogListener;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.mineTab.MineSettingItemLayout;
import com.veldato.maiduidui.viewcontroller.cast.ClingCastLogUtil;

import app.event.DownloadCountEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util5.LegacySpUtil;

import plugins.PluginRegistry;

import com.veldato.maiduidui.log.LogManager;

import app.dialog2.CommonDialog;

import app.module.log.SettingsTracker;

import app.common.toast.ToastUtils;

import app.common.ShareManager;
import app.common.DebugLog2;
import app.common.MemberMissionManager;
import app.common.TabManager;

import app.util5.FileServerProxy;
import app.util5.JsonUtils2;

import app.navigation.MddRouter;

import router.navigation.NavigationOptions;

import app.download8.DownloadManager;

import applog.AppLogFiles;

import app.debug.DebugLogger;

/**
 * 我的页面菜单 Helper
 */
public class MineMenuHelper {

    /**
     * One tracker serves every entry's position callback and both settings callbacks, so all menu
     * clicks go through the same instance.
     */
    public SettingsTracker clickTracker = new SettingsTracker();

    public BaseActivity activity;
    public BaseFragmentMine fragment;

    // 我的页面菜单
    public View itemMenu;
    /**
     * Wraps the center grid; rebuildMenus hides it whenever no config item lands in
     * centerMenuItems.
     */
    public View itemMenuCenter;
    public RecyclerView gridMenuView;
    public RecyclerView gridMenuCenterView;
    /**
     * Column count shared by both grid layout managers; with 4 columns, 6 entries take two rows,
     * the second holding 2.
     */
    public static final int GRID_SPAN_COUNT = 4;
    /**
     * Stays null until initAdapters runs; refreshMenus and refreshMenuState treat that null as
     * "grid not built yet".
     */
    public MineGridMenuAdapter gridAdapter;
    public MineGridMenuAdapter gridCenterAdapter;
    /**
     * Null means rebuildMenus sets up the adapters and returns without touching either list.
     */
    public List<UserConfigItemModel> configItems;

    // 设置布局
    public MineSettingItemLayout settingItemLayout;

    /**
     * The log tag is taken from the fragment class name rather than from this helper's.
     */
    public final String tag = BaseFragmentMine.class.getSimpleName();
    /**
     * Top grid entries. Only buildMenuItems adds to this list, always at the front, and
     * rebuildMenus clears it before refilling.
     */
    public List<MineGridMenuAdapter.MenuItem2> menuItems = new ArrayList<>();
    public List<MineGridMenuAdapter.MenuItem2> centerMenuItems = new ArrayList<>();
    /**
     * Set aside by rebuildMenus. A type-5 item is never shown itself but makes the level entry
     * open its redirect URL; if several items share the type, the last one in the list wins.
     */
    public UserConfigItemModel typeFiveItem = null;
    /**
     * A type-7 item becomes one top-grid entry in buildMenuItems instead of a center entry; again
     * the last such item in the list wins.
     */
    public UserConfigItemModel typeSevenItem = null;

    public View rootView;
    /**
     * True diffs the old and new lists for item-level updates; false falls back to
     * notifyDataSetChanged.
     */
    public boolean animateUpdates = true;

    /**
     * Must be called before any refresh method, since initAdapters and rebuildMenus use the views
     * and activity stored here. It also hooks the settings layout to settingItemCallback, which
     * already exists because it is built as a field initializer.
     */
    public void bindViews(BaseActivity activity, BaseFragmentMine fragment, View rootView) {
        this.activity = activity;
        this.fragment = fragment;
        itemMenu = rootView.findViewById(R.id.item_memu);
        itemMenuCenter = rootView.findViewById(R.id.item_memu_center);
        gridMenuView = rootView.findViewById(R.id.recyclerview_grid_menu);
        gridMenuCenterView = rootView.findViewById(R.id.recyclerview_grid_menu_center);
        settingItemLayout = rootView.findViewById(R.id.mine_setting_item_layout);
        settingItemLayout.setSettingItemCb(settingItemCallback);
    }

    /**
     * Scans the top grid for the first entry whose title equals the fixed title string, copies the
     * downloading count and the new-download flag from the event onto it, refreshes the whole grid
     * and stops. With no match or an empty list, nothing changes.
     */
    public void refreshDownNum(DownloadCountEvent event) {
        DebugLog2.printToConsole(tag, "handleRefreshDownNumEvent:" + event);
        if (menuItems != null && !menuItems.isEmpty()) {
            for (MineGridMenuAdapter.MenuItem2 item : menuItems) {
                if ("".equals(item.getTitle())) {
                    item.setBadgeCount(event.getDowningNum());
                    item.setShowNewTag(event.getNewDownSuccess());
                    if (gridAdapter != null) {
                        gridAdapter.notifyDataSetChanged();
                    }
                    return;
                }
            }
        }
    }

    public void refreshSettingLayout() {
        settingItemLayout.bindViews();
    }

    public void setConfigItems(List<UserConfigItemModel> items) {
        this.configItems = items;
    }

    /**
     * The first build runs at once. Once an adapter exists, each call posts a rebuild 1000 ms
     * later on the grid view's handler, and every call posts its own, so three calls within a
     * second cause three rebuilds.
     */
    public void refreshMenus() {
        if (gridMenuView == null) {
            return;
        }
        if (gridAdapter == null) {
            rebuildMenus();
        } else {
            gridMenuView.postDelayed(this::rebuildMenus, 1000L);
        }
    }

    /**
     * initAdapters always runs first, so on the first call the top grid already shows the built-in
     * entries even when configItems is null and the method returns early. Otherwise both lists are
     * rebuilt from scratch: center entries follow configItems order, skipping nulls and types 5
     * and 7. buildMenuItems refills the top grid afterwards because it reads the type-7 item found
     * here.
     */
    public final void rebuildMenus() {
        initAdapters();

        if (configItems == null) {
            return;
        }
        // Reset before the scan so that a type-5 or type-7 item dropped from the new config stops
        // affecting the menus.
        typeFiveItem = null;
        typeSevenItem = null;
        // Copies must be taken before clear; otherwise the diff would compare the new lists with
        // themselves.
        List<MineGridMenuAdapter.MenuItem2> prevMenus = new ArrayList<>();
        List<MineGridMenuAdapter.MenuItem2> prevCenterMenus = new ArrayList<>();
        prevMenus.addAll(menuItems);
        prevCenterMenus.addAll(centerMenuItems);
        menuItems.clear();
        centerMenuItems.clear();
        for (UserConfigItemModel item : configItems) {
            if (item == null) {
                continue;
            }
            if (item.getType() == 5) {
                typeFiveItem = item;
            } else if (item.getType() == 7) {
                typeSevenItem = item;
            } else {
                // The subtitle slot carries the icon URL, preferring the dynamic icon when it is
                // non-empty; login is required only when isLogin is exactly 1.
                centerMenuItems.add(
                        new MenuItem2()
                                .setTitle(item.getName())
                                .setSubtitle(TextUtils.isEmpty(item.getDynamicIconUrl()) ? item.getIconUrl() : item.getDynamicIconUrl())
                                .setRequiresLogin(item.getIsLogin() == 1)
                                .setCallback(new PositionCallback() {
                                                 @Override
                                                 public void onPositionChanged(int index) {
                                                     // Each loop pass captures its own item, so the
                                                     // tracked uuid and the click target belong to the
                                                     // entry that was tapped.
                                                     clickTracker.trackSettingClick(index, item.getUuid());
                                                 }
                                             }
                                )
                                .setAction(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                handleConfigClick(item);
                                            }
                                        }
                                )
                );

            }
        }

        buildMenuItems();

        // Both diffs use move detection; without animateUpdates both adapters get a full refresh
        // instead.
        if (animateUpdates) {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(gridAdapter.createDiffCb(prevMenus, menuItems), true);
            DiffUtil.DiffResult centerResult = DiffUtil.calculateDiff(gridCenterAdapter.createDiffCb(prevCenterMenus, centerMenuItems), true);
            result.dispatchUpdatesTo(gridAdapter);
            centerResult.dispatchUpdatesTo(gridCenterAdapter);
        } else {
            gridAdapter.notifyDataSetChanged();
            gridCenterAdapter.notifyDataSetChanged();
        }

        if (centerMenuItems == null || centerMenuItems.isEmpty()) {
            itemMenuCenter.setVisibility(View.GONE);
        } else {
            itemMenuCenter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The body runs once: when both adapters exist the method returns immediately. Both grids get
     * a non-scrolling 4-column layout, no item animator, nested scrolling turned off and one
     * shared RecycledViewPool, so item views can be reused between the top and center grids.
     */
    public final void initAdapters() {
        if (gridAdapter != null && gridCenterAdapter != null) {
            return;
        }
        itemMenu.setVisibility(View.VISIBLE);

        gridAdapter = new MineGridMenuAdapter(menuItems) {
            @Override
            public void goToLogin() {
                activity.toLoginActivity();
            }
        };

        // Both scroll directions are disabled so the grid itself never scrolls and lays out all of
        // its rows.
        gridMenuView.setLayoutManager(new GridLayoutManager(activity, GRID_SPAN_COUNT) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // Fills menuItems with the built-in entries before the adapter is attached, so the first
        // layout is not empty.
        buildMenuItems();

        RecyclerView.RecycledViewPool recycledPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 100 recycled views of view type 0 instead of RecyclerView's default of 5.
        recycledPool.setMaxRecycledViews(0, 100);
        gridMenuView.setRecycledViewPool(recycledPool);
        // Without an item animator, changes dispatched later by DiffUtil or notifyItemChanged
        // apply with no animation.
        gridMenuView.setItemAnimator(null);
        gridMenuView.setAdapter(gridAdapter);
        gridMenuView.setNestedScrollingEnabled(false);

        gridCenterAdapter = new MineGridMenuAdapter(centerMenuItems) {
            @Override
            public void goToLogin() {
                activity.toLoginActivity();
            }
        };
        gridMenuCenterView.setLayoutManager(new GridLayoutManager(activity, GRID_SPAN_COUNT) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        gridMenuCenterView.setItemAnimator(null);
        gridMenuCenterView.setRecycledViewPool(recycledPool);
        gridMenuCenterView.setAdapter(gridCenterAdapter);
        gridMenuCenterView.setNestedScrollingEnabled(false);
        gridMenuCenterView.setVisibility(View.VISIBLE);
        gridMenuView.setVisibility(View.VISIBLE);
    }

    /**
     * Only updates, in place, the new-tag flags of the entries keyed myLevel and myMedal. Entries
     * are not recreated, so titles, badges and order stay as last built. The method does nothing
     * before the adapter exists.
     */
    public void refreshMenuState() {
        if (gridAdapter == null) {
            return;
        }
        final List<MineGridMenuAdapter.MenuItem2> prevMenus = new ArrayList<>();
        prevMenus.addAll(menuItems);
        // 更新最新状态, 不重新创建数据
        for (MineGridMenuAdapter.MenuItem2 item : menuItems) {
            String id = item.getKey();
            if ("myLevel".equals(id)) {
                // Flags are read from the member mission manager on each call, so the tags follow
                // its current state.
                item.setShowNewTag(MemberMissionManager.getInstance().hasNewLevel());
            } else if ("myMedal".equals(id)) {
                item.setShowNewTag(MemberMissionManager.getInstance().hasNewMedal());
            }
        }

        if (animateUpdates) {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(gridAdapter.createDiffCb(prevMenus, menuItems), true);
            result.dispatchUpdatesTo(gridAdapter);
            // The copy shares the updated item objects, so the diff cannot see the tag change.
            for (int i = 0; i < menuItems.size(); i++) {
                if ("myLevel".equals(menuItems.get(i).getKey()) || "myMedal".equals(menuItems.get(i).getKey())) {
                    gridAdapter.notifyItemChanged(i);
                }
            }
        } else {
            gridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Prepends the built-in entries to menuItems in this order: collection, on-demand and
     * downloads when search is visible; the type-7 entry when allowed; level; medal; wallet on
     * phones only; and transaction records. For example, with search visible, a type-7 item, an
     * account that is neither visitor nor third-party, and a phone, eight entries go in. With
     * search hidden on a tablet and no type-7 item, only three go in.
     */
    public final void buildMenuItems() {

        List<MineGridMenuAdapter.MenuItem2> needToAddItem = new ArrayList<>();

        // The three search-related entries appear or disappear together.
        if (TabManager.isSearchVisible()) {
            needToAddItem.add(
                    // 我的收藏
                    new MenuItem2()
                            .setTitle(activity.getString(R.string.mine_collect))
                            .setIconRes(R.drawable.icon_grid_menu_my_collection)
                            .setRequiresLogin(false)
                            .setCallback(new PositionCallback() {
                                             @Override
                                             public void onPositionChanged(int index) {
                                                 clickTracker.trackSettingClick(index, "");
                                             }
                                         }
                            )
                            .setAction(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            LogManager.INSTANCE.recordClick(activity, "setting_page", -1);
                                            MddRouter.getService().myFavor();
                                        }
                                    }
                            ));

            needToAddItem.add(
                    // 我的点播
                    new MenuItem2()
                            .setTitle("")
                            .setIconRes(R.drawable.icon_my_vod)
                            .setRequiresLogin(false)
                            .setCallback(new PositionCallback() {
                                             @Override
                                             public void onPositionChanged(int index) {
                                                 clickTracker.trackSettingClick(index, "");
                                             }
                                         }
                            )
                            .setAction(new Runnable() {
                                           @Override
                                           public void run() {
                                               MddRouter.getService().myVod("shortDrama");
                                           }
                                       }
                            ));

            needToAddItem.add(
                    // 我的下载
                    new MenuItem2()
                            .setTitle("")
                            .setIconRes(R.drawable.icon_grid_menu_my_down)
                            .setRequiresLogin(false)
                            .setShowNewTag(LegacySpUtil.getInt("HAVE_NEW_DOWN_VOD", 0) == 1)
                            .setBadgeCount(DownloadManager.getInstance().getTaskCount())
                            .setCallback(new PositionCallback() {
                                             @Override
                                             public void onPositionChanged(int index) {
                                                 clickTracker.trackSettingClick(index, "");
                                             }
                                         }
                            )
                            .setAction(new Runnable() {
                                           @Override
                                           public void run() {
                                               MddRouter.getService().downloadPage();
                                           }
                                       }
                            )

            );
        }

        // Shown only when a type-7 item exists and the account is neither a visitor nor a
        // third-party login.
        if (null != typeSevenItem && !UserSession.isVisitorLogin() && !UserSession.isThirdLogin()) {
            needToAddItem.add(
                    new MenuItem2()
                            .setTitle(typeSevenItem.getName())
                            .setSubtitle(TextUtils.isEmpty(typeSevenItem.getDynamicIconUrl()) ? typeSevenItem.getIconUrl() : typeSevenItem.getDynamicIconUrl())
                            .setRequiresLogin(typeSevenItem.getIsLogin() == 1)
                            .setCallback(new PositionCallback() {
                                             @Override
                                             public void onPositionChanged(int index) {
                                                 clickTracker.trackSettingClick(index, typeSevenItem.getUuid());
                                             }
                                         }
                            )
                            .setAction(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            handleConfigClick(typeSevenItem);
                                        }
                                    }
                            )
            );
        }

        needToAddItem.add(
                // 我的等级
                new MenuItem2()
                        .setTitle("")
                        .setKey("myLevel")
                        .setIconRes(R.drawable.icon_my_level)
                        .setRequiresLogin(false)
                        .setShowNewTag(MemberMissionManager.getInstance().hasNewLevel())
                        .setCallback(new PositionCallback() {
                                         @Override
                                         public void onPositionChanged(int index) {
                                             clickTracker.trackSettingClick(index, "");
                                         }
                                     }
                        )
                        .setAction(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // Reads the field at tap time, so the type-5 item from the
                                        // latest rebuild decides the destination. If one is
                                        // present, its redirect URL opens in the web page with the
                                        // navigation option enabled; if not, the platform level
                                        // page opens.
                                        if (null != typeFiveItem) {
                                            MddRouter.getServiceFromBuilder(new NavigationOptions()
                                                    .setEnabled(true)).web(typeFiveItem.getRedirectUrl());
                                        } else {
                                            MddRouter.getService().platformLevel();
                                        }
                                    }
                                }
                        ));
        needToAddItem.add(
                // 我的勋章
                new MenuItem2()
                        .setTitle(activity.getString(R.string.member_my_medal))
                        .setKey("myMedal")
                        .setShowNewTag(MemberMissionManager.getInstance().hasNewMedal())
                        .setIconRes(R.drawable.icon_my_medal)
                        .setRequiresLogin(false)
                        .setCallback(new PositionCallback() {
                                         @Override
                                         public void onPositionChanged(int index) {
                                             clickTracker.trackSettingClick(index, "");
                                         }
                                     }
                        )
                        .setAction(new Runnable() {
                                       @Override
                                       public void run() {
                                           MddRouter.getService().mineMedalList();
                                       }
                                   }
                        )
        );

        // Left out on tablets. Unlike the other entries, it sets no position callback and logs its
        // own wallet click event instead.
        if (!AppInfoModel.isPad()) {
            needToAddItem.add(new MenuItem2()
                    .setTitle("")
                    .setIconRes(R.drawable.icon_my_dui_coin)
                    .setAction(new Runnable() {
                        @Override
                        public void run() {
                            clickTracker.trackDuibiClick();
                            MddRouter.getService().myWallet();
                        }
                    })
            );
        }

        // 交易记录
        needToAddItem.add(new MenuItem2()
                .setTitle("")
                .setIconRes(R.drawable.icon_transaction_record)
                .setRequiresLogin(false)
                .setCallback(new PositionCallback() {
                                 @Override
                                 public void onPositionChanged(int index) {
                                     clickTracker.trackSettingClick(index, "");
                                 }
                             }
                )
                .setAction(new Runnable() {
                    @Override
                    public void run() {
                        MddRouter.getService().transactionRecord();
                    }
                }));

        // Inserting at index 0 keeps the built-ins ahead of whatever menuItems already holds, in
        // the order they were added above.
        menuItems.addAll(0, needToAddItem);
    }

    /**
     * Handles the settings layout's two taps; both record a click at position -1 with an empty id
     * before navigating.
     */
    public final MineSettingItemLayout.SettingItemCallback settingItemCallback = new MineSettingItemLayout.SettingItemCallback() {
        @Override
        public void onPageClick() {
            clickTracker.trackSettingClick(-1, "");
            LogManager.logEvent(activity, "setting_page", "setting", "-1", LogFormatter.emptyLogRecord());

            Intent intent = new Intent(activity, SettingActivity.class);
            // The fragment's current member is passed to the settings screen under the MEMBER
            // extra.
            intent.putExtra("MEMBER", fragment.getMember());
            activity.startActivity(intent);
        }

        @Override
        public void onQuestionClick() {
            clickTracker.trackSettingClick(-1, "");
            WebActivity.startIntent(activity, WebActivity.URL_QUESTION);
        }
    };

    /**
     * Chooses a destination by precedence: a non-empty mddUrl always wins, then the redirectType
     * and type checks run in order, and anything left shows a version-too-low toast; a null item
     * does nothing. Traced cases: redirectType 1 with type 6 opens the mall. redirectType 0 opens
     * the web page whatever the type, so redirectType 0 with type 8 also goes to the web.
     * redirectType 1 with type 4 opens the points mall, and redirectType 2 with type 8 opens live
     * push.
     */
    public final void handleConfigClick(UserConfigItemModel item) {
        if (item == null) {
            return;
        }
        if (!TextUtils.isEmpty(item.getMddUrl())) {
            MddRouter.getInstance().createRequest(item.getMddUrl()).navigate();
        } else if (item.getRedirectType() == 1 && item.getType() == 6) {
            YouzanMallActivity.Companion.start(activity, item.getRedirectUrl());
        } else if (item.getRedirectType() == 0) {
            // open web
            WebActivity.startIntent(activity, item.getRedirectUrl());
        } else if (item.getRedirectType() == 1 && item.getType() == 4) {
            // open points mall
            MddRouter.getService().pointsMall();
        } else if (item.getType() == 8) {
            // open live push
            MddRouter.getService().livePush();
        } else {
            ToastUtils.showShortMessage(activity, activity.getString(R.string.version_too_low_to_open));
        }
    }

    // region 社区剪切板奖励调试弹窗相关逻辑

    public static final String DEBUG_DAY2_ILLUSTRATION = "debug_community_reward_illustration_day2";

    public static final String DEBUG_DAY3_ILLUSTRATION = "debug_community_reward_illustration_day3";

    /**
     * Read by position from the end in createMedalConfig, so the array must keep at least four
     * entries.
     */
    public static final String[] ILLUSTRATION_URLS = new String[]{
            "http://files.sample-app.example/dev/image/202311/02/20231102184400376138.png",
            "http://files.sample-app.example/dev/image/202311/02/20231102184400376138.png",
            "http://files.sample-app.example/dev/image/202311/02/20231102184400376138.png",
            "http://files.sample-app.example/dev/image/202508/27/20250827144356440911.jpeg",
            "http://files.sample-app.example/dev/image/202508/28/20250828150504284663.png"
    };

    public static final String SAMPLE_VIDEO_URL = "https://vjs.zencdn.net/v/oceans.mp4";
    public static final String SAMPLE_IMAGE_URL = "https://vjs.zencdn.net/v/oceans.png";
    public static final String SAMPLE_GIF_URL = "https://media.giphy.com/media/ICOgUNjpvO0PC/giphy.gif";

    public static final String LOADING_SVGA_NAME = "app_loading.svga";

    /**
     * Shows the local file server state and lets the user publish or stop serving the log files.
     */
    public static void showLogServerDialog(Activity activity) {
        CommonDialog dialog = new CommonDialog(activity);
        dialog.show();
        // The status line reports whether the file server is alive at the moment the dialog opens.
        dialog.setMessageText(String.format("当前服务状态 : %s , %s", Boolean.valueOf(FileServerProxy.getInstance().isAlive()), null));
        dialog.setConfirmText("");
        dialog.setOK(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The plugin load runs before the debug log files are requested.
                PluginRegistry.Companion.loadXLogSdk();
                List<File> logFiles = DebugLogger.getInstance().getLogFiles();
                List<String> paths = new ArrayList<>();
                if (logFiles != null && !logFiles.isEmpty()) {
                    for (File file : logFiles) {
                        paths.add(file.toString());
                    }
                }
                File[] imageLogFiles = ImageLoaderLogListener.Companion.getInstance().listLogFiles();
                if (imageLogFiles != null && imageLogFiles.length > 0) {
                    for (File file : imageLogFiles) {
                        paths.add(file.toString());
                    }
                }
                // setFile replaces the served list, while the later appendFile calls only add to
                // it, so this call must come first.
                FileServerProxy.getInstance().setFile(paths);
                if (ClingCastLogUtil.logFileExists(activity)) {
                    File castLogFile = ClingCastLogUtil.getLogFile(activity);
                    List<String> castLogPaths = new ArrayList<>();
                    castLogPaths.add(castLogFile.getAbsolutePath());
                    FileServerProxy.getInstance().appendFile(castLogPaths);
                }
                File[] appLogFiles = AppLogFiles.getFiles();
                if (appLogFiles != null) {
                    List<String> appLogPaths = new ArrayList<>();
                    for (File file : appLogFiles) {
                        appLogPaths.add(file.toString());
                    }
                    FileServerProxy.getInstance().appendFile(appLogPaths);
                }
                boolean started = FileServerProxy.getInstance().start();
                ToastUtils.showShortMessage(activity, "" + started + "" + paths.size());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        dialog.setCancelText("");
        dialog.setNo(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                boolean stopped = FileServerProxy.getInstance().stop();
                ToastUtils.showShortMessage(activity, "" + stopped);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public final boolean shouldShowDebug() {
        return false;
    }

    private void openKakaTest() {
        KakaTestActivity.startAct(activity);
    }

    public final void showDebugMenu() {
    }

    public final String getIllustrationUrl(String svgaName) {
        return null;
    }

    /**
     * Returns the first clip item as trimmed text, or null when there is no clipboard service, no
     * primary clip, no items, no text, or only whitespace. coerceToText also turns non-text clips
     * such as URIs into text.
     */
    public final String readClipboardText() {
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null || !clipboardManager.hasPrimaryClip()) {
            return null;
        }
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData == null || clipData.getItemCount() <= 0) {
            return null;
        }
        CharSequence clipText = clipData.getItemAt(0).coerceToText(activity);
        if (clipText == null) {
            return null;
        }
        String text = clipText.toString().trim();
        return TextUtils.isEmpty(text) ? null : text;
    }

    /**
     * Builds a reward popup from JSON on the clipboard. It stops quietly when there is no activity
     * or when the share manager refuses clipboard access. It shows a toast and stops when the text
     * is empty, does not parse into a config, or describes a video popup without a video URL.
     */
    public final void showRewardFromClipboard() {
        if (activity == null) {
            return;
        }
        if (!ShareManager.checkClipboardAllowed(activity, true)) {
            return;
        }
        String text = readClipboardText();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShortMessage(activity, "");
            return;
        }
        CommunityRewardEggVideoConfig config = JsonUtils2.fromJson3(CommunityRewardEggVideoConfig.class, text);
        if (config == null) {
            ToastUtils.showShortMessage(activity, "");
            return;
        }
        if (config.isVideoType() && TextUtils.isEmpty(config.getVideoUrl())) {
            ToastUtils.showShortMessage(activity, "");
            return;
        }
        showRewardDialog(config);
    }

    /**
     * Shows the popup through the activity's support fragment manager; a null activity or config
     * is ignored.
     */
    public final void showRewardDialog(CommunityRewardEggVideoConfig config) {
        if (activity == null || config == null) {
            return;
        }
        CommunityRewardEggVideoDialog.show(activity.getSupportFragmentManager(), config);
    }

    /**
     * Every preset starts here. The share title, subtitle, image and URL are set both on the
     * config and on a nested share object, all pointing at the sample video and image.
     */
    public final CommunityRewardEggVideoConfig createBaseRewardConfig() {
        CommunityRewardEggVideoConfig config = new CommunityRewardEggVideoConfig();
        config.setVideoUrl(SAMPLE_VIDEO_URL);
        config.setShareUrl(SAMPLE_VIDEO_URL);
        config.setShareTitle("");
        config.setShareSubTitle("多样式预设测试");
        config.setShareImage(SAMPLE_IMAGE_URL);
        CommunityRewardEggShareConfig shareInfo = new CommunityRewardEggShareConfig();
        shareInfo.setShareUrl(SAMPLE_VIDEO_URL);
        shareInfo.setShareTitle("");
        shareInfo.setShareSubTitle("多样式预设测试");
        shareInfo.setShareImage(SAMPLE_IMAGE_URL);
        config.setShareInfo(shareInfo);
        return config;
    }

    /**
     * Popup type 0 with four reward rows; the long-text flag only swaps the title and subtitle
     * text, to test the layout.
     */
    public final CommunityRewardEggVideoConfig createVideoConfig(boolean isLongText) {
        CommunityRewardEggVideoConfig config = createBaseRewardConfig();
        config.setPopupType(0);
        config.setCoverUrl(SAMPLE_IMAGE_URL);
        config.setTitle(isLongText ? "恭喜获得彩蛋视频-超长标题测试超长标题测试" : "恭喜获得彩蛋视频");
        config.setSubTitle(isLongText ? "继续打卡解锁更多奖励，测试多行文案在不同分辨率和比例设备上的布局表现是否一致" : "");
        config.setButtonText("");
        config.setRewardList(createRewardItems(4));
        return config;
    }

    /**
     * Popup type 1. With the five URLs, canExchange picks index 4 as cover and index 2 as share
     * image; otherwise it picks index 3 and index 1. Share mode is set to 0, and the existing
     * share object is reused, with a new one created only when absent.
     */
    public final CommunityRewardEggVideoConfig createMedalConfig(boolean canExchange) {
        CommunityRewardEggVideoConfig config = createBaseRewardConfig();
        config.setPopupType(1);
        config.setCoverUrl(canExchange ? ILLUSTRATION_URLS[ILLUSTRATION_URLS.length - 1] : ILLUSTRATION_URLS[ILLUSTRATION_URLS.length - 2]);
        config.setTitle(canExchange ? "恭喜获得「粤语大拿」勋章" : "");
        config.setMedalName(canExchange ? "" : "");
        config.setMedalDesc("累计跟练打卡30天可获得此勋章");
        config.setSubTitle(canExchange ? "" : "");
        config.setButtonText(canExchange ? "" : "");
        config.setShareMode(0);

        CommunityRewardEggShareConfig shareInfo = config.getShareInfo();
        if (shareInfo == null) {
            shareInfo = new CommunityRewardEggShareConfig();
        }
        shareInfo.setShareImage(canExchange ? ILLUSTRATION_URLS[ILLUSTRATION_URLS.length - 3] : ILLUSTRATION_URLS[ILLUSTRATION_URLS.length - 4]);
        shareInfo.setShareTitle(canExchange ? "我解锁了勋章兑换特权" : "我获得了新勋章");
        shareInfo.setShareSubTitle("来示例社区一起挑战打卡");
        shareInfo.setShareUrl("https://www.sample-app.example/");
        config.setShareInfo(shareInfo);
        return config;
    }

    /**
     * Looks up a value for the key. An empty result falls back to the GIF preset with three
     * rewards; otherwise the value becomes the illustration and cover, with the given button text
     * as title.
     */
    public final CommunityRewardEggVideoConfig createRewardConfig(String configKey, String buttonText) {
        String configValue = parseConfigText(configKey);
        if (TextUtils.isEmpty(configValue)) {
            return createGiphyConfig(3);
        }
        return createIllustrationConfig(3, configValue, buttonText, "");
    }

    /**
     * GIF preset; the number passed in sets how many reward rows appear.
     */
    public final CommunityRewardEggVideoConfig createGiphyConfig(int prizeType) {
        return createIllustrationConfig(prizeType, SAMPLE_GIF_URL, "请查收以下奖励", "");
    }

    public final CommunityRewardEggVideoConfig createLoadingConfig() {
        return createIllustrationConfig(3, getIllustrationUrl(LOADING_SVGA_NAME), "请查收以下奖励", "");
    }

    /**
     * Popup type 2; the same URL serves as both illustration and cover.
     */
    public final CommunityRewardEggVideoConfig createIllustrationConfig(int prizeType, String coverUrl, String title, String subTitle) {
        CommunityRewardEggVideoConfig config = createBaseRewardConfig();
        config.setPopupType(2);
        config.setIllustrationUrl(coverUrl);
        config.setCoverUrl(coverUrl);
        config.setTitle(title);
        config.setSubTitle(subTitle);
        config.setButtonText("");
        config.setRewardList(createRewardItems(prizeType));
        return config;
    }

    /**
     * The thresholds are cumulative: n yields the first min(n, 4) of mission types 3, 2, 11 and 1,
     * in that order. So 2 gives types 3 and 2, 0 or a negative number gives an empty list, and 7
     * stops at four.
     */
    public final List<CommunityRewardEggVideoConfig.IllustrationRewardItem> createRewardItems(int prizeType) {
        List<CommunityRewardEggVideoConfig.IllustrationRewardItem> rewardItems = new ArrayList<>();
        if (prizeType >= 1) {
            rewardItems.add(createRewardItem(3, ""));
        }
        if (prizeType >= 2) {
            rewardItems.add(createRewardItem(2, ""));
        }
        if (prizeType >= 3) {
            rewardItems.add(createRewardItem(11, ""));
        }
        if (prizeType >= 4) {
            rewardItems.add(createRewardItem(1, ""));
        }
        return rewardItems;
    }

    /**
     * The mission type goes into the item's type and the subtitle into its reward text.
     */
    public final CommunityRewardEggVideoConfig.IllustrationRewardItem createRewardItem(int missionType, String subTitle) {
        CommunityRewardEggVideoConfig.IllustrationRewardItem item = new CommunityRewardEggVideoConfig.IllustrationRewardItem();
        item.setType(missionType);
        item.setRewardText(subTitle);
        return item;
    }

    public final String parseConfigText(String key) {
        return null;
    }

    /**
     * These static wrappers only forward to the matching instance method of the helper passed in;
     * the debug dialog listener calls them.
     */
    public static CommunityRewardEggVideoConfig createUrlRewardConfig(MineMenuHelper helper, String configKey, String buttonText) {
        return helper.createRewardConfig(configKey, buttonText);
    }

    public static CommunityRewardEggVideoConfig createPlainRewardConfig(MineMenuHelper helper, int prizeType) {
        return helper.createGiphyConfig(prizeType);
    }

    public static CommunityRewardEggVideoConfig createLoadingRewardConfig(MineMenuHelper helper) {
        return helper.createLoadingConfig();
    }

    public static CommunityRewardEggVideoConfig createMedalRewardConfig(MineMenuHelper helper, boolean canExchange) {
        return helper.createMedalConfig(canExchange);
    }

    public static CommunityRewardEggVideoConfig createVideoRewardConfig(MineMenuHelper helper, boolean isLongText) {
        return helper.createVideoConfig(isLongText);
    }

    public static void triggerClipboardReward(MineMenuHelper helper) {
        helper.showRewardFromClipboard();
    }

    public static void showRewardConfig(MineMenuHelper helper, CommunityRewardEggVideoConfig config) {
        helper.showRewardDialog(config);
    }

    // endregion
}
