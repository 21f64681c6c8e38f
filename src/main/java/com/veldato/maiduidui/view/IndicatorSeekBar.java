/*
 * Seek bar that computes, on every draw, a horizontal offset that follows the current progress and
 * passes it to an indicator listener, together with touch start and stop. The constructor converts
 * the widths to pixels, builds a text paint and installs a platform seek-bar listener. That
 * listener forwards tracking start and stop to the indicator listener, which is stored separately.
 * Stopping a drag also records a click for analytics.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;

public class IndicatorSeekBar extends AppCompatSeekBar {
    private Paint mPaint;
    private Rect mProgressTextRect = new Rect();
    private int mThumbWidth;
    private int mIndicatorWidth;
    private OnIndicatorSeekBarChangeListener mIndicatorSeekBarChangeListener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        // Uses the seekBarStyle attribute as the default style, so the bar keeps a seek-bar look
        // when it is built from code or XML.
        this(context, attrs, R.attr.seekBarStyle);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both widths are converted from dp to pixels once, when the view is built.
        mThumbWidth = dp2px(18);
        mIndicatorWidth = dp2px(40);
        init();
    }

    private void init() {
        mPaint = new TextPaint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#ffffff"));
        mPaint.setTextSize(sp2px(16));
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mIndicatorSeekBarChangeListener != null) {
                    mIndicatorSeekBarChangeListener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mIndicatorSeekBarChangeListener != null) {
                    mIndicatorSeekBarChangeListener.onStopTrackingTouch(seekBar);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
    }

    private int sp2px(float spVal) {
        // The int cast truncates toward zero, the same as in dp2px below.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, getResources().getDisplayMetrics()));
    }

    public int dp2px(float dpVal) {
        // Example: 18dp at a density of 2.625 is 47.25 px, and this returns 47.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, getResources().getDisplayMetrics()));
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // This is float division, so a max of 0 does not throw; with a positive progress it then
        // gives infinity, which the clamp caps.
        float percent = (float) getProgress() / (float) getMax();
        // Capping at 0.96 keeps the offset short of the right edge at full progress.
        if (percent >= 0.96f) {
            percent = 0.96f;
        }
        if (mIndicatorSeekBarChangeListener != null) {
            // Equals percent × (width − thumb width). Example: width 1000, thumb 54 px and
            // progress 50 of 100 give 0.5 × 946 = 473. Progress 100 is capped and gives 0.96 × 946
            // ≈ 908.2.
            float x = getWidth() * percent - percent * mThumbWidth;
            mIndicatorSeekBarChangeListener.onIndicatorChanged(this, getProgress(),x);
        }

    }

    /**
     * Turns clicking, enabled state, selection and focus on or off together.
     */
    public void setCanTouchable (boolean canTouchable) {
        setClickable(canTouchable);
        setEnabled(canTouchable);
        setSelected(canTouchable);
        setFocusable(canTouchable);
    }
    /**
     * An overload with a different listener type, so it does not replace the platform listener set
     * in init; that listener keeps forwarding touch start and stop to this one.
     */
    public void setOnSeekBarChangeListener(OnIndicatorSeekBarChangeListener listener) {
        this.mIndicatorSeekBarChangeListener = listener;
    }

    /**
     * Receives the indicator offset on every draw, and the start and stop of touch tracking.
     */
    public interface OnIndicatorSeekBarChangeListener {
        void onIndicatorChanged(SeekBar seekBar, int progress, float indicatorOffset);

        void onStartTrackingTouch(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);
    }
}
