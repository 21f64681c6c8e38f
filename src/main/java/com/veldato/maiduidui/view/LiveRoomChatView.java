package com.veldato.maiduidui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.base.BaseActivity;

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
}
