/*
 * Extends the live-video fragment with a camera-switch button, no full-screen button, and a lazily
 * built message-input dialog that is opened from inputImg. Messages sent from the dialog go to
 * onLiveVideoClickListener. The dialog is dismissed on configuration changes and when the keyboard
 * hides. Taps on the room logo or the name open the user info dialog with type 1, and
 * showUserClientInfo opens it with type 4.
 */
package com.veldato.maiduidui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.dialog.LiveRoomSendDialog;

import app.util5.ClickThrottle;

public class FragmentStartLiveVideo extends FragmentLiveVideo implements LiveRoomSendDialog.MessageSendCallback {
    private static final String TAG = FragmentStartLiveVideo.class.getSimpleName();
    private LiveRoomSendDialog liveRoomSendDialog;

    public static FragmentStartLiveVideo getNewInstance(boolean isStartLiving) {
        FragmentStartLiveVideo fragment = new FragmentStartLiveVideo();
        Bundle arguments = new Bundle();
        // The flag is stored under "isLive" for the parent class to read.
        arguments.putBoolean("isLive", isStartLiving);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void initView(View view) {
        // super runs first so the inherited views exist before their visibility is changed.
        super.initView(view);
        imgChangeCamera.setVisibility(View.VISIBLE);
        imgToFull.setVisibility(View.GONE);
    }

    //私有化显示输入框
    private void showRoomEditTextDialog() {
        // A tap that comes too soon after the last one is dropped, so the dialog is not shown
        // twice.
        if (!ClickThrottle.isFastClickAllowed()) {
            return;
        }
        // The dialog is created once and reused; this fragment is its callback, so onMessageSend
        // receives the typed text.
        if (liveRoomSendDialog == null) {
            liveRoomSendDialog = new LiveRoomSendDialog();
            liveRoomSendDialog.setCallBack(this);
        }
        liveRoomSendDialog.show(getChildFragmentManager(), "liveRoomSendDialog");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each branch reports the click to the tracking helper after handling it; views not
        // matched here go to the parent's onClick.
        if (inputImg == v) {
            showRoomEditTextDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } else if (v == roomLogo) {//点击头像
            // The avatar and the name both use type 1.
            showUserInfoDialog(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } else if (v == nameLayout) {//点击用户名
            showUserInfoDialog(1);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } else {
            super.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //用于横竖屏之间切换,需要删除软键盘对话框
        if (liveRoomSendDialog != null) {
            liveRoomSendDialog.dismiss();
        }
    }

    @Override
    public void onMessageSend(int showType, String message) {
        // With no listener set, the message is dropped.
        if (onLiveVideoClickListener != null) {
            onLiveVideoClickListener.onSendMessage(showType, message);
        }
    }


    /**
     * 显示用户的信息
     */
    @Override
    public void showUserClientInfo() {
        showUserInfoDialog(4);
    }

    @Override
    public void keyBoardHideListener() {
        // Dismissed only if the dialog exists and is currently showing.
        if (liveRoomSendDialog != null && liveRoomSendDialog.isVisible()) {
            liveRoomSendDialog.dismiss();
        }
    }
}
