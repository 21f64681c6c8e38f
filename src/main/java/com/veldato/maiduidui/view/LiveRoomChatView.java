package com.veldato.maiduidui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.model.AppInfoModel;

/**
 * 直播聊天交互房间
 */
public class LiveRoomChatView extends FrameLayout implements View.OnClickListener {

    /**
     * Holds the context that was passed to whichever constructor was used.
     */
    public Context context;
    public boolean started = false;
    public int sourceType = 0;
    public int sourceId = 0;
    /** Whether the soft keyboard is up, as the activity's keyboard listener reports it. */
    public boolean keyBoardShow = false;
    /** Unread chats, from users who are followed and users who are not. */
    public int unReadNum = 0;

    public LiveRoomChatView(Context context) {
        super(context);
        initView(context);
    }

    public LiveRoomChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveRoomChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
    }

    public final void onBind() {
    }

    public void attachActivity(BaseActivity activity) {
    }

    public final void onPageShow() {
    }

    /**
     * All three arguments are unused. This only makes the view visible.
     */
    public void show(String sourceType, String source, String prefix) {
        setVisibility(VISIBLE);
    }

    public void onHide() {
        setVisibility(GONE);
    }

    /**
     * The source argument is not used. start and stop only set the started flag, as setStarted
     * does.
     */
    public void start(int source) {
        started = true;
    }

    public void stop(int source) {
        started = false;
    }

    public void onRefresh() {
    }

    public void onEnter() {
    }

    public void onExit() {
    }

    public final void release() {
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Clicks are only tracked. No other action is taken.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Reflects the view's own visibility. The started flag is not checked here.
     */
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void onStart() {
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public void setKeyBoardShow(boolean keyBoardShow) {
        this.keyBoardShow = keyBoardShow;
    }

    /** Lifts the chat room above the keyboard by its height. */
    public void onKeyBoardShow(int height) {
        setTranslationY(-height);
    }

    public void onKeyBoardHide(int height) {
        setTranslationY(0);
    }

    /** Reads the unread counts that the live room's unread query stored in AppInfoModel. */
    public void refreshUnReadNum() {
        unReadNum = AppInfoModel.UNFOLLOW_CHAT_MSG_COUNT + AppInfoModel.FOLLOW_CHAT_MSG_COUNT;
    }

    /** A chat session is open while the view shown by show(uuid, head, name) is visible. */
    public boolean isChatSessionShowing() {
        return isShowing();
    }

    /** A rotation drops the keyboard lift of the old orientation. */
    public void switchToPortrait() {
        setTranslationY(0);
    }

    public void switchToLandscape() {
        setTranslationY(0);
    }
}
