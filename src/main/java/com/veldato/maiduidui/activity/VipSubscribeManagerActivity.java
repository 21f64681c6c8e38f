/*
 * Hosts the auto-renew subscription management view: onCreate inflates the layout and binds the
 * view to this activity, and the page name tags its log events.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.view.vipSubscribe.AppVipSubscribeManagerView;

public class VipSubscribeManagerActivity extends BaseActivity {

    /**
     * No extras are passed, because the screen reads nothing from its intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, VipSubscribeManagerActivity.class);
        context.startActivity(intent);
    }

    private AppVipSubscribeManagerView appVipSubscribe;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_subscribe_manager);

        appVipSubscribe = findViewById(R.id.app_vip_subscribe);
        appVipSubscribe.bindActivity(this);
    }

    @Override
    public String getLogPageName() {
        return "vip_autorenew_page";
    }
}
