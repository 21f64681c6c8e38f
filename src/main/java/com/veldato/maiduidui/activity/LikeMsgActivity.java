/*
 * Shows the likes-received screen: onCreate inflates the layout through view binding and then sets
 * up the shared top bar with its title.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.databinding.ActivityLikeMsgBinding;

/**
 * 赞我的消息
 */
public class LikeMsgActivity extends BaseActivity {

    /**
     * Opens the likes-received screen without any extras.
     */
    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, LikeMsgActivity.class));
    }

    private void initView() {
        initCommonTopBarView();
        setTopBarTitle(getString(R.string.my_like_title));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding object is not kept; only its root view becomes the content.
        setContentView(ActivityLikeMsgBinding.inflate(getLayoutInflater()).getRoot());
        initView();
    }

    @Override
    public boolean isStatusBarDarkFont() {
        // Dark status bar icons in day mode, light ones at night.
        return !isNight();
    }
}
