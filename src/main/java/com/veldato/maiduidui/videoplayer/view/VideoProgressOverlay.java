/*
 * Shows a touch-seek progress overlay and turns drag offsets into a target playback position.
 * updateSeek captures the starting position on its first call after a reset, adds up the drag
 * offsets in seekOffset, clamps the result through getTargetProgress, then shows it on a 0–100 bar
 * and two clock labels and sends it to the listener in thousandths of the total. resetSeek clears
 * this shared state and hides the view, so each new gesture should begin after a reset.
 * updateProgress shows a plain position and leaves the seek state alone.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.callback2.PageSizeListener;
import app.playback.TimeFormatter;

import com.veldato.maiduidui.videoplayer.R;

import app.util5.DisplayUtils;

public class VideoProgressOverlay extends FrameLayout {

    public TextView currentProgressView;
    public SeekBar seekBar;
    public TextView durationView;

    /**
     * 总时长
     */
    public int duration = -1;
    /**
     * 从滑动开始到结束的累计滑动距离
     */
    public int seekOffset = 0;
    /**
     * 开始滑动时的进度
     */
    public int seekStart = -1;

    /**
     * Placeholder pixel values; initViews replaces both with 70dp and 10dp converted to pixels.
     */
    public int minWidth = 60;
    public int paddingOffset = 30;
    public View seekTextLayout;

    public PageSizeListener touchSeekListener;

    public void setUserTouchSeekListener(PageSizeListener listener) {
        this.touchSeekListener = listener;
    }

    public VideoProgressOverlay(Context context) {
        super(context);
        initViews();
    }

    public VideoProgressOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VideoProgressOverlay(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * 重置seek状态
     * @param notify 是否通知listener
     */
    public void resetSeek(boolean notify) {
        duration = -1;
        seekStart = -1;
        seekOffset = 0;

        setVisibility(GONE);
        if (notify && touchSeekListener != null) {
            touchSeekListener.onReset();
        }
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_overlay_progress, this);
        currentProgressView = findViewById(R.id.tv_seek_current_progress);
        minWidth = DisplayUtils.dpToPx(getContext(), 70);
        paddingOffset = DisplayUtils.dpToPx(getContext(), 10);
        seekTextLayout = findViewById(R.id.layout_seek_text);
        durationView = findViewById(R.id.tv_seek_duration);
        seekBar = findViewById(R.id.user_player_seek_bar);
        seekBar.setMax(100);
        currentProgressView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Stored per listener so the text container only ever grows: with minWidth 210px and
            // padding 30px, a 150px label gives 210, a 240px label gives 270, and a later 200px
            // label gives 210, which returns early and leaves it at 270.
            public int lastWidth = 0;
            @Override
            public void onGlobalLayout() {
                int layoutWidth;
                if (currentProgressView.getWidth() <= minWidth) {
                    layoutWidth = minWidth;
                } else {
                    layoutWidth = currentProgressView.getWidth() + paddingOffset;
                }
                if (lastWidth >= layoutWidth) {
                    return;
                }
                ViewGroup.LayoutParams layoutParams = seekTextLayout.getLayoutParams();
                lastWidth = layoutWidth;
                layoutParams.width = layoutWidth;
                seekTextLayout.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * offset is subtracted, so a negative offset moves the target forward: with seekStart 100 and
     * offsets -20 then -30, seekOffset becomes 50 and the target 150; with a total of 600 the bar
     * shows 25 and the listener gets 250.
     */
    public void updateSeek(int offset, int curDuration, int totalDuration) {
        if (totalDuration <= 0) {
            return;
        }
        // Only the first call after a reset sets the start, so curDuration is ignored for the rest
        // of the gesture.
        if (seekStart == -1) {
            new StringBuilder().append("show: start seek = ").append(seekStart);
            seekStart = curDuration;
        }
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        // Must be set before getTargetProgress, which returns -1 while duration is -1.
        duration = totalDuration;
        seekOffset -= offset;
        int targetProgress = getTargetProgress();
        seekBar.setProgress(targetProgress * 100 / totalDuration);
        currentProgressView.setText(TimeFormatter.formatClock(targetProgress));
        durationView.setText(TimeFormatter.formatClock(duration));
        if (touchSeekListener != null) {
            // Integer permille of the total, a finer scale than the bar's 0–100.
            touchSeekListener.onSizeChanged(offset, targetProgress * 1000 / totalDuration);
        }
    }

    /**
     * Clamps seekStart + seekOffset to the range 0 to duration, so dragging past either end stops
     * at that end.
     */
    public int getTargetProgress() {
        if (duration == -1) {
            return -1;
        }
        int target = seekStart + seekOffset;
        if (target <= 0) {
            target = 0;
        }
        if (target >= duration) {
            target = duration;
        }
        return target;
    }

    /**
     * The duration parameter hides the field, so this call does not change the seek state or the
     * value getTargetProgress uses.
     */
    public void updateProgress(int current, int duration) {
        if (duration <= 0) {
            return;
        }
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        seekBar.setProgress(current * 100 / duration);
        currentProgressView.setText(TimeFormatter.formatClock(current));
        durationView.setText(TimeFormatter.formatClock(duration));
    }

}
