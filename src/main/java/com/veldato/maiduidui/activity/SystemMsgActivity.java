/*
 * Shows the system-message screen, which only sets up the common top bar with its title.
 * startIntent opens it from any Context.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;

public class SystemMsgActivity extends BaseActivity {

    private void initView() {

        initCommonTopBarView();
        setTopBarTitle(getString(R.string.mine_msg_admin));
    }

    /**
     * No extras are added, so the screen takes no input from its caller.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, SystemMsgActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg);
        initView();
    }
}
