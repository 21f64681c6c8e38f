/*
 * Shows the subscription management view on tablets, either full screen or as a sized panel. The
 * isFullStyle extra, which defaults to true, decides the mode. Full style only shows a back
 * button. Otherwise onCreate and each later orientation change resize the view through
 * changePortraitStyle or changeLandscapeStyle.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import app.util5.DisplayUtils;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.view.vipSubscribe.PadVipSubscribeManagerView;

public class VipSubscribeManagerForPadActivity extends BaseActivity {

    public static void start(Context context, boolean isFullStyle) {
        Intent intent = new Intent(context, VipSubscribeManagerForPadActivity.class);
        intent.putExtra("isFullStyle", isFullStyle);
        context.startActivity(intent);
    }

    private PadVipSubscribeManagerView subscribeManagerView;
    private boolean isFullStyle = true;

    // 横竖屏切换处理
    public void changeLandscapeStyle() {
        // With 440 dp as 880 px, 100 dp as 200 px and 640 dp as 1280 px on a 2000x1200 window,
        // width is 2000-880=1120 and height 1280 is capped at 1200; since 1120<1200, width becomes
        // 2000-200=1800.
        int windowWidth = DisplayUtils.getWindowWidth(this);
        int windowHeight = DisplayUtils.getWindowHeight(this);
        ViewGroup.LayoutParams layoutParams = subscribeManagerView.getLayoutParams();
        layoutParams.width = (Math.max(windowWidth, windowHeight) - DisplayUtils.dpToPx(this, 440));
        layoutParams.height = DisplayUtils.dpToPx(this, 640);
        if (layoutParams.height > Math.min(windowWidth, windowHeight)) {
            layoutParams.height = Math.min(windowWidth, windowHeight);
        }
        if (layoutParams.width < layoutParams.height) {
            layoutParams.width = (Math.max(windowWidth, windowHeight) - DisplayUtils.dpToPx(this, 100));
        }
        subscribeManagerView.setLayoutParams(layoutParams);
    }

    public void changePortraitStyle() {
        // Width is the shorter window side minus 80 dp; height is a fixed 640 dp and, unlike in
        // landscape, is not capped by the window.
        int windowWidth = Math.min(DisplayUtils.getWindowWidth(this), DisplayUtils.getWindowHeight(this)) - DisplayUtils.dpToPx(this, 80);
        int windowHeight = DisplayUtils.dpToPx(this, 640);
        ViewGroup.LayoutParams layoutParams = subscribeManagerView.getLayoutParams();
        layoutParams.width = windowWidth;
        layoutParams.height = windowHeight;
        subscribeManagerView.setLayoutParams(layoutParams);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Full style keeps its layout on rotation, and orientations other than portrait and
        // landscape are ignored.
        if (isFullStyle) return;
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            changePortraitStyle();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            changeLandscapeStyle();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_subscribe_manager_for_pad);
        isFullStyle = getIntent().getBooleanExtra("isFullStyle", true);
        subscribeManagerView = findViewById(R.id.vip_subscribe_manager_pad);
        subscribeManagerView.bindActivity(this);
        if (isFullStyle) {
            subscribeManagerView.showBackButton();
        } else {
            // The first size follows the current orientation, using the same rule as
            // onConfigurationChanged.
            if (DisplayUtils.isPortrait(context)) {
                changePortraitStyle();
            } else {
                changeLandscapeStyle();
            }
        }
    }
}
