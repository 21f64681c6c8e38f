/*
 * A FrameLayout that inflates the home video header and turns its two tiles into shortcuts.
 * Tapping R.id.layout_video or R.id.layout_live starts ModuleListActivity with 0 or 3, and each
 * tap is also reported to the Sensors analytics helper. Every constructor runs the same init, so
 * the layout and its listeners are set up however the view is created.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.ModuleListActivity;

public class TopVideoTagLayout extends FrameLayout {
    public TopVideoTagLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    /**
     * The inflater comes from getContext(), the context handed to super, so the context parameter
     * itself is not read.
     */
    public final void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.item_home_videos_top, this);
        // The inflated layout must contain both layout_video and layout_live, because each lookup
        // result is used without a null check.
        findViewById(R.id.layout_video).setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The two tiles differ only in the number passed to
                // ModuleListActivity.startIntent.
                ModuleListActivity.startIntent(getContext(),0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        findViewById(R.id.layout_live).setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                ModuleListActivity.startIntent(getContext(),3);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public TopVideoTagLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopVideoTagLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
