/*
 * Shows a two-tab toggle. It inflates a layout holding a left and a right TextView, and a click on
 * either one restyles both. The clicked tab gets dark text and its selected background, and the
 * other gets light grey text and its normal background. Then the registered TabClickListener is
 * told which side was chosen. selectLeftTab applies the left-selected look without calling the
 * listener, so code can set the state quietly. Each click checks the listener for null, so it may
 * be set at any time or never.
 */
package com.veldato.maiduidui.videoplayer.editor;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.videoplayer.R;

public class EditorTabView extends FrameLayout implements View.OnClickListener {

    public TextView leftTabView, rightTabView;

    public TabClickListener onTabClickListener;

    public EditorTabView(@NonNull Context context) {
        super(context);
        // Every constructor inflates and wires the tabs through initViews, so leftTabView and
        // rightTabView are non-null once construction ends.
        initViews();
    }

    public EditorTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EditorTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // Inflating with this view as root attaches the layout's children directly to the
        // FrameLayout, which the findViewById calls below then search.
        LayoutInflater.from(getContext()).inflate(R.layout.video_editor_tab_view, this);

        leftTabView = (TextView) findViewById(R.id.left_tab_view);
        leftTabView.setOnClickListener(this);
        rightTabView = (TextView) findViewById(R.id.right_tab_view);
        rightTabView.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Ids other than the two tabs change no styling but are still passed to the tracking
        // helper.
        int resId = view.getId();
        if (resId == R.id.left_tab_view) {
            leftTabView.setTextColor(Color.parseColor("#222222"));
            leftTabView.setBackgroundResource(R.drawable.shape_editor_left_tab_selected);
            rightTabView.setTextColor(Color.parseColor("#D5D5D5"));
            rightTabView.setBackgroundResource(R.drawable.shape_editor_right_tab_normal);
            if (onTabClickListener != null) {
                onTabClickListener.onLeftTabClick();
            }
        } else if (resId == R.id.right_tab_view) {
            rightTabView.setTextColor(Color.parseColor("#222222"));
            rightTabView.setBackgroundResource(R.drawable.shape_editor_right_tab_selected);
            leftTabView.setTextColor(Color.parseColor("#D5D5D5"));
            leftTabView.setBackgroundResource(R.drawable.shape_editor_left_tab_normal);
            if (onTabClickListener != null) {
                onTabClickListener.onRightTabClick();
            }
        }
        // Runs after the restyle and listener callback for either tab, and also for any other id.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Same styling as a left-tab click, but onLeftTabClick is not called.
     */
    public void selectLeftTab() {
        leftTabView.setTextColor(Color.parseColor("#222222"));
        leftTabView.setBackgroundResource(R.drawable.shape_editor_left_tab_selected);
        rightTabView.setTextColor(Color.parseColor("#D5D5D5"));
        rightTabView.setBackgroundResource(R.drawable.shape_editor_right_tab_normal);
    }

    public interface TabClickListener {
        void onLeftTabClick();
        void onRightTabClick();
    }

    public void setOnTabClickListener(TabClickListener listener) {
        onTabClickListener = listener;
    }
}
