/*
 * Shows the reply-messages screen: it inflates its layout and sets up the shared top bar with the
 * reply title.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;

public class CommentMsgActivity extends BaseActivity {

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, CommentMsgActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_msg);
        initView();
    }

    private void initView() {
        initCommonTopBarView();
        setTopBarTitle(getString(R.string.my_reply_title));
    }

    /**
     * Dark status bar text in day mode, light text in night mode.
     */
    @Override
    public boolean isStatusBarDarkFont() {
        return !isNight();
    }
}
