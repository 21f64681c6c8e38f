/*
 * Builds and refreshes two four-column, non-scrolling grid menus: a top grid of fixed entries and
 * a center grid made from server config items. init must run first. It binds the views and click
 * listeners, then setupRecyclerViews creates both adapters and fills the top list once. After
 * setConfigItems stores a config list, rebuildMenus (called directly or through
 * refreshMenusDelayed) clears both lists and sorts the config entries into a level item, an
 * account item and center tiles. It then regenerates the fixed entries and tells the adapters what
 * changed, using DiffUtil or a full refresh. A static helper also shows a dialog that starts or
 * stops a file server for log files.
 */
package app.mine;

import com.veldato.maiduidui.log.LogManager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.module.log.SettingsTracker;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.SettingActivity;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.activity.YouzanMallActivity;
import com.veldato.maiduidui.adapter.MineGridMenuAdapter;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.fragment.FragmentMine;
import com.veldato.maiduidui.http.model.UserConfigItemModel;
import com.veldato.maiduidui.log.ImageLoaderLogListener;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.log.PageLogHelper;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.UserSession;

import app.common.TabManager;
import app.common.Logger;
import app.common.MemberMissionManager;

import dialog2.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util5.FileServerProxy;
import app.common2.PreferenceUtils;

import ad.reward.PositionCallback;

import app.image.placeholder.Toaster;

import app.event2.RefreshDownNumEvent;

import app.download8.DownloadManager;

import app.navigation.MddRouter;

import router.navigation.NavigationOptions;

import plugins.PluginRegistry;

import app.debug.DebugLogger;

import applog.AppLogFiles;

import app.login.LoginRouter;

/**
 * Controller for main menu setup.
 */
public class MineMenuController2 {
    /**
     * Assigned in init and used for strings, navigation and login prompts. Any instance method
     * that builds or opens menus before init will fail on it.
     */
    public BaseActivity activity;
    public FragmentMine fragment;
    public RecyclerView gridMenuRecycler;
    public RecyclerView gridMenuCenterRecycler;
    /**
     * Records menu taps with the tile's grid position and a code, either a fixed string such as
     * "s5" or a config item's uuid.
     */
    public SettingsTracker clickTracker = new SettingsTracker();
    /**
     * Uses FragmentMine's simple name, so this controller's log lines appear under the fragment's
     * tag.
     */
    public final String TAG = FragmentMine.class.getSimpleName();

    public MineGridMenuAdapter gridMenuAdapter;
    public MineGridMenuAdapter gridMenuCenterAdapter;
    /**
     * Backing list for the top grid. buildMenuItems inserts the fixed entries at its front, and
     * rebuildMenus clears it before rebuilding.
     */
    public List<MineGridMenuAdapter.MenuItem2> menuItems = new ArrayList<>();
    /**
     * Backing list for the center grid. Only rebuildMenus fills it, from config entries whose type
     * is neither 5 nor 7.
     */
    public List<MineGridMenuAdapter.MenuItem2> centerMenuItems = new ArrayList<>();
    public View itemMenu;
    public View itemMenuCenter;
    public View placeholderView;

    /**
     * Set through setConfigItems. While it is null, rebuildMenus returns without touching either
     * grid.
     */
    public List<UserConfigItemModel> configItems;
    /**
     * The last type 5 config entry seen by rebuildMenus. When it is set, the level tile opens its
     * redirect URL instead of the platform level page.
     */
    public UserConfigItemModel levelItem = null;
    /**
     * The last type 7 config entry seen by rebuildMenus. It adds an account tile to the top grid,
     * but only for a logged-in user who is not a visitor and not in restricted mode.
     */
    public UserConfigItemModel accountItem = null;

    /**
     * When true, refreshes are computed with DiffUtil with move detection enabled. When false,
     * both adapters get notifyDataSetChanged instead.
     */
    public boolean useDiffCallback=true;

    /**
     * The dialog opens showing whether FileServerProxy is alive. Confirm gathers the log file
     * paths and starts the server. Cancel stops the server. Each result is reported in a short
     * toast.
     */
    public static void showLogServiceDialog(final Activity a) {
        final CommonDialog dialog = new CommonDialog(a);
        dialog.show();
        dialog.setMessageText("当前服务状态 : " + FileServerProxy.getInstance().isAlive());
        dialog.setConfirmText("开启服务");
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the XLog SDK plugin before the debug log files are listed.
                PluginRegistry.Companion.loadXLogSdk();
                List<File> files = DebugLogger.getInstance().getLogFiles();
                List<String> paths = new ArrayList<>();
                // Debug log files and image-loader log files go into one path list. A null or
                // empty source simply adds nothing.
                if (files != null && !files.isEmpty()) {
                    for (File file : files) {
                        paths.add(file.toString());
                    }
                }
                File[] imageFiles = ImageLoaderLogListener.Companion.getInstance().listLogFiles();
                if (imageFiles != null && imageFiles.length > 0) {
                    for (File file : imageFiles) {
                        paths.add(file.toString());
                    }
                }
                // setFile receives only the debug and image-loader paths. AppLogFiles entries are
                // added afterward through appendFile, and only when that array is not null.
                FileServerProxy.getInstance().setFile(paths);


                /*----日志目录------*/
                File[] logFiles = AppLogFiles.getFiles();
                if (logFiles != null) {
                    List<String> list = new ArrayList<>();
                    for (File file : logFiles) {
                        list.add(file.toString());
                    }
                    FileServerProxy.getInstance().appendFile(list);

                }
                boolean openService = FileServerProxy.getInstance().start();
                // The count is paths.size(), which excludes the appended AppLogFiles entries. For
                // example, 3 debug files, 2 image files and 4 app log files display as 5.
                Toaster.showShortToast(a, "开启结果 : " + openService + " 日志数量=" + paths.size());


            }
        });
        dialog.setCancelText("关闭服务");
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean closeService = FileServerProxy.getInstance().stop();
                Toaster.showShortToast(a, "关闭结果 : " + closeService);
            }
        });
    }


    /**
     * Creates the fixed top-grid entries in display order and inserts them at the front of
     * menuItems. The order is: collection, dramas, downloads, account tile, level, medal, coins,
     * transaction records. It never clears menuItems, so callers must clear the list first or the
     * entries will appear twice, as rebuildMenus does.
     */
    public final void buildMenuItems() {
        List<MineGridMenuAdapter.MenuItem2> defaultMenus = new ArrayList<>();
        // The collection, drama and download tiles are added only while TabManager.isSearchVisible
        // returns true.
        boolean myMenus = TabManager.isSearchVisible();
        if (myMenus) {
            // On each tile, the callback reports the tile's position with its tracking code, and
            // the action runs the navigation when the tile is tapped.
            defaultMenus.add(new MineGridMenuAdapter.MenuItem2().setTitle(activity.getString(R.string.mine_collect)).setIconRes(R.drawable.icon_grid_menu_my_collection).setRequiresLogin(false)
                    .setCallback(new PositionCallback() {
                        @Override
                        public void onPositionChanged(int position) {
                            clickTracker.trackSettingClick(position, "s5");
                        }
                    }).setAction(new Runnable() {
                        @Override
                        public void run() {
                            // Starts a "setting_page" log sequence with -1 before routing to the
                            // favourites page.
                            PageLogHelper.Companion.beginPageLogWithSeq(activity, "setting_page", -1);
                            MddRouter.getService().myFavor();
                        }
                    })
            );
            defaultMenus.add(new MineGridMenuAdapter.MenuItem2().setTitle("我的剧集").setIconRes(R.drawable.icon_my_vod).setRequiresLogin(false)
                    .setCallback(new PositionCallback() {
                        @Override
                        public void onPositionChanged(int position) {
                            clickTracker.trackSettingClick(position, "s4");
                        }
                    }).setAction(new Runnable() {
                        @Override
                        public void run() {
                            MddRouter.getService().myVod("shortDrama");
                        }
                    })
            );


            // The new tag shows only when the stored HAVE_NEW_DOWN_VOD value equals 1, and the
            // default is 0. The badge shows DownloadManager's current task count.
            // onDownloadNumChanged later updates both values by finding this tile's title.
            boolean newDowned = PreferenceUtils.getInt("HAVE_NEW_DOWN_VOD",0) == 1;
            int downingNum = DownloadManager.getInstance().getTaskCount();
            defaultMenus.add(new MineGridMenuAdapter.MenuItem2().setTitle("我的下载").setIconRes(R.drawable.icon_grid_menu_my_down).setRequiresLogin(false).setShowNewTag(newDowned)
                    .setBadgeCount(downingNum)
                    .setCallback(new PositionCallback() {
                        @Override
                        public void onPositionChanged(int position) {
                            clickTracker.trackSettingClick(position, "s12");
                        }
                    }).setAction(new Runnable() {
                        @Override
                        public void run() {
                            MddRouter.getService().downloadPage();
                        }
                    })
            );

        }



        // The subtitle carries the icon URL, taking the dynamic icon when it is non-empty and the
        // static icon otherwise. The tile requires login only when getIsLogin returns 1.
        if (accountItem != null && !UserSession.isVisitorLogin() && !UserSession.isRestrictedMode()) {
            defaultMenus.add(new MineGridMenuAdapter.MenuItem2().setTitle(accountItem.getName()).setSubtitle(TextUtils.isEmpty(accountItem.getDynamicIconUrl()) ? accountItem.getIconUrl() : accountItem.getDynamicIconUrl())
                    .setRequiresLogin(accountItem.getIsLogin() == 1)

                    .setCallback(new PositionCallback() {
                        @Override
                        public void onPositionChanged(int position) {
                            clickTracker.trackSettingClick(position, accountItem.getUuid());
                        }
                    }).setAction(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the accountItem field at tap time, not a value captured when
                            // the tile was built. openConfigItem does nothing if the field is null
                            // by then.
                            openConfigItem(accountItem);
                        }
                    })
            );
        }


        // The "myLevel" key lets refreshLevelMedalItems find this tile and recompute its new tag
        // from hasNewLevel.
        defaultMenus.add(new MineGridMenuAdapter.MenuItem2().setTitle("我的等级").setKey("myLevel").setIconRes(R.drawable.icon_my_level).setRequiresLogin(false)
                .setShowNewTag(MemberMissionManager.getInstance().hasNewLevel())
                .setCallback(new PositionCallback() {
                    @Override
                    public void onPositionChanged(int position) {
                        clickTracker.trackSettingClick(position, "s9");
                    }
                }).setAction(new Runnable() {
                    @Override
                    public void run() {
                        // This check runs when the tile is tapped. With a type 5 config present,
                        // its redirect URL opens through the router with enabled options.
                        // Otherwise the platform level page opens.
                        if (levelItem != null) {
                            MddRouter.getServiceFromBuilder(new NavigationOptions().setEnabled(true)).web(levelItem.getRedirectUrl());
                        } else {
                            MddRouter.getService().platformLevel();
                        }
                    }
                })
        );
        // The "myMedal" key is the medal counterpart of "myLevel" and is matched the same way in
        // refreshLevelMedalItems.
        defaultMenus.add(new MineGridMenuAdapter.MenuItem2().setTitle(activity.getString(R.string.member_my_medal)).setKey("myMedal").setShowNewTag(MemberMissionManager.getInstance().hasNewMedal()).setIconRes(R.drawable.icon_my_medal).setRequiresLogin(false)
                .setCallback(new PositionCallback() {
                    @Override
                    public void onPositionChanged(int position) {
                        clickTracker.trackSettingClick(position, "s10");
                    }
                }).setAction(new Runnable() {
                    @Override
                    public void run() {
                        MddRouter.getService().mineMedalList();
                    }
                })
        );
        // The coin tile is skipped on pads. It sets no position callback and no login flag, so its
        // only tracking is trackDuibiClick inside the action.
        if (!AppInfoModel.isPad()) {
            defaultMenus.add(new MineGridMenuAdapter.MenuItem2().setTitle("我的堆币").setIconRes(R.drawable.icon_my_dui_coin)
                    .setAction(new Runnable() {
                        @Override
                        public void run() {
                            clickTracker.trackDuibiClick();
                            MddRouter.getService().myWallet();
                        }
                    })
            );
        }


        defaultMenus.add(new MineGridMenuAdapter.MenuItem2().setTitle("交易记录").setIconRes(R.drawable.icon_transaction_record).setRequiresLogin(false)
                .setCallback(new PositionCallback() {
                    @Override
                    public void onPositionChanged(int position) {
                        clickTracker.trackSettingClick(position, "s2");
                    }
                }).setAction(new Runnable() {
                    @Override
                    public void run() {
                        MddRouter.getService().transactionRecord();
                    }
                })
        );

        // Inserting at index 0 keeps the fixed entries ahead of anything already in menuItems.
        menuItems.addAll(0, defaultMenus);
    }

    /**
     * Branches are checked in order and the first match wins: a non-empty mdd URL, then the Youzan
     * mall, web page, points mall and live push. Anything else shows the version-too-low toast.
     * For example, redirectType 0 with type 8 opens a web page, because the redirectType 0 branch
     * comes before the type 8 check. A null item is ignored.
     */
    public final void openConfigItem(UserConfigItemModel item) {
        if (item == null) {
            return;
        }
        if (!TextUtils.isEmpty(item.getMddUrl())) {
            MddRouter.getInstance().createRequest(item.getMddUrl()).navigate();
        } else if (item.getRedirectType() == 1 && item.getType() == 6) {
            YouzanMallActivity.Companion.start(activity, item.getRedirectUrl());
        } else if (item.getRedirectType() == 0) {
            WebActivity.startIntent(activity, item.getRedirectUrl());
        } else if (item.getRedirectType() == 1 && item.getType() == 4) {
            MddRouter.getService().pointsMall();
        } else if (item.getType() == 8) {
            MddRouter.getService().livePush();
        } else {
            Toaster.showShortToast(activity, activity.getString(R.string.version_too_low_to_open));
        }
    }
    /**
     * 下载数量变化监听
     */
    public void onDownloadNumChanged(RefreshDownNumEvent evt) {
        // Logs every event, including those that arrive before any tiles exist.
        Logger.log(TAG, "handleRefreshDownNumEvent:" + evt);
        // With no tiles yet, such as before setupRecyclerViews runs, the event is dropped.
        if (menuItems == null || menuItems.isEmpty()) {
            return;
        }
        for (MineGridMenuAdapter.MenuItem2 menuItem : menuItems) {
            // The download tile is found by its display title, so renaming it in buildMenuItems
            // requires the same change here. Only the first match is updated, followed by a full
            // refresh of the top grid.
            if ("我的下载".equals(menuItem.getTitle())) {
                menuItem.setBadgeCount(evt.getDowningNum());
                menuItem.setShowNewTag(evt.isNewDownSuccess());
                if (gridMenuAdapter != null) {
                    gridMenuAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    /**
     * The top adapter is created before buildMenuItems fills menuItems and before setAdapter
     * attaches it. Both grids use four columns with horizontal and vertical scrolling disabled.
     */
    public final void setupRecyclerViews(View view) {
        gridMenuAdapter = new MineGridMenuAdapter(menuItems) {
            @Override
            public void goToLogin() {
                activity.toLoginActivity();
            }
        };
        gridMenuRecycler.setLayoutManager(new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;

            }
        });
        buildMenuItems();
        // One RecycledViewPool is shared by both recyclers and keeps up to 100 recycled views of
        // view type 0.
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        pool.setMaxRecycledViews(0, 100);
        gridMenuRecycler.setRecycledViewPool(pool);
        // With no item animator, DiffUtil and notify updates are applied without change
        // animations.
        gridMenuRecycler.setItemAnimator(null);
        gridMenuRecycler.setAdapter(gridMenuAdapter);
        gridMenuRecycler.setNestedScrollingEnabled(false);
        /** 中间区域的*/
        gridMenuCenterAdapter = new MineGridMenuAdapter(centerMenuItems) {
            @Override
            public void goToLogin() {
                activity.toLoginActivity();
            }
        };

        gridMenuCenterRecycler.setLayoutManager(new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        gridMenuCenterRecycler.setItemAnimator(null);
        gridMenuCenterRecycler.setRecycledViewPool(pool);
        gridMenuCenterRecycler.setAdapter(gridMenuCenterAdapter);
        gridMenuCenterRecycler.setNestedScrollingEnabled(false);
        // Both recyclers are always made visible here. Whether the center container itemMenuCenter
        // is shown is decided in rebuildMenus.
        gridMenuCenterRecycler.setVisibility(View.VISIBLE);
        gridMenuRecycler.setVisibility(View.VISIBLE);







    }

    /**
     * Must run before every other instance method, because it sets the activity, fragment and view
     * fields they rely on. fragmentView must contain every id looked up here, because each result
     * is used without a null check.
     */
    public void init(BaseActivity activity, FragmentMine fragment, View fragmentView) {
        this.activity = activity;
        this.fragment = fragment;
        itemMenu = fragmentView.findViewById(R.id.item_memu);
        itemMenuCenter = fragmentView.findViewById(R.id.item_memu_center);
        gridMenuRecycler = (RecyclerView) fragmentView.findViewById(R.id.recyclerview_grid_menu);
        gridMenuCenterRecycler = (RecyclerView) fragmentView.findViewById(R.id.recyclerview_grid_menu_center);

        fragmentView.findViewById(R.id.text_setting_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracks the tap with position -1 and code "s7" and logs a click. It then opens
                // SettingActivity with the fragment's member passed as the "MEMBER" extra.
                clickTracker.trackSettingClick(-1, "s7");

                LogManager.logClick(activity, "setting_page", "setting", "-1", LogFormatter.emptyLogRecord());
                Intent intent = new Intent(activity, SettingActivity.class);
                intent.putExtra("MEMBER", fragment.getMember());
                activity.startActivity(intent);
            }
        });
        fragmentView.findViewById(R.id.text_setting_question).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTracker.trackSettingClick(-1, "s11");
                WebActivity.startIntent(activity, WebActivity.URL_QUESTION);
            }
        });
        fragmentView.findViewById(R.id.tvMddPersonalInformation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startIntent(activity, AppInfoModel.getPrivacyAgreementUrl(activity));
            }
        });
        fragmentView.findViewById(R.id.text_privacy_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startIntent(activity, AppInfoModel.getPrivacyPolicySummaryUrl());
            }
        });
        fragmentView.findViewById(R.id.text_share_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startIntent(activity, AppInfoModel.getThirdPartyInfoShareListUrl());
            }
        });
        fragmentView.findViewById(R.id.text_permissions_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startIntent(activity, AppInfoModel.getInstructionForPermissionUrl());
            }
        });

        fragmentView.findViewById(R.id.text_rules_on_personal_information_of_children).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startIntent(activity, AppInfoModel.getRulesOnPersonalInformationOfChildren());

            }
        });
        // Opens the privacy information page only for a logged-in, non-visitor user. Anyone else
        // is shown the default login dialog.
        TextView informationView = fragmentView.findViewById(R.id.text_privacy_information);
        informationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.isLoggedIn() && !UserSession.isVisitorLogin()) {
                    WebActivity.startIntent(activity, AppInfoModel.getPrivacyInformationUrl());
                } else {
                    LoginRouter.showDefaultLoginDialog(activity);
                }
            }
        });
        // The row's visibility is decided once, during init, from whether the privacy information
        // URL is empty.
        if (TextUtils.isEmpty(AppInfoModel.getPrivacyInformationUrl())) {
            informationView.setVisibility(View.GONE);
        } else {
            informationView.setVisibility(View.VISIBLE);
        }
        setupRecyclerViews(fragmentView);
    }

    /**
     * Recomputes the new tags on the level and medal tiles in place, then notifies the top
     * adapter. It needs setupRecyclerViews to have created gridMenuAdapter.
     */
    public void refreshLevelMedalItems() {
        // Snapshot of the list before the tag update, used as the old list for DiffUtil.
        List<MineGridMenuAdapter.MenuItem2> menuItemCopy = new ArrayList<>();
        menuItemCopy.addAll(menuItems);
        for (MineGridMenuAdapter.MenuItem2 menuItem : menuItems) {
            if ("myLevel".equals(menuItem.getKey())) {
                menuItem.setShowNewTag(MemberMissionManager.getInstance().hasNewLevel());
            } else if ("myMedal".equals(menuItem.getKey())) {
                menuItem.setShowNewTag(MemberMissionManager.getInstance().hasNewMedal());
            }
        }
        // After the diff is dispatched, each tile keyed "myLevel" or "myMedal" also gets its own
        // notifyItemChanged, so its tag is redrawn.
        if (useDiffCallback){
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(gridMenuAdapter.createDiffCb(menuItemCopy, menuItems), true);
            result.dispatchUpdatesTo(gridMenuAdapter);
            // The copy shares the updated item objects, so the diff cannot see the tag change.
            for (int i = 0; i < menuItems.size(); i++) {
                if ("myLevel".equals(menuItems.get(i).getKey()) || "myMedal".equals(menuItems.get(i).getKey())) {
                    gridMenuAdapter.notifyItemChanged(i);
                }
            }
        }else {
            gridMenuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Schedules rebuildMenus 1000 ms later on the top recycler's message queue. It does nothing
     * before init has set the recycler, and each call queues another rebuild.
     */
    public void refreshMenusDelayed() {
        if (gridMenuRecycler == null) {
            return;
        }
        if (gridMenuRecycler != null) {
            gridMenuRecycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rebuildMenus();
                }
            },1000);

        }
    }

    /**
     * Returns early while configItems is null. Otherwise it resets levelItem and accountItem and
     * snapshots both lists for diffing. It then clears and refills them and dispatches the
     * changes.
     */
    public final void rebuildMenus() {
        if (configItems == null) {
            return;
        }
        levelItem = null;
        accountItem = null;
        List<MineGridMenuAdapter.MenuItem2> menuItemCopy = new ArrayList<>();
        List<MineGridMenuAdapter.MenuItem2> centerMenuItemCopy = new ArrayList<>();
        menuItemCopy.addAll(menuItems);
        centerMenuItemCopy.addAll(centerMenuItems);
        menuItems.clear();
        centerMenuItems.clear();
        // For example, config types [5, 7, 3, null, 6] give levelItem the first entry and
        // accountItem the second. The center grid gets two tiles, for types 3 and 6, and the null
        // entry is skipped. If two entries share type 5 or 7, the later one wins.
        for (int i = 0; i < configItems.size(); i++) {
            final UserConfigItemModel configItem = configItems.get(i);
            if (configItem != null) {
                if (configItem.getType() == 5) {
                    levelItem = configItem;
                } else if (configItem.getType() == 7) {
                    accountItem = configItem;
                } else {
                    centerMenuItems.add(new MineGridMenuAdapter.MenuItem2().setTitle(configItem.getName()).setSubtitle(TextUtils.isEmpty(configItem.getDynamicIconUrl()) ? configItem.getIconUrl() : configItem.getDynamicIconUrl())
                            .setRequiresLogin(configItem.getIsLogin() == 1)
                            .setCallback(new PositionCallback() {
                                @Override
                                public void onPositionChanged(int position) {
                                    clickTracker.trackSettingClick(position, configItem.getUuid());
                                }
                            }).setAction(new Runnable() {
                                @Override
                                public void run() {
                                    openConfigItem(configItem);
                                }
                            }));
                }
            }
        }
        // Runs after the config pass, so the account tile and the level target see the values
        // found in this pass.
        buildMenuItems();
        // Both diffs are computed before either is dispatched. Each compares the snapshot taken
        // before clearing with the rebuilt list.
        if (useDiffCallback){
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(gridMenuAdapter.createDiffCb(menuItemCopy, menuItems), true);
            DiffUtil.DiffResult resultCen= DiffUtil.calculateDiff(gridMenuCenterAdapter.createDiffCb(centerMenuItemCopy, centerMenuItems), true);
            result.dispatchUpdatesTo(gridMenuAdapter);
            resultCen.dispatchUpdatesTo(gridMenuCenterAdapter);
        }else {
            gridMenuAdapter.notifyDataSetChanged();
            gridMenuCenterAdapter.notifyDataSetChanged();
        }
        // The center container is hidden whenever the rebuilt center list has no tiles.
        if (centerMenuItems == null || centerMenuItems.isEmpty()) {
            itemMenuCenter.setVisibility(View.GONE);
        } else {
            itemMenuCenter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Despite the parameter name, the list is stored as configItems. Nothing is rebuilt until
     * rebuildMenus runs.
     */
    public void setConfigItems(List<UserConfigItemModel> menuItems) {
        this.configItems = menuItems;
    }
}
