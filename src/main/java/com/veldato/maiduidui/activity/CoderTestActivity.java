/*
 * Hosts a debug screen with five buttons, each swapping one test fragment into the flContent
 * container. Each fragment is created lazily on its first tap and kept in its own field, so later
 * taps reuse the same instance. All swaps go through showTestFragment, which records the shown
 * fragment in currentFragment. The function test fragment is shown as soon as the screen opens, so
 * the container starts filled.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.fragment.CoderTestBorderSolidDrawableFragment;
import com.veldato.maiduidui.fragment.CoderTestBroadcastStrategyFragment;
import com.veldato.maiduidui.fragment.CoderTestCosUploadFragment;
import com.veldato.maiduidui.fragment.CoderTestFunctionFragment;
import com.veldato.maiduidui.fragment.CoderTestWaterfallStreamFragment;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoderTestActivity extends BaseActivity {

    /**
     * Static holder playing the role of a companion object; callers open the screen with
     * CoderTestActivity.Companion.start(context).
     */
    public static final Launcher Companion = new Launcher();

    private CoderTestFunctionFragment functionFragment;
    private CoderTestWaterfallStreamFragment waterfallStreamFragment;
    private CoderTestBroadcastStrategyFragment broadcastStrategyFragment;
    private CoderTestBorderSolidDrawableFragment borderSolidDrawableFragment;
    private CoderTestCosUploadFragment cosUploadFragment;

    /**
     * Fragment now in flContent, or null before the first swap; compared with equals so a repeated
     * tap causes no replace.
     */
    private Fragment currentFragment;
    /**
     * Replaces the container content only when the target differs from currentFragment, so tapping
     * the same button twice runs no transaction. commitNow applies the replace synchronously, so
     * the fragment is attached before the method returns. The replaced fragment leaves the
     * container, but its instance stays in its field and is reused on the next tap.
     */
    private void showTestFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if(!Objects.equals(currentFragment, fragment)) {
            transaction.replace(R.id.flContent, fragment);
            transaction.commitNow();
        }
        currentFragment = fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coder_test);
        initCommonTopBarView();
        setTopBarTitle("扣得测试专用");
        ((TextView) findViewById(R.id.btnTest1)).setOnClickListener(v -> {
            if(functionFragment == null) {
                functionFragment = CoderTestFunctionFragment.Companion.newInstance();
            }
            if(functionFragment != null) {
                showTestFragment(functionFragment);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ((TextView) findViewById(R.id.btnTest2)).setOnClickListener(v -> {
            if(waterfallStreamFragment == null) {
                waterfallStreamFragment = CoderTestWaterfallStreamFragment.Companion.newInstance();
            }
            if(waterfallStreamFragment != null) {
                showTestFragment(waterfallStreamFragment);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ((TextView) findViewById(R.id.btnTest3)).setOnClickListener(v -> {
            if(broadcastStrategyFragment == null) {
                broadcastStrategyFragment = CoderTestBroadcastStrategyFragment.Companion.newInstance();
            }
            if(broadcastStrategyFragment != null) {
                showTestFragment(broadcastStrategyFragment);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ((TextView) findViewById(R.id.btnTest4)).setOnClickListener(v -> {
            if(borderSolidDrawableFragment == null) {
                borderSolidDrawableFragment = CoderTestBorderSolidDrawableFragment.Companion.newInstance();
            }
            if(borderSolidDrawableFragment != null) {
                showTestFragment(borderSolidDrawableFragment);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ((TextView) findViewById(R.id.btnTest5)).setOnClickListener(v -> {
            if(cosUploadFragment == null) {
                cosUploadFragment = CoderTestCosUploadFragment.Companion.newInstance();
            }
            if(cosUploadFragment != null) {
                showTestFragment(cosUploadFragment);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Shows the function test fragment on open, using the same instance the first button shows
        // later.
        if(functionFragment == null) {
            functionFragment = CoderTestFunctionFragment.Companion.newInstance();
        }
        if(functionFragment != null) {
            showTestFragment(functionFragment);
        }
    }


    @Override
    public boolean isSupportedSkin() {
        return true;
    }


    public static final class Launcher {

        public Launcher() {

        }

        /**
         * Starts the screen with a plain explicit intent and adds no task flags.
         */
        public final void start(@NotNull Context context) {
            context.startActivity(new Intent(context, CoderTestActivity.class));
        }
    }
}
