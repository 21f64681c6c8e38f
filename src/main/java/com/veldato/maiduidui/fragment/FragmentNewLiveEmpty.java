/*
 * Displays the top bar, exit button and two bottom buttons that sit over the live room, and
 * forwards taps on them to the hosting LiveRoomActivity. initView wires everything once a live
 * result exists in LiveSessionManager, and changeLivePaddingTop re-applies the
 * orientation-dependent padding and full-screen button state on each configuration change. When
 * the fragment becomes visible it fades in the bottom buttons and may show a one-time guide
 * overlay, and when it is hidden it dismisses the guide and hides the buttons again. Screen-share
 * start and stop notifications from outside toggle the same two buttons.
 */
package com.veldato.maiduidui.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;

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

import app.util5.DisplayUtils;
import app.util5.LegacySpUtil;

import app.ui.home.LiveSharePanel;

import app.common.LiveSessionManager;

/**
 * 直播
 *
 */
public class FragmentNewLiveEmpty extends BaseFragment {

    private View layoutLiveTop;
    private ImageView imgExit;
    private View imgRestoreScreen;
    private View imgChangeScreen;
    private View rootLayout;
    /**
     * Last touch position inside rootLayout, written by its touch listener and read by its click
     * listener, so the activity learns where the background tap happened.
     */
    private float mLastClickX;
    private float mLastClickY;
    /**
     * Overlay added to rootLayout while the fragment is visible; it is kept here so a later
     * visibility change can detach or dismiss it.
     */
    private LiveClearScreenGuideView restoreClearScreenGuideView = null;

    public static FragmentNewLiveEmpty newInstance(boolean isLive) {

        Bundle args = new Bundle();

        // The flag is only stored in the arguments under the key "isLive".
        args.putBoolean("isLive", isLive);

        FragmentNewLiveEmpty fragment = new FragmentNewLiveEmpty();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, so the root view is not attached here and the fragment
        // manager attaches it.
        View rootView = inflater.inflate(R.layout.fragment_new_live_empty, null);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation changes both the status-bar offset and whether the full-screen button may show,
        // so both are recomputed together.
        changeLivePaddingTop();
    }

    /**
     * 改变全屏按钮是否可用和头部的paddingTop
     */
    private void changeLivePaddingTop() {

        // Portrait pads the top bar by the status bar height plus 8dp (for example 24px + 8dp),
        // while landscape uses a flat 12dp with no status-bar offset, and the full-screen button
        // is always GONE there.
        if (DisplayUtils.isPortrait(context)) {
            if (enableFullButton()) {
                imgChangeScreen.setVisibility(View.VISIBLE);
            } else {
                imgChangeScreen.setVisibility(View.GONE);
            }
            //竖屏
            int h = DisplayUtils.getStatusBarHeight(context);
            layoutLiveTop.setPadding(0, h + DisplayUtils.dpToPx(context, 8.0F), 0, 0);
        } else {
            imgChangeScreen.setVisibility(View.GONE);
            //横屏
            layoutLiveTop.setPadding(0, DisplayUtils.dpToPx(getContext(), 12.0F), 0, 0);
        }
    }

    /**
     * 全屏按钮是否可用
     */
    private boolean enableFullButton() {
        // Screen sharing vetoes the button first; otherwise it needs a live result with live info
        // whose show type is 1, the global muted flag set, and portrait orientation, and it
        // returns false when any of these is missing.
        FragmentActivity activity = getActivity();
        if (activity instanceof LiveRoomActivity) {
            LiveSharePanel liveSharePanel = ((LiveRoomActivity) activity).getShareScreenUiCase();
            if (liveSharePanel != null && liveSharePanel.isSharing()) {
                //是分享，全屏按钮不可用
                return false;
            }
        }

        OpenLiveResultModel liveResultModel = LiveSessionManager.getInstance().getLiveResult();
        return liveResultModel != null &&
                liveResultModel.getLiveInfo() != null &&
                liveResultModel.getLiveInfo().getShowType() == 1 &&
                LiveConfig.isLiveMuted &&
                DisplayUtils.isPortrait(context);
    }


    private void toFollowLiveUser() {
        if (getActivity() != null
                && getActivity() instanceof LiveRoomActivity) {
            LiveRoomActivity liveRoomActivity = (LiveRoomActivity) getActivity();
            liveRoomActivity.toFollowLiver(LiveSessionManager.getInstance().getLiveUserUuid());
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        // Only the exit button is handled here; every click is still passed to super and to the
        // analytics tracker.
        if (v == imgExit) {
            exitLiveRoom();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void exitLiveRoom() {
        Activity activity = getActivity();
        if (activity instanceof LiveRoomActivity) {
            LiveRoomActivity liveRoomActivity = (LiveRoomActivity) activity;
            int type = liveRoomActivity.getLiveType();
            // For live type 2 shown in landscape, exit first rotates back via auto orientation and
            // flags the full-screen event instead of leaving the room, but only while the activity
            // is not finishing or destroyed; otherwise it falls through and leaves.
            if (type == 2 && !DisplayUtils.isPortrait(context)) {
                LiveRoomActivity.isClickFullEvent = true;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    DisplayUtils.setAutoOrientation(getActivity());
                    return;
                }

            }
            liveRoomActivity.exitLiveRoom();
        }
    }

    private void initView(View rootView) {
        layoutLiveTop = rootView.findViewById(R.id.layout_live_top);
        imgRestoreScreen = rootView.findViewById(R.id.img_restore_screen);
        imgChangeScreen = rootView.findViewById(R.id.img_change_screen);
        imgExit = (ImageView) rootView.findViewById(R.id.img_exit);

        // 首先隐藏底部按钮，等真正打开直播间时通过动画展示最终效果
        hideBottomView(imgChangeScreen);
        hideBottomView(imgRestoreScreen);

        int h = DisplayUtils.getStatusBarHeight(context);
        // Padding is only applied for a positive status bar height; changeLivePaddingTop below
        // overrides it when a live result exists.
        if (h > 0) {
            layoutLiveTop.setPadding(0, h, 0, 0);
        }

        imgExit.setOnClickListener(this);

        OpenLiveResultModel liveResultModel = LiveSessionManager.getInstance().getLiveResult();
        // Without a live result the method stops here, so rootLayout stays null and the visibility
        // callback below does nothing, and the restore and full-screen buttons get no click
        // listeners.
        if (liveResultModel == null) {
            return;
        }

        changeLivePaddingTop();

        rootLayout = rootView.findViewById(R.id.rootLayout);
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                FragmentNewLiveEmpty.this.mLastClickX = event.getX();
                FragmentNewLiveEmpty.this.mLastClickY = event.getY();
                // Returning false leaves the event unconsumed, so the click listener below still
                // fires with the coordinates just stored.
                return false;
            }
        });

        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ((LiveRoomActivity) getActivity()).onHandlerBackgroundClick(mLastClickX, mLastClickY);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        imgRestoreScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    ((LiveRoomActivity) activity).setCurrentItem(1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        imgChangeScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    DisplayUtils.setAutoOrientation(activity);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    private void hideBottomView(View bottomView) {
        if (bottomView != null) {
            // Any running fade is cancelled first so it cannot raise the alpha back up after
            // hiding.
            bottomView.animate().cancel();
            bottomView.setAlpha(0f);
        }
    }

    private void showBottomViewAlphaAnim(View bottomView) {
        if (bottomView != null) {
            // Starting from alpha 0 and cancelling the previous animation makes each show run a
            // full 200 ms fade from 0 to 1.
            bottomView.setAlpha(0);
            ViewPropertyAnimator viewPropertyAnimator = bottomView.animate();
            viewPropertyAnimator.cancel();
            viewPropertyAnimator.alpha(1).setDuration(200);
            viewPropertyAnimator.start();
        }
    }

    public void notifyStartShareScreen() {
        imgChangeScreen.setVisibility(View.GONE);
        imgRestoreScreen.setVisibility(View.GONE);
    }

    public void notifyStopShareScreen() {
        // Both buttons come back after sharing ends; the full-screen one only when enableFullButton
        // allows it.
        imgChangeScreen.setVisibility(enableFullButton() ? View.VISIBLE : View.GONE);
        imgRestoreScreen.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFragmentVisibleToUserChange(boolean isFragmentVisible, boolean visibleToUser) {
        super.onFragmentVisibleToUserChange(isFragmentVisible, visibleToUser);
        // rootLayout is null when initView returned early, and in that case visibility changes are
        // ignored.
        if (rootLayout == null) {
            return;
        }
        if (visibleToUser) {

            boolean restoreClearScreenGuide = LegacySpUtil.getBooleanOrDefault("RESTORE_LIVE_SCREEN_VIEW", true);
            // A guide view left over from an earlier visible period is detached first, so repeated
            // visibility changes never stack overlays in rootLayout.
            if (restoreClearScreenGuideView != null && restoreClearScreenGuideView.getParent() != null) {
                ((ViewGroup) restoreClearScreenGuideView.getParent()).removeView(restoreClearScreenGuideView);
            }
            // The preference defaults to true and is cleared in onDismiss, so the guide keeps
            // appearing on each visible period until it has been dismissed once; it waits 5000 ms
            // and then runs for 3000 ms.
            if (restoreClearScreenGuide) {
                restoreClearScreenGuideView = new LiveClearScreenGuideView.Builder(getActivity())
                        .setText2("左右滑动、点击右下角图标均可恢复界面")
                        .setShowExtraImage(enableFullButton())
                        .setHideGuideImages(false)
                        .setDelay(5000L)
                        .setDuration(3000L)
                        .setListener(new LiveClearScreenGuideView.GuideListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onDismiss() {
                                LegacySpUtil.putBoolean("RESTORE_LIVE_SCREEN_VIEW", false);
                            }
                        }).build();
                final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                restoreClearScreenGuideView.setLayoutParams(layoutParams);
                ((ViewGroup) rootLayout).addView(restoreClearScreenGuideView, layoutParams);
                restoreClearScreenGuideView.show();
            }

            showBottomViewAlphaAnim(imgChangeScreen);
            showBottomViewAlphaAnim(imgRestoreScreen);
        } else {
            // Hiding only dismisses the guide; the view stays attached until the next visible
            // period removes it.
            if (restoreClearScreenGuideView != null) {
                restoreClearScreenGuideView.dismiss();
            }
            hideBottomView(imgChangeScreen);
            hideBottomView(imgRestoreScreen);
        }
    }
}
