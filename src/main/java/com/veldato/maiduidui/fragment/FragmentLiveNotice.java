/*
 * Overlay fragment for a live room that owns the exit, full-screen and restore buttons. It
 * forwards taps on its empty area to LiveRoomActivity together with the last touch position, and
 * it holds the log filter box and filtering used by the listener classes in this package.
 * onCreateView inflates the layout and initView binds every view; the other methods assume those
 * views exist. Visibility changes drive the bottom buttons: the first gain does nothing, later
 * gains fade the buttons in and may show a clear-screen guide, and a loss zeroes their alpha.
 * enableFullButton decides the full-screen button again on orientation and screen-sharing changes.
 */
package com.veldato.maiduidui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;
import com.veldato.maiduidui.view.live.LiveClearScreenGuideView;

import ad.shortvideo.pendant.LiveConfig;

import app.common.LiveSessionManager;
import app.ui.home.LiveSharePanel;
import app.util5.DisplayUtils;
import app.util5.LegacySpUtil;
import app.util5.LogHelper;

import java.util.Iterator;
import java.util.List;

/**
 * 悬浮层消息通知
 */
public class FragmentLiveNotice extends BaseFragment {
    /**
     * Clicks go to this fragment's own onClick, which matches the view against this field.
     */
    private ImageView imgExit;
    private ListView listview;

    /**
     * 触摸位置
     */
    private float mLastClickX, mLastClickY;

    /**
     * Null until initView runs; onFragmentVisibleToUserChange treats null as "views not bound yet"
     * and returns early.
     */
    private View rootLayout;
    /**
     * Visibility is chosen by enableFullButton, while alpha follows the fragment's visibility
     * through the fade helpers.
     */
    private View imgChangeScreen;

    /**
     * A fresh guide is built on each later visibility gain while the preference allows it; the
     * previous instance is detached first.
     */
    private LiveClearScreenGuideView restoreClearScreenGuideView = null;

    /**
     * Selects page index 1 through the activity when tapped.
     */
    private View imgRestoreScreen;
    /**
     * Only ever set to false, so only the first visibility gain skips the guide and the fade-in.
     */
    private boolean isFirstVis = true;

    /**
     * 调试log 输入过滤框
     */
    private EditText mEditFilter;

    /**
     * view 占位防止被状态栏遮挡
     */
    private View viewTop;

    @Override
    public void onFragmentVisibleToUserChange(boolean isHappenInParent, boolean isVisibleToUser) {
        super.onFragmentVisibleToUserChange(isHappenInParent, isVisibleToUser);
        // Calls that arrive before initView has bound rootLayout are ignored, including the
        // first-visibility bookkeeping.
        if (rootLayout == null) {
            return;
        }
        if (isVisibleToUser) {
            if (isFirstVis) {
                // 第一次进入直播间，先什么都不做
                isFirstVis = false;
            } else {
                // The preference defaults to true, so the guide appears on every later visibility
                // gain until the user dismisses it once, which writes false.
                boolean canShowText = LegacySpUtil.getBooleanOrDefault("RESTORE_LIVE_SCREEN_VIEW", true);
                // The old guide is removed from its parent before a new one is built; without
                // this, guides would pile up in rootLayout on each visibility gain.
                if (restoreClearScreenGuideView != null && restoreClearScreenGuideView.getParent() != null) {
                    ((ViewGroup) restoreClearScreenGuideView.getParent()).removeView(restoreClearScreenGuideView);
                }

                if (canShowText) {
                    // The extra image follows enableFullButton, so the guide shows the full-screen
                    // icon only when that button can appear.
                    restoreClearScreenGuideView = new LiveClearScreenGuideView.Builder(getActivity())
                            .setText2("左右滑动、点击右下角图标均可恢复界面")
                            // 清屏后是否显示全屏图标
                            .setShowExtraImage(enableFullButton())
                            .setHideGuideImages(false)
                            .setDelay(5 * 1000L)
                            .setDuration(3 * 1000L)
                            .setListener(new LiveClearScreenGuideView.GuideListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onDismiss() {
                                    // 关闭后就不要提示了
                                    LegacySpUtil.putBoolean("RESTORE_LIVE_SCREEN_VIEW", false);
                                }
                            })
                            .build();
                    // MATCH_PARENT in both directions so the guide covers the whole overlay.
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    restoreClearScreenGuideView.setLayoutParams(lp);
                    ((ViewGroup) rootLayout).addView(restoreClearScreenGuideView, lp);
                    restoreClearScreenGuideView.show();
                }
                // Both buttons fade in even when the guide is not shown; the helpers skip null
                // views.
                showBottomViewAlphaAnim(imgChangeScreen);
                showBottomViewAlphaAnim(imgRestoreScreen);
            }
        } else {
            // Dismissing here, and again in onPause, keeps the guide from staying up while the
            // fragment is hidden.
            if (restoreClearScreenGuideView != null) {
                restoreClearScreenGuideView.dismiss();
            }
            // Only alpha is zeroed; the VISIBLE or GONE choice made by enableFullButton is left
            // untouched.
            hideBottomView(imgChangeScreen);
            hideBottomView(imgRestoreScreen);
        }
    }

    /**
     * 显示底部view 带有透明动画
     */
    private void showBottomViewAlphaAnim(View v) {
        if (v == null) {
            return;
        }
        // Starting at 0 makes every call fade from fully transparent; cancel stops any running
        // fade on the same view before the new 200 ms fade to 1.
        v.setAlpha(0);
        ViewPropertyAnimator anim = v.animate();
        anim.cancel();
        anim.alpha(1).setDuration(200);
        anim.start();

    }

    /**
     * 隐藏底部view
     */
    private void hideBottomView(View v) {
        if (v != null) {
            // The cancel comes first so that a fade-in still running cannot raise alpha again
            // after it is set to 0.
            v.animate().cancel();
            v.setAlpha(0);
        }
    }

    /**
     * Called from onCreateView and must run before any other method here that touches the bound
     * views.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView(View rootView) {
        viewTop = rootView.findViewById(R.id.view_top);
        imgExit = (ImageView) rootView.findViewById(R.id.img_exit);
        // The fragment itself is the listener; its onClick tells imgExit apart from other views.
        imgExit.setOnClickListener(this);
        listview = (ListView) rootView.findViewById(R.id.listview);
        listview.setVisibility(View.GONE);
        mViewStubLog = (ViewStub) rootView.findViewById(R.id.view_stub_log);

        // The top spacer gets a margin only when a positive status bar height is reported;
        // otherwise the layout's own margin stays.
        int statusBarHeight = DisplayUtils.getStatusBarHeight(context);
        if (statusBarHeight > 0) {
            // 重设高度
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewTop.getLayoutParams();
            params.topMargin = statusBarHeight;
            viewTop.setLayoutParams(params);
        }

        rootLayout = rootView.findViewById(R.id.rootLayout);
        // Returns false so the touch goes on to the click listener below, which needs the
        // coordinates recorded here.
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //获取触摸坐标
                mLastClickX = event.getX();
                mLastClickY = event.getY();
                return false;
            }
        });
        // 点击直播间空白区域回调
        rootLayout.setOnClickListener((v) -> {
            // Unchecked cast, which needs an attached fragment hosted by a LiveRoomActivity.
            LiveRoomActivity liveRoomActivity = (LiveRoomActivity) getActivity();
            // 把点击位置传送过去判断是否点在图标上
            liveRoomActivity.onHandlerBackgroundClick(mLastClickX, mLastClickY);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 恢复清屏界面按钮
        imgRestoreScreen = rootView.findViewById(R.id.img_restore_screen);
        imgRestoreScreen.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // A detached fragment has a null activity, so the tap does nothing beyond
                // tracking.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    LiveRoomActivity liveRoomActivity = (LiveRoomActivity) activity;
                    liveRoomActivity.setCurrentItem(1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // 直播中全屏按钮
        imgChangeScreen = rootView.findViewById(R.id.img_change_screen);
        // Initial visibility only; the button is still transparent until a later visibility gain
        // fades it in.
        if (enableFullButton()) {
            imgChangeScreen.setVisibility(View.VISIBLE);
        } else {
            imgChangeScreen.setVisibility(View.GONE);
        }
        imgChangeScreen.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                // A null activity is skipped, so a tap after detaching changes no orientation.
                if (activity != null) {
                    DisplayUtils.setAutoOrientation(activity);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Both buttons start transparent, so they stay invisible until the fragment becomes
        // visible a second time.
        hideBottomView(imgChangeScreen);
        hideBottomView(imgRestoreScreen);

        // 初始化调试日志
        initTestLog();

    }

    /**
     * 开启屏幕共享后全屏按钮应该隐藏
     */
    public void notifyStartShareScreen() {
        // Needs initView to have run; the button is hidden without consulting enableFullButton,
        // which also returns false while sharing.
        imgChangeScreen.setVisibility(View.GONE);
    }

    /**
     * 关闭屏幕共享后全屏按钮应该显示
     */
    public void notifyStopShareScreen() {
        // Shows the button only when enableFullButton allows it.
        imgChangeScreen.setVisibility(enableFullButton() ? View.VISIBLE : View.GONE);
    }

    /**
     * 退出直播间
     */
    private void exitLiveRoom() {
        // The tap does not close the room only when the live type is 2, the screen is landscape,
        // and the activity is neither finishing nor destroyed; in that case orientation is handed
        // back to DisplayUtils. Every other case calls exitLiveRoom, and a host that is not a
        // LiveRoomActivity does nothing.
        Activity activity = getActivity();
        if (activity instanceof LiveRoomActivity) {
            LiveRoomActivity liveRoomActivity = (LiveRoomActivity) activity;
            boolean onBackPressed = liveRoomActivity.getLiveType() == 2;
            boolean preventKillingActivity = false;
            if (onBackPressed) {
                boolean isLandscape = !DisplayUtils.isPortrait(context);
                if (isLandscape) {
                    // 当前是横屏，点击返回键先切换方向，不退出activity
                    LiveRoomActivity.isClickFullEvent = true;
                    if (!(activity.isFinishing() || activity.isDestroyed())) {
                        preventKillingActivity = true;
                    }
                }
            }
            if (preventKillingActivity) {
                DisplayUtils.setAutoOrientation(getActivity());
            } else {
                liveRoomActivity.exitLiveRoom();
            }
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // BaseFragment's handling runs first, and this method then adds the exit case.
        super.onClick(view);
        if (view == imgExit) {
            // 关闭直播间
            exitLiveRoom();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The flag is stored in the arguments bundle under the key isLive, so it survives fragment
     * recreation.
     */
    public static FragmentLiveNotice newInstance(boolean isLive) {
        FragmentLiveNotice fragmentLiveInfo = new FragmentLiveNotice();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLive", isLive);
        fragmentLiveInfo.setArguments(bundle);
        return fragmentLiveInfo;
    }

    // ************************************************日志debug*************************************
    private ViewStub mViewStubLog;

    private void initTestLog() {
    }

    /**
     * Package-private so the listeners in this package share one filter box; null until
     * FilterInputClickListener creates it.
     */
    EditText getEditFilter() {
        return mEditFilter;
    }

    void setEditFilter(EditText editFilter) {
        mEditFilter = editFilter;
    }

    /**
     * Entry point for the box's text watcher and LogDebugReceiver; both notify their adapter
     * afterwards.
     */
    void applyFilter(List<String> logs, List<String> filteredLogs) {
        filter(logs, filteredLogs);
    }

    /**
     * 按过滤框中的关键字筛选日志
     */
    private void filter(List<String> logs, List<String> filteredLogs) {
        // Keyword is empty when no box exists, in which case filteredLogs becomes a full copy of
        // logs.
        String keyword;
        if (mEditFilter != null) {
            keyword = mEditFilter.getText().toString();
        } else {
            keyword = "";
        }
        // logs and filteredLogs must be different list objects; if they were the same, clear()
        // would wipe the source before the copy.
        filteredLogs.clear();
        filteredLogs.addAll(logs);
        // The match is a case-sensitive substring test; for example, logs "tag: a" and "b" with
        // keyword "tag" leave only "tag: a".
        if (!TextUtils.isEmpty(keyword)) {
            Iterator<String> iterator = filteredLogs.iterator();
            while (iterator.hasNext()) {
                String log = iterator.next();
                // Null entries are never removed, so they pass any keyword.
                if (log != null && !log.contains(keyword)) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout_ attributes on the XML root are not applied.
        View rootView = inflater.inflate(R.layout.fragment_live_info, null);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 移除日志回掉
        LogHelper.setOnLogDebugerListener(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (restoreClearScreenGuideView != null) {
            restoreClearScreenGuideView.dismiss();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation recomputes the spacer height and the full-screen button through
        // changeLivePaddingTop.
        changeLivePaddingTop();
    }

    /**
     * 改变padding_top
     */
    private void changeLivePaddingTop() {
        // Needs initView to have bound imgChangeScreen and viewTop.
        boolean isPortrait = DisplayUtils.isPortrait(context);
        if (isPortrait) {
            // enableFullButton itself also requires portrait, so it is only asked here.
            boolean enableFullButton = enableFullButton();
            if (enableFullButton) {
                imgChangeScreen.setVisibility(View.VISIBLE);
            } else {
                imgChangeScreen.setVisibility(View.GONE);
            }
            // 横屏切换竖屏，
            int statusBarHeight = DisplayUtils.getStatusBarHeight(context);
            ViewGroup.LayoutParams layoutParams = viewTop.getLayoutParams();
            layoutParams.height = statusBarHeight;
            viewTop.setLayoutParams(layoutParams);

        } else {
            imgChangeScreen.setVisibility(View.GONE);
            // 竖屏切换横屏，
            ViewGroup.LayoutParams layoutParams = viewTop.getLayoutParams();
            layoutParams.height = DisplayUtils.dpToPx(getContext(), 10.0F);
            viewTop.setLayoutParams(layoutParams);
        }
    }

    /**
     * 直播间能否显示全屏按钮
     */
    private boolean enableFullButton() {
        // Returns true only when no screen share is running, the session's live info has show type
        // 1, LiveConfig.isLiveMuted is set and the screen is portrait. A missing live result or
        // live info gives false, and a host that is not a LiveRoomActivity skips the sharing
        // check.
        Activity activity = getActivity();
        if (activity instanceof LiveRoomActivity) {
            LiveRoomActivity liveRoomActivity = (LiveRoomActivity) activity;
            LiveSharePanel shareScreenUiCase = liveRoomActivity.getShareScreenUiCase();
            if (shareScreenUiCase != null && shareScreenUiCase.isSharing()) {
                // 屏幕共享时不显示全屏按钮
                return false;
            }
        }
        OpenLiveResultModel liveResult = LiveSessionManager.getInstance().getLiveResult();
        return liveResult != null && liveResult.getLiveInfo() != null && liveResult.getLiveInfo().getShowType() == 1
                && LiveConfig.isLiveMuted && DisplayUtils.isPortrait(context);
    }
}
