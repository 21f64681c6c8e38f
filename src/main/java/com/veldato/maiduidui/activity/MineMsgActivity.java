/*
 * Hosts the my-messages layout and posts a ReadAllMessageEvent on the default EventBus each time
 * the screen resumes; it supports skinning and uses dark status-bar text only outside night mode.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;

import app.event.ReadAllMessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的消息
 */

public class MineMsgActivity extends BaseActivity {

    public static void start(Context context){
        context.startActivity(new Intent(context,MineMsgActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so returning to this screen posts the
        // event again.
        EventBus.getDefault().post(new ReadAllMessageEvent());
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return !isNight();
    }

    @Override
    public boolean isSupportedSkin() {
        return true;
    }
}
