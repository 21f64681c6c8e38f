/*
 * Shows the member's platform level page: header with avatar, level digit, experience text and
 * progress bar, above a scrolling level road and a level list. onCreate registers the view model
 * observers and binds views, but the level request is only sent after the background view's first
 * layout. That layout pass scales design values, builds the road path and restores the saved
 * scroll position. The level observer fills the header and list, then animates the road from the
 * last guided node to the member's node. Road callbacks light list items, keep the moving point in
 * view and may open the archive dialog through newGuideLevelIndex, lastGuideLevelUuid and
 * platformLevelDTO.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.http.model.EmptyModel;
import com.veldato.maiduidui.http.model.PlatformLevelDTO;
import com.veldato.maiduidui.http.model.PlatformLevelModel;
import com.veldato.maiduidui.http.params.ClearMyPageGuideParam;
import com.veldato.maiduidui.libs.repository.model.MemberInfoModel;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.ShareInfo;
import com.veldato.maiduidui.view.levelroad.PlatformLevelDigitBigView;
import com.veldato.maiduidui.view.levelroad.PlatformLevelListView;
import com.veldato.maiduidui.view.levelroad.PlatformLevelOverlapView;
import com.veldato.maiduidui.view.levelroad.PlatformLevelRoadView;
import com.veldato.maiduidui.viewmodel.PlatformLevelViewModel;
import com.veldato.maiduidui.viewmodel.UserCenterViewModel;

import app.event2.CountEvent;

import java.util.List;

import app.util5.SvgaImageCache;
import app.util5.DisplayUtils;
import app.util5.LegacySpUtil;

import com.veldato.maiduidui.log.LogManager;

import app.dialog2.PlatformLevelArchiveDialog;

import app.network.Resource;

import level.LevelIconProvider;

import app.common.ShareManager;

public class PlatformLevelActivity extends BaseActivity {

    /**
     * Visible from initView until the level observer gets a SUCCESS or ERROR result.
     */
    private SVGAImageView loadingView;
    private ImageView backButton;
    private ImageView shareButton;

    private LinearLayout platformLevelBgView;
    private PlatformLevelRoadView levelRoadView;
    private PlatformLevelListView levelListView;
    private CircleImageView logoImageView;
    private ProgressBar levelProgressBar;
    private PlatformLevelDigitBigView levelDigitBigView;

    private TextView todayExperiView;
    private TextView experiInfoView;
    private TextView toDoTaskButton;
    private View gradientBottomView;

    private NestedScrollView nestedScrollView;
    private PlatformLevelRoadView.RoadViewCallback onRoadViewCallback;
    private PlatformLevelOverlapView overlapView;

    private MemberInfoModel memberBaseInfo;

    private UserCenterViewModel userCenterViewModel;
    private PlatformLevelViewModel platformLevelViewModel;

    /**
     * Set from the window height in initView; the scroll listener adds it to scrollY to get the
     * bottom edge of what is visible.
     */
    private int screenHeight;
    /**
     * Replaced in initView by minus two thirds of the window height. A 1800 px window gives -1200,
     * so scrolling to a point at Y 3000 sets scrollY 1800 and places that point 1200 px from the
     * top of the screen.
     */
    private int scrollAnimOffsetY = -1000;//页面恢复滚动时的偏移量
    /**
     * Read from preferences in initView: the road Y of the member's node stored by the previous
     * visit, or 0 if none was stored.
     */
    private int defaultScrollOffsetY = 0;//页面恢复滚动时的偏移量
    /**
     * Both stay 0 until the first global layout sets them from LevelIconProvider scaled values.
     */
    private int gradientScrollY;
    private int gradientScrollOffsetY;

    /**
     * Progress bar maximum, which gives the bar fine steps: a fraction of 0.25 becomes progress
     * 2500.
     */
    private final int maxProgress = 10000;
    /**
     * Stays -1 until level data arrives; the archive dialog uses it to find the previously guided
     * level.
     */
    public long lastGuideLevelUuid = -1;
    /**
     * Index of the newest guide level. The archive dialog opens only for this index, so -1 means
     * it never opens.
     */
    private int newGuideLevelIndex = -1;
    private PlatformLevelArchiveDialog levelArchiveDialog;

    private PlatformLevelDTO platformLevelDTO;

    private float currentScrollY = 0;

    private Observer<Resource<EmptyModel>> clearMyPageGuideObserver = new Observer<Resource<EmptyModel>>() {
        @Override
        public void onChanged(Resource<EmptyModel> booleanResource) {
            // On success, posts 0 through CountEvent.
            if (booleanResource.status == Status.SUCCESS) {
                CountEvent.post(0);
            }
        }
    };

    /**
     * Fades the bottom gradient view in a band of gradientScrollOffsetY on each side of
     * gradientScrollY. With gradientScrollY 5000, offset 400 and screen 1800: scrollY 3000 gives
     * bottom 4800, so the first drawable shows at alpha (5000-4800)/400 = 0.5. scrollY 3400 gives
     * bottom 5200, so the second drawable shows at 0.5. Alpha reaches 0 exactly at 5000, where the
     * drawable is swapped, and is 1 outside the band.
     */
    private NestedScrollView.OnScrollChangeListener onScrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView nestedScrollView, int i, int scrollY, int i2, int i3) {
            // bottom edge of the visible area in scroll coordinates
            int bottomY = scrollY + screenHeight;
            if (bottomY < gradientScrollY && bottomY >= gradientScrollY - gradientScrollOffsetY) {
                gradientBottomView.setBackgroundResource(R.drawable.bg_platform_level_gradient_bottom);
                float alpha = 1.0f * (gradientScrollY - bottomY) / gradientScrollOffsetY;
                gradientBottomView.setAlpha(alpha);
            } else if (bottomY >= gradientScrollY && bottomY <= gradientScrollY + gradientScrollOffsetY) {
                gradientBottomView.setBackgroundResource(R.drawable.bg_platform_level_gradient_bottom_2);
                float alpha = 1.0f * (bottomY - gradientScrollY) / gradientScrollOffsetY;
                gradientBottomView.setAlpha(alpha);
            } else {
                gradientBottomView.setAlpha(1f);
            }
        }
    };

    /**
     * Fills the whole page from one level response; order matters because list items must exist
     * before levels, the current level and light states are set on them.
     */
    private Observer<Resource<PlatformLevelDTO>> getPlatformLevelInfoObserver = new Observer<Resource<PlatformLevelDTO>>() {
        @Override
        public void onChanged(Resource<PlatformLevelDTO> resource) {
            if (resource.status == Status.SUCCESS) {
                // Sent on every SUCCESS before the data null check, with parameter 0; its result
                // reaches clearMyPageGuideObserver.
                userCenterViewModel.setClearMyPageGuideParam(new ClearMyPageGuideParam(0));
                platformLevelDTO = resource.data;
                // Returning here also skips the final step, so the loading view stays visible.
                if (platformLevelDTO == null) { return; }
                memberBaseInfo = platformLevelDTO.getMemberBaseInfo();
                if (memberBaseInfo != null) {
                    SvgaImageCache.getInstance().loadImage(PlatformLevelActivity.this,logoImageView,memberBaseInfo.getHeadimgurl());
                }
                // One item per level node, built before the levels are bound to them.
                levelListView.buildItems();
                List<PlatformLevelModel> platformLevelList = platformLevelDTO.getPlatformLevelList();
                overlapView.addDigitViews(platformLevelList);
                levelListView.bindLevels(platformLevelList);
                levelListView.setAllPrivilegeList(platformLevelDTO.getAllPlatformLevelRight());

                // When the member has no level, only the list is filled; the header, progress bar
                // and road animation are left untouched.
                PlatformLevelModel myPlatformLevel = platformLevelDTO.getMyPlatformLevel();
                levelListView.setMyPlatformLevel(myPlatformLevel);
                long privilegeUuid;
                long myExperi;
                long dayGainExperi;
                long nextLevelExperi;
                int myPlatformLevelIndex;
                int lastGuideIndex;
                // Both flags are only reported in the page-show log event.
                boolean showLevelAnimView = true;
                boolean isMaxLevel = false;
                if (myPlatformLevel != null) {
                    int level = myPlatformLevel.getLevel();
                    levelDigitBigView.setDigitNum(myPlatformLevel.getLevel());
                    privilegeUuid = myPlatformLevel.getUuid();
                    dayGainExperi = myPlatformLevel.getDayGainExp();
                    myExperi = myPlatformLevel.getMemberExp();
                    // No next level means the member is at the top level.
                    PlatformLevelModel nextPlatformLevel = platformLevelDTO.getNextPlatformLevel(privilegeUuid);
                    if (nextPlatformLevel != null) {
                        toDoTaskButton.setVisibility(View.VISIBLE);
                        // The current level model's exp value is used as the target for the
                        // experience text and the bar.
                        nextLevelExperi = myPlatformLevel.getExp();
                        long todayExperi = myExperi + dayGainExperi;
                        // Example with myExperi 800 and target 1000. dayGain 0 shows "200 more
                        // needed". dayGain 100 reaches only 900, so it shows "can gain 100"
                        // without animation. dayGain 300 reaches 1100, so the level for 1100 is
                        // looked up and an upgrade bubble is placed on its node.
                        if (dayGainExperi <= 0) {
                            showLevelAnimView = false;
                            todayExperiView.setText("距离升级还需" + (nextLevelExperi - myExperi) + "经验");
                        } else if (todayExperi >= nextLevelExperi) {
                            // When no level matches the experience total, the immediate next level
                            // is used for the text and the bubble instead.
                            PlatformLevelModel tempNextPlatformLevel = platformLevelDTO.getPlatformLevelByExp(todayExperi);
                            if (tempNextPlatformLevel != null) {
                                todayExperiView.setText("完成今日任务可升至" + "Lv" + tempNextPlatformLevel.getLevel());
                                overlapView.addUpgradeBubble(platformLevelDTO.getLevelIndexByLevelUuid(tempNextPlatformLevel.getUuid()));
                            } else {
                                todayExperiView.setText("完成今日任务可升至" + "Lv" + nextPlatformLevel.getLevel());
                                overlapView.addUpgradeBubble(platformLevelDTO.getLevelIndexByLevelUuid(nextPlatformLevel.getUuid()));
                            }
                        } else {
                            todayExperiView.setText("完成今日任务可获得" + dayGainExperi + "经验");
                            showLevelAnimView = false;
                        }
                        experiInfoView.setText("经验值 " + myExperi + "/" + nextLevelExperi);
                    } else {
                        // At the top level the target equals the member's own experience, so the
                        // bar shows full.
                        nextLevelExperi = myExperi;
                        isMaxLevel = true;
                        showLevelAnimView = false;
                        toDoTaskButton.setVisibility(View.GONE);
                        todayExperiView.setText("太牛了！你的等级已爆表！");
                        experiInfoView.setText("经验值 " + myExperi);
                    }

                    // A nonzero fraction is raised to at least 5 dp of bar width. At 3x density,
                    // 15 px on a 600 px bar gives 0.025, so 0.01 becomes 250 of 10000. A fraction
                    // of exactly 0 stays 0.
                    float progress = 1.0f * myExperi / nextLevelExperi;
                    // keep a small visible part of the bar when progress is tiny
                    float minProgress = DisplayUtils.dpToPxCompat(PlatformLevelActivity.this, 5.0f) / (float) levelProgressBar.getWidth();
                    if (progress > 0 && progress < minProgress) {
                        progress = minProgress;
                    }
                    int progressAnim = (int) (progress * maxProgress);
                    levelProgressBar.setProgress(progressAnim);
                    // The last entry of the guide list is the newest guide level. When that level
                    // is the first node and is also the member's own level, the dialog is opened
                    // here directly instead of by the road callback.
                    List<Long> guideList = platformLevelDTO.getGuideList();
                    if (guideList != null && guideList.size() > 0) {
                        newGuideLevelIndex = platformLevelDTO.getLevelIndexByLevelUuid(guideList.get(guideList.size() - 1));
                        if (newGuideLevelIndex == 0 && guideList.get(guideList.size() - 1) == myPlatformLevel.getUuid()) {
                            showPlatformLevelArchiveDialog(newGuideLevelIndex);
                        }
                    }
                    lastGuideLevelUuid = myPlatformLevel.getLastGuideLevelUuid();
                    lastGuideIndex = platformLevelDTO.getLevelIndexByLevelUuid(lastGuideLevelUuid);
                    myPlatformLevelIndex = platformLevelDTO.getLevelIndexByLevelUuid(myPlatformLevel.getUuid());
                    // Clamps the start node into 0..myPlatformLevelIndex. An unknown uuid gives
                    // -1, which starts at 0. A guided index past the member's node starts at the
                    // member's node, leaving nothing to animate.
                    if (lastGuideIndex < 0) lastGuideIndex = 0;
                    if (lastGuideIndex > myPlatformLevelIndex) lastGuideIndex = myPlatformLevelIndex;
                    // Items up to the start node are lit at once; the road animation then lights
                    // the rest through onNodeReached and ends in onFinished.
                    levelListView.lightUpTo(lastGuideIndex);
                    levelRoadView.animateBetween(lastGuideIndex, myPlatformLevelIndex);
                    // Saves the member's node Y so the next visit's layout pass can scroll near it
                    // before data arrives.
                    LegacySpUtil.putInt("PLATFORM_LEVEL_PAGE_SCROLL_OFFSET_Y", (int) levelRoadView.getNodeY(myPlatformLevelIndex));
                    // Logs the level, a max-level flag and an animation flag, each flag as 1 or 0.
                    String levelDetailsDotString = LogFormatter.joinObjects3(level, isMaxLevel ? 1 : 0, showLevelAnimView ? 1 : 0);
                    LogManager.onEvent(PlatformLevelActivity.this, "level_describe_page", "level_describe_page_show", levelDetailsDotString, LogFormatter.emptyLogRecord());
                }
            } else if (resource.status == Status.ERROR) {
                toastShort(PlatformLevelActivity.this, resource.message);
            }
            // Hidden after SUCCESS and ERROR alike, except for the early return on null data.
            if (resource.status != Status.LOADING) {
                loadingView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Created once on first call and reused, so the road view always holds one callback instance.
     */
    private PlatformLevelRoadView.RoadViewCallback onRoadViewCallback() {
        if (onRoadViewCallback == null) {
            onRoadViewCallback = new PlatformLevelRoadView.RoadViewCallback() {
                @Override
                public void onNodeReached(int index) {
                    levelListView.setItemLight(index, true);
                }

                @Override
                public void onPositionChanged(float pointX, float pointY) {
                    // Follows the animated point using the same two-thirds-screen offset as the
                    // scroll restore.
                    nestedScrollView.smoothScrollTo(0, (int) (pointY + scrollAnimOffsetY));
                }

                @Override
                public void onFinished(int lastNode) {
                    // Passes the final node; the dialog opens only when it matches
                    // newGuideLevelIndex.
                    showPlatformLevelArchiveDialog(lastNode);
                }
            };
        }
        return onRoadViewCallback;
    }

    /**
     * Opens the archive dialog only for the newest guide level index. It looks up the previously
     * guided level and the current level from the list, reuses a single dialog instance, and shows
     * it before binding. Newly added privileges are passed only when level data is present;
     * otherwise null is passed.
     */
    private void showPlatformLevelArchiveDialog(int index) {
        if (newGuideLevelIndex >= 0 && newGuideLevelIndex == index) {
            // Uses -1 when level data is absent.
            int lastLevelIndex = platformLevelDTO != null ? platformLevelDTO.getLevelIndexByLevelUuid(lastGuideLevelUuid) : -1;
            PlatformLevelModel lastGuidePlatformLevelModel = levelListView.getLevelModelAt(lastLevelIndex);
            PlatformLevelModel currentPlatformLevelModel = levelListView.getLevelModelAt(index);
            if (levelArchiveDialog == null) {
                levelArchiveDialog = new PlatformLevelArchiveDialog(this);
            }
            levelArchiveDialog.setCurrentMode(0);
            levelArchiveDialog.show();
            boolean isNeedShowHeadPendant = PlatformLevelDTO.isNeedShowHeadPendant(lastGuidePlatformLevelModel, currentPlatformLevelModel);
            if (platformLevelDTO != null) {
                levelArchiveDialog.bindLevel(memberBaseInfo, currentPlatformLevelModel, platformLevelDTO.getNewAddPrivilegeList(), isNeedShowHeadPendant);
            } else {
                levelArchiveDialog.bindLevel(memberBaseInfo, currentPlatformLevelModel, null, isNeedShowHeadPendant);
            }
        }
    }

    @Override
    public boolean isSupportedSkin() {
        return false;
    }

    @Override
    public int getDefLocalNightModel() {
        return 1;
    }

    /**
     * Matches the page name used in this screen's LogManager events.
     */
    @Override
    public String getLogPageName() {
        return "level_describe_page";
    }

    /**
     * Observers are registered before the views are bound, but no request is made here; it waits
     * for the first layout pass in initView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_level);
        initViewModel();
        initView();
    }

    private void initView() {
        screenHeight = DisplayUtils.getWindowHeight(this);
        // Example: a 1800 px window gives -1200.
        scrollAnimOffsetY = -(screenHeight * 2 / 3);
        defaultScrollOffsetY = LegacySpUtil.getInt("PLATFORM_LEVEL_PAGE_SCROLL_OFFSET_Y", 0);

        // Sizes the status bar placeholder and its background.
        DisplayUtils.matchScreenHeight(findViewById(R.id.status_bar));
        DisplayUtils.matchScreenHeight(findViewById(R.id.status_bar_bg));
        backButton = findViewById(R.id.back_imageview);
        backButton.setOnClickListener(this);
        shareButton = findViewById(R.id.share_imageview);
        shareButton.setOnClickListener(this);
        loadingView = findViewById(R.id.loading_imageview);
        logoImageView = findViewById(R.id.logo_imageview);
        levelDigitBigView = findViewById(R.id.level_digit_big_view);
        levelProgressBar = findViewById(R.id.level_progress_view);
        levelProgressBar.setMax(maxProgress);
        todayExperiView = findViewById(R.id.total_experience_view);
        experiInfoView = findViewById(R.id.experience_info_view);
        toDoTaskButton = findViewById(R.id.to_do_task_button);
        toDoTaskButton.setOnClickListener(this);
        gradientBottomView = findViewById(R.id.gradient_bottom_view);

        nestedScrollView = findViewById(R.id.nested_scrollview);
        nestedScrollView.setOnScrollChangeListener(onScrollChangeListener);
        platformLevelBgView = findViewById(R.id.platform_level_bg_view);
        levelRoadView = findViewById(R.id.level_road_view);
        levelRoadView.setOnRoadViewCallback(onRoadViewCallback());
        levelListView = findViewById(R.id.level_list_view);
        overlapView = findViewById(R.id.overlap_view);

        loadingView.setVisibility(View.VISIBLE);
        SvgaImageCache.getInstance().loadSvgaSimple(context, loadingView, "app_loading.svga");
        // Runs once, because it removes itself first. Sizes from this view feed LevelIconProvider,
        // which scales the fixed design values for the gradient band. The road path is built
        // before initData, so the observer's road calls come after the path exists.
        platformLevelBgView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                platformLevelBgView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LevelIconProvider.getInstance().setBaseSize(platformLevelBgView.getWidth(), platformLevelBgView.getHeight());
                gradientScrollY = LevelIconProvider.getInstance().getScaledValue(5619);
                gradientScrollOffsetY = LevelIconProvider.getInstance().getScaledValue(405);
                levelRoadView.buildPath();
                // Skipped on a first visit, when no offset was saved. Otherwise scrolls to the
                // saved node Y plus the negative screen offset.
                if (defaultScrollOffsetY > 0) {
                    nestedScrollView.smoothScrollTo(0, defaultScrollOffsetY + scrollAnimOffsetY);
                }
                initData();
            }
        });
    }

    /**
     * Both view models are scoped to this activity, and both observers are tied to its lifecycle.
     */
    private void initViewModel() {
        platformLevelViewModel = ViewModelProviders.of(this).get(PlatformLevelViewModel.class);
        platformLevelViewModel.getPlatformLevelInfoResults().observe(this, getPlatformLevelInfoObserver);
        userCenterViewModel = ViewModelProviders.of(this).get(UserCenterViewModel.class);
        userCenterViewModel.getClearMyPageGuideResults().observe(this, clearMyPageGuideObserver);
    }

    /**
     * The result arrives in getPlatformLevelInfoObserver.
     */
    private void initData() {
        platformLevelViewModel.getPlatformLevelInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the road animation so its callbacks no longer scroll or update views after
        // destruction.
        if (levelRoadView != null) {
            levelRoadView.cancelAnimation();
        }
    }

    /**
     * Each click reaches trackViewOnClick at the end, including ids not handled here.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.back_imageview) {
            finish();
        } else if (id == R.id.share_imageview) {
            // Shares an empty ShareInfo with no result callback.
            ShareInfo shareInfo = new ShareInfo();
            ShareManager.getInstance().shareWithCallback(this, shareInfo, null);
        } else if (id == R.id.to_do_task_button) {
            // Logs the task-button click with value "2" before opening the task center.
            LogManager.onEvent(this, "level_describe_page", "go_task_page_click", "2", LogFormatter.emptyLogRecord());
            TaskCenterActivity.startIntent(this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * No flags or extras are added, so callers pass an Activity context.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, PlatformLevelActivity.class);
        context.startActivity(intent);
    }
}
