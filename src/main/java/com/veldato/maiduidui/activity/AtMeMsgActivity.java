/*
 * Shows a screen titled "@我的" whose content comes from its layout, with status bar styling that
 * follows night mode.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;

public class AtMeMsgActivity extends BaseActivity {
    private void initView() {
        initCommonTopBarView();
        setTopBarTitle("@我的");
    }

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, AtMeMsgActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_at_me_msg);
        initView();
    }

    /**
     * Dark status bar text is used only when night mode is off.
     */
    @Override
    public boolean isStatusBarDarkFont() {
        return !isNight();
    }

    /**
     * Gives BaseActivity the fixed page name "at_page".
     */
    @Override
    public String getLogPageName() {
        return "at_page";
    }
}
