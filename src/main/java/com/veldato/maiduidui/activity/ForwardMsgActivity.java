/*
 * Opens a screen that shows the repost title in the common top bar, with no other setup beyond its
 * layout; startIntent starts it from a given context.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;

/**
 * 转发消息
 */
public class ForwardMsgActivity extends BaseActivity {

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, ForwardMsgActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        initCommonTopBarView();
        setTopBarTitle(getString(R.string.my_repost_title));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forward_msg);
        initView();
    }

    @Override
    public boolean isStatusBarDarkFont() {
        // Dark status bar text in day mode, light text when isNight reports night.
        return !isNight();
    }
}
