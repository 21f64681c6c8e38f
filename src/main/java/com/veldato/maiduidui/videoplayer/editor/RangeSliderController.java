/*
 * Keeps a range slider overlay in step with a video progress strip. It converts between pixels and
 * time using viewWidth and EditorUtil.duration, adds or removes the overlay on the strip's parent
 * view, and watches drags on the strip's RecyclerView to move the range's start time. During a
 * drag it reports each new start to RangeListener.onSeeking. On release it calls onRangeChanged
 * with the current position and the range duration. bindProgressView and setViewWidth have to run
 * before addRangeSliderView or any conversion, because those read progressView and viewWidth.
 */
package com.veldato.maiduidui.videoplayer.editor;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.liteav.basic.log.TXCLog;

import editing.EditorUtil;

public class RangeSliderController {

    public final String TAG = RangeSliderController.class.getSimpleName();

    public RangeSliderViewContainer rangeSliderView;
    public VideoProgressView progressView;
    public RecyclerView recyclerView;

    public long currentPosition;
    public float viewWidth;

    /**
     * 是否正在拖动
     */
    public boolean dragging;
    public RangeListener listener;
    public boolean rangeSeeking;

    public RangeSliderController(){
    }

    public void addRangeSliderView(RangeSliderViewContainer rangeSliderView) {
        if(rangeSliderView == null) {
            TXCLog.e(TAG, "addRangeSliderView, rangeSliderView is null !");
            return;
        }
        this.rangeSliderView = rangeSliderView;
        progressView.getParentView().addView(rangeSliderView);
        // syncMiddleOffset is posted so that it runs on a later pass of the UI thread, after the
        // addView call above has taken effect.
        rangeSliderView.post(new Runnable() {
            @Override
            public void run() {
                rangeSliderView.syncMiddleOffset();
            }
        });
    }

    public int getContainerOffset(RangeSliderViewContainer view) {
        return timeToPixels(view.getStartTimeUs());
    }

    public long pixelsToTime(float px) {
        // The mapping is linear: with viewWidth 1000 and a duration of 60000, px 250 gives a scale
        // of 0.25 and a time of 15000.
        float beginScale = px * 1.0f / viewWidth;

        return (long) (EditorUtil.duration * beginScale);
    }

    public int timeToPixels(long time) {
        // This is the inverse of pixelsToTime, truncated to int: time 15000 out of 60000 on a
        // 1000-px strip gives 250 px.
        float perItemScale = time * 1.0f / EditorUtil.duration;
        int perPgWidth = (int) (viewWidth * perItemScale);//item视图的显示的图片宽度

        return perPgWidth;
    }

    public boolean removeRangeSliderView(RangeSliderViewContainer rangeSliderView) {
        if(progressView == null) {
            TXCLog.e(TAG, "removeRangeSliderView, mVideoProgressView is null");
            return false;
        }
        progressView.getParentView().removeView(rangeSliderView);
        return true;
    }

    public void reset() {
        // The cursor goes back to zero before the overlay is widened to the full range.
        setCurrentPosition(0);
        if(rangeSliderView != null){
            rangeSliderView.applyFullRange();
        }
    }

    public void setCurrentPosition(long position) {
        this.currentPosition = position;
        if(rangeSliderView != null) {
            rangeSliderView.setCurcorPosition(position);
        }
    }

    public void bindProgressView(VideoProgressView view) {
        progressView = view;
        recyclerView = view.getRecyclerView();
        //此监听主要是为了监听RecyclerView的拖动event
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The strip drives the range only while the overlay holds a non-zero touch offset;
                // otherwise the event passes straight through. Returning false in every case
                // leaves the RecyclerView's own touch handling in place.
                if(getRangeSliderView() == null || getRangeSliderView().getTouchOffsetX() == 0) {
                    return false;
                }

                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        dragging = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        dragging = true;
                        // progress is where the range's left edge should sit: finger X minus the
                        // finger's offset inside the range. It is then clamped to between 0 and
                        // viewWidth minus the range width. For example, with viewWidth 1000, a
                        // 200-px range, the finger at 950 and an offset of 50, progress is 900,
                        // clamped to 800.
                        float progress = event.getX() - getRangeSliderView().getTouchOffsetX();//当前的滑动位置是手指的坐标点 - 偏移的坐标点
                        if(progress <= 0) {
                            progress = 0;
                        }else if(progress >= viewWidth - timeToPixels(getRangeSliderView().getDuration())) {
                            progress = viewWidth - timeToPixels(getRangeSliderView().getDuration());//控制范围框不超出右侧边界
                        }
                        // This uses the same mapping as pixelsToTime: 800 of 1000 px over a
                        // duration of 60000 gives 48000.
                        long offsetTime = (long)((progress/viewWidth) * EditorUtil.duration);//换算成所滑动的时间
                        // dragging was set just above, so this branch runs on every move; it also
                        // clears rangeSeeking.
                        if(dragging || rangeSeeking) {
                            rangeSeeking = false;
                            if(listener != null) {
                                listener.onSeeking(offsetTime);
                            }
                        }
                        currentPosition = offsetTime;
                        if(rangeSliderView != null) {
                            rangeSliderView.setStartTimeMs(offsetTime);//更新起始时间
                            rangeSliderView.syncMiddleOffset();//重新绘制范围框
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        dragging = false;
                        if (listener != null) {
                            // getRangeSliderView was checked for null at the top of onTouch, so
                            // reading its duration here relies on that guard.
                            listener.onRangeChanged(getCurrentPosition(), getRangeSliderView().getDuration());
                        }
                        if (rangeSliderView != null) {
                            // Clearing the touch offset makes the guard above ignore later strip
                            // touches until the overlay records a new offset.
                            rangeSliderView.setTouchOffsetX(0);
                            rangeSliderView.syncMiddleOffset();
                        }
                        break;
                }
                return false;
            }
        });
    }

    public long getTotalDuration() {
        return EditorUtil.duration;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public void setViewWidth(int width) {
        this.viewWidth = width;
    }

    public RangeSliderViewContainer getRangeSliderView() {
        return rangeSliderView;
    }

    public void setRangeSeeking(boolean rangeSeeking) {
        this.rangeSeeking = rangeSeeking;
    }

    public interface RangeListener {
        void onRangeChanged(long leftProgress, long rightProgress);
        void onSeeking(long progress);
    }

    public void setListener(RangeListener listener) {
        this.listener = listener;
    }
}
