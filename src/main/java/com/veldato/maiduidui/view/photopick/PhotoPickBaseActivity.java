/*
 * Base activity for the photo picker screens. It draws content behind a transparent status bar,
 * and optionally behind a transparent navigation bar too, and closes when the toolbar home button
 * is pressed. The navigation-bar flag is read only inside onCreate, so a subclass must call
 * setOpenNavigationBar before super.onCreate for it to take effect.
 */
package com.veldato.maiduidui.view.photopick;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PhotoPickBaseActivity extends AppCompatActivity {
    private boolean openNavigationBar;
    private boolean openToolBar = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Clears both translucent flags and adds the HIDE_NAVIGATION layout flag, so views extend
        // under the bottom bar as well as under the status bar.
        if (openNavigationBar) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            //最后设置为透明
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // The transparent bar colors depend on FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, added just
        // below, which makes the window paint the bar backgrounds itself.
        window.setStatusBarColor(Color.TRANSPARENT);
        //全透明实现
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item finishes the activity. Both branches report the menu item to the
        // Sensors Data tracker before returning.
        if (item.getItemId() == android.R.id.home) {
            finish();
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        } else {
            boolean ret = super.onOptionsItemSelected(item);
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return ret;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setNavigationBarColor(@ColorRes int color) {
        // Takes a color resource id, not a color value. The id is resolved through the resources
        // before it is applied to the window.
        int navigationBarColor = getResources().getColor(color);
        Window window = getWindow();
        window.setNavigationBarColor(navigationBarColor);
    }

    public void setOpenNavigationBar(boolean openNavigationBar) {
        this.openNavigationBar = openNavigationBar;
    }

    public void setOpenToolBar(boolean openToolBar) {
        this.openToolBar = openToolBar;
    }
}
