/*
 * An overlay that shows the report-reason grid for one danmu, sliding in and out with two loaded
 * animations. showReport stores the DanmuModel in the adapter and animates in only from GONE. hide
 * animates out only while VISIBLE, and onAnimationEnd then sets the final visibility. Taps on the
 * root view or the cancel button hide it, as does picking a reason in DanmuReportListAdapter. The
 * DanmuListener set here is passed on to the adapter, and the grid uses five columns in portrait
 * and three otherwise.
 */
package com.veldato.maiduidui.videoplayer.danmu;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.videoplayer.R;
import com.veldato.maiduidui.videoplayer.bean.DanmuModel;

import app.callback2.DanmuListener;

public class DanmuReportView extends FrameLayout implements Animation.AnimationListener, View.OnClickListener {
    public Animation showAnimation;
    public Animation hideAnimation;
    public TextView cancelButton;
    public RecyclerView recyclerView;
    public DanmuReportListAdapter reportListAdapter;
    /**
     * Still portrait when initView runs from the constructor, so the grid starts with five columns
     * until setVideoOrientation changes it.
     */
    public int videoOrientation = Configuration.ORIENTATION_PORTRAIT;
    public DanmuMainView danmuMainView;
    public DanmuListener onDanmuViewListener;

    public void setDanmuMainView(DanmuMainView danmuMainView) {
        this.danmuMainView = danmuMainView;
    }

    public DanmuReportView(@NonNull final Context context) {
        super(context);
        initView();
    }

    public DanmuReportView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DanmuReportView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void hide() {
        if (getVisibility() == VISIBLE) {
            // The view stays visible while the animation runs; onAnimationEnd sets GONE
            // afterwards.
            this.startAnimation(hideAnimation);
        }
    }

    public final void initView() {
        // Inflates into this FrameLayout, so the findViewById calls below search the inflated
        // layout.
        LayoutInflater.from(getContext()).inflate(R.layout.danmu_report_view, this);
        showAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.player_slide_in_from_bottom);
        showAnimation.setAnimationListener(this);
        hideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.player_slide_out_to_bottom);
        hideAnimation.setAnimationListener(this);

        // Clicks that reach the root view, rather than a child with its own listener, hide the
        // panel.
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                hide();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cancelButton = findViewById(R.id.cancel_report_button);
        cancelButton.setOnClickListener(this);

        recyclerView = findViewById(R.id.report_reason_recyclerview);
        if (videoOrientation == Configuration.ORIENTATION_PORTRAIT) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        }
        // The adapter gets this view so that choosing a reason can hide it.
        reportListAdapter = new DanmuReportListAdapter(this);
        recyclerView.setAdapter(reportListAdapter);
    }

    public void showReport(DanmuModel danmuModel) {
        if (reportListAdapter != null) {
            reportListAdapter.setDanmuModel(danmuModel);
        }
        // Only a GONE view is animated in; calling this while shown just swaps the model the
        // adapter will report.
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
            this.startAnimation(showAnimation);
        }
    }

    @Override
    public void onAnimationStart(final Animation animation) {

    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // Comparing by reference tells the two animations apart, since both share this listener.
        if (animation == hideAnimation) {
            setVisibility(GONE);
        } else if (animation == showAnimation) {
            setVisibility(VISIBLE);
        }
        // clearAnimation detaches the finished animation from the view.
        clearAnimation();
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View v) {
        if (v.getId() == R.id.cancel_report_button) {
            hide();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnDanmuViewListener(DanmuListener onDanmuViewListener) {
        this.onDanmuViewListener = onDanmuViewListener;
        // The adapter exists from the constructor onward, so the listener reaches it whenever this
        // setter is called.
        if (reportListAdapter != null) {
            reportListAdapter.setOnDanmuViewListener(onDanmuViewListener);
        }
    }

    public void setVideoOrientation(int videoOrientation) {
        this.videoOrientation = videoOrientation;
        // Replacing the layout manager rebuilds the grid with the new column count: five for
        // portrait, three for any other value.
        if (recyclerView != null) {
            if (videoOrientation == Configuration.ORIENTATION_PORTRAIT) {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
            } else {
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            }
        }
    }
}
