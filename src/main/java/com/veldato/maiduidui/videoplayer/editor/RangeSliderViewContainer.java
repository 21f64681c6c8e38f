/*
 * Lays out a draggable clip range over a timeline: a middle band whose left margin and width are
 * converted from times by RangeSliderController, two handle views that move either edge, and a
 * progress cursor. Dragging a handle turns its pixel offset into a time offset and keeps the
 * duration between 3000 and 10000. It then updates start, end and the band's layout params and
 * reports the new range to DurationChangeListener. setTimeScale must run before any method that
 * converts between time and pixels, because it supplies the converter and binds the handle
 * listeners. Delayed toasts tell the user when a drag hits either limit.
 */
package com.veldato.maiduidui.videoplayer.editor;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.veldato.maiduidui.videoplayer.R;

import clip.ClipTimeRange;
import app.common.toast.ToastUtils;

public class RangeSliderViewContainer extends LinearLayout {
    /**
     * Converts between time and pixels; it stays null until setTimeScale, so every layout method
     * below needs it set first.
     */
    public RangeSliderController timeScale;
    public View inflatedView;
    public Context context;
    public View progressCursorView;
    public View startView;
    public View endView;
    public RelativeLayout middleView;
    public int middleWidth;
    //开始时间 & 结束时间 & 单次剪切时间长度
    public long startTimeUs = ClipTimeRange.startTime; //绝对时间
    /**
     * Stays zero until applyFullRange, resetRange, setStartTimeMs or a handle drag assigns it.
     */
    public long endTimeUs;
    /**
     * Kept apart from start and end: drags change it first and then derive end as start plus
     * duration, so this is the value the 3000 to 10000 limits act on.
     */
    public long duration = ClipTimeRange.endTime - ClipTimeRange.startTime; //相对时间
    public ChildTouchProcess startHandle;
    public ChildTouchProcess endHandle;
    /**
     * Press position inside the middle band, set on ACTION_DOWN and cleared on up or cancel; other
     * code reads it through getTouchOffsetX.
     */
    public int touchOffsetX = 0;


    /**
     * Bound to the Looper of the thread that builds the view, normally the main thread; it is used
     * only to delay the limit toasts.
     */
    public Handler handler = new Handler();
    public DurationChangeListener durationChangeListener;

    public RangeSliderViewContainer(Context context) {
        super(context);
        initView(context);
    }

    public RangeSliderViewContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RangeSliderViewContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        // Passing this as root attaches the layout to this container, and inflate then returns the
        // root, so inflatedView is this view itself.
        inflatedView = LayoutInflater.from(context).inflate(R.layout.layout_range_slider, this);
        progressCursorView = inflatedView.findViewById(R.id.progress_curcor_view);
        startView = inflatedView.findViewById(R.id.iv_start_view);
        endView = inflatedView.findViewById(R.id.iv_end_view);
        middleView = inflatedView.findViewById(R.id.middle_view);
        middleView.setOnTouchListener(middleTouchListener);
        // The handle wrappers are created here, but they get their position listeners only in
        // setTimeScale.
        startHandle = new ChildTouchProcess(startView);
        endHandle = new ChildTouchProcess(endView);
    }


    /**
     * 设置时间与像素之间的换算器
     */
    public void setTimeScale(RangeSliderController timeScale) {
        // Listeners are bound only once the converter exists, because every handle callback calls
        // into it.
        this.timeScale = timeScale;
        //------start绑定滑动事件
        bindHandleListeners();
    }

    /**
     * 按换算器给出的容器偏移量设置选区的左边距
     */
    public void syncMiddleOffset() {
        MarginLayoutParams layoutParams = (MarginLayoutParams) middleView.getLayoutParams();
        // The margin comes from the controller's offset for this container, not from startTimeUs
        // as in the other layout methods.
        layoutParams.leftMargin = timeScale.getContainerOffset(this);
        middleView.setLayoutParams(layoutParams);
    }

    public void setMiddleRangeColor(int color) {
        middleView.setBackgroundColor(color);
    }

    public ViewGroup getContainer() {
        return (ViewGroup) inflatedView;
    }

    /**
     * 选区铺满开始时间到结束时间的完整范围
     */
    public void applyFullRange() {
        startTimeUs = ClipTimeRange.startTime;
        endTimeUs = ClipTimeRange.endTime;
        duration = endTimeUs - startTimeUs;
        MarginLayoutParams layoutParams =(MarginLayoutParams) middleView.getLayoutParams();
        // The margin is converted from the absolute start time, so the band lines up with the
        // timeline's zero point.
        layoutParams.width =timeScale.timeToPixels(duration);
        layoutParams.leftMargin =timeScale.timeToPixels(startTimeUs);

        middleView.setLayoutParams(layoutParams);

    }

    /**
     * 为起始和结束两个滑块绑定拖动事件，时长限制在3秒到10秒之间
     */
    public final void bindHandleListeners() {
        //左滑结束点的事件拦截
        startHandle.setOnPositionChangedListener(new ChildTouchProcess.PositionListener() {

            // Entering range seeking and seeking to the start shows the frame under the handle
            // before it moves; the listener gets the range as it was before the drag.
            @Override
            public void onDragStart() {//按住时进入范围拖动状态，并定位到起点
                timeScale.setRangeSeeking(true);
                timeScale.setCurrentPosition(startTimeUs);
                if (durationChangeListener != null){
                    durationChangeListener.onRangeDragStart(startTimeUs, endTimeUs);
                }
            }


            @Override
            public void onPositionChanged(float offsetX) {

                long offsetTime = timeScale.pixelsToTime(offsetX);

                // Moves too small to convert to any time are ignored, so nothing is clamped,
                // toasted or laid out again.
                if (offsetTime == 0) {
                    return;
                }
                //尝试更新时长，看是否越界
                duration -= offsetTime;
                //时长超出上下限时修正并提示
                if (duration > 10000L) {
                    duration = 10000L;

                    // Removing before posting means a run of out-of-range moves shows one toast,
                    // 100 ms after the last of them.
                    handler.removeCallbacks(maxDurationRunnable);
                    handler.postDelayed(maxDurationRunnable, 100);
                } else if (duration < 3000L) {
                    duration = 3000L;

                    handler.removeCallbacks(minDurationRunnable);
                    handler.postDelayed(minDurationRunnable, 100);
                }

                //更新起始柱的位置
                startTimeUs += offsetTime;
                // Start is clamped against the old end, then end is recomputed from start and the
                // clamped duration. Example: start 0, end 10000, offset 8000 gives duration 2000,
                // clamped to 3000; start becomes 8000, is clamped to 7000, and end is 7000 + 3000
                // = 10000.
                if ((endTimeUs - startTimeUs) > 10000L) {
                    startTimeUs = endTimeUs - 10000L;
                } else if ((endTimeUs - startTimeUs) < 3000L) {
                    startTimeUs = endTimeUs - 3000L;
                }

                //根据起点和时长更新终点
                endTimeUs = startTimeUs + duration;
                //拖动时隐藏进度游标
                setCursorVisible(false);

                if (durationChangeListener != null) {
                    durationChangeListener.onRangeChanged(startTimeUs, endTimeUs);
                }
                //计算开始偏移量
                MarginLayoutParams layoutParams = (MarginLayoutParams) middleView.getLayoutParams();
                // Both margin and width change because the left edge moved while the right edge
                // stays put.
                layoutParams.leftMargin = timeScale.timeToPixels(startTimeUs);
                layoutParams.width = timeScale.timeToPixels(duration);
                middleView.setLayoutParams(layoutParams);
            }

        });
        //右滑结束点的事件拦截
        endHandle.setOnPositionChangedListener(new ChildTouchProcess.PositionListener() {
            @Override
            public void onDragStart() {
                timeScale.setRangeSeeking(true);
                // Seeks to the end time so the frame at the right edge is shown while dragging.
                timeScale.setCurrentPosition(endTimeUs);
                if (durationChangeListener != null){
                    durationChangeListener.onRangeDragStart(startTimeUs, endTimeUs);
                }
            }

            @Override
            public void onPositionChanged(float offsetX) {
                long offsetTime = timeScale.pixelsToTime(offsetX);
                //偏移量为0时
                if (offsetTime == 0) {
                    return;
                }

                //尝试时间是否在最小和最大之间
                duration += offsetTime;

                // The right edge only changes the length, so the offset is added and start is left
                // alone.
                if (duration > 10000L) {
                    duration = 10000L;
                    //显示超出时间范围
                    handler.removeCallbacks(maxDurationRunnable);
                    handler.postDelayed(maxDurationRunnable, 100);
                } else if (duration < 3000L) {
                    duration = 3000L;
                    //显示超出时间范围
                    handler.removeCallbacks(minDurationRunnable);
                    handler.postDelayed(minDurationRunnable, 100);
                }

                //根据偏移量更改所切时间
                endTimeUs = startTimeUs + duration;
                //设置进度可见性
                setCursorVisible(false);

                if (durationChangeListener != null) {
                    durationChangeListener.onRangeChanged(startTimeUs, endTimeUs);
                }

                //重新布局
                ViewGroup.LayoutParams layoutParams = middleView.getLayoutParams();
                // Only the width is set; the left margin stays where the start handle last put it.
                layoutParams.width = timeScale.timeToPixels(duration);
                middleView.setLayoutParams(layoutParams);
            }
        });

    }

    /**
     * 设置起始时间，并按当前时长更新结束时间
     */
    public void setStartTimeMs(long startTime) {
        // Only the stored times change and the current duration is kept; the band keeps its layout
        // until a layout method runs.
        startTimeUs = startTime;
        endTimeUs = startTimeUs + duration;
    }

    /**
     * 用于在视频播放时调整位置,指示进度
     */
    public void setCurcorPosition(long timeUS) {
        // Shows again the cursor that a drag or a press on the band hid, then places it on the
        // same time scale as the band's margin.
        setCursorVisible(true);
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) progressCursorView.getLayoutParams();
        marginLayoutParams.leftMargin = timeScale.timeToPixels(timeUS);
        progressCursorView.setLayoutParams(marginLayoutParams);

    }

    /**
     * 常规范围重置成第一次创建的默认时间
     */
    public void resetRange() {
        startTimeUs = ClipTimeRange.startTime;
        duration = ClipTimeRange.endTime - ClipTimeRange.startTime;
        endTimeUs = startTimeUs + duration;
        // The width and the left margin are both reset.
        middleWidth = timeScale.timeToPixels(10000L);
        MarginLayoutParams layoutParams = (MarginLayoutParams) middleView.getLayoutParams();
        layoutParams.width = middleWidth;
        layoutParams.leftMargin = timeScale.timeToPixels(startTimeUs);
        middleView.setLayoutParams(layoutParams);
    }

    /**
     * 切换进度游标的显示状态
     */
    public final void setCursorVisible(boolean show) {
        // Only switches between GONE and VISIBLE; a cursor set to INVISIBLE elsewhere is left as
        // it is in either case.
        if (show && progressCursorView.getVisibility() == GONE) {
            progressCursorView.setVisibility(VISIBLE);
        } else if (!show && progressCursorView.getVisibility() == VISIBLE) {
            progressCursorView.setVisibility(GONE);
        }

    }

    public long getStartTimeUs() {
        return startTimeUs;
    }

    public long getDuration() {
        return duration;
    }

    public View getEndView() {
        return endView;
    }

    public View getStartView() {
        return startView;
    }

    public void setDurationChangeListener(DurationChangeListener listener) {
        durationChangeListener = listener;
    }

    /**
     * 时长超过上限时弹窗提醒
     */
    public Runnable maxDurationRunnable = new Runnable() {
        @Override
        public void run() {
            ToastUtils.showShortMessage(getContext(),"截取最长10秒，超时保存不了哦~");
        }
    };
    /**
     * 短时间长度限制弹窗提醒
     */
    public Runnable minDurationRunnable = new Runnable() {
        @Override
        public void run() {
            ToastUtils.showShortMessage(getContext(),"截取起码3秒，不然朋友就看不到啦");
        }
    };

    /**
     * Both callbacks get start and end in the units of startTimeUs and endTimeUs; onRangeChanged
     * fires on each handle move that changes time, with values already clamped.
     */
    public interface DurationChangeListener {
        //按住范围滑块时,获取起始end点
        void onRangeDragStart(long begin, long end);
        //起始区间长度发生变化
        void onRangeChanged(long begin, long end);
    }

    //------------------------------------------------------------------------------------------------------------------------------
    //----中间可以左右滑动的滑动块-游动偏移量-----
    //------------------------------------------------------------------------------------------------------------------------------
    /**
     * 按下时记录偏移量，弹起或取消时清零
     */
    public OnTouchListener middleTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            //----进度条游标隐藏---------
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    //当按下时,进度隐藏
                    setCursorVisible(false);
                    // Stores the press position relative to the band, cut to whole pixels.
                    touchOffsetX = (int) event.getX();
                    break;
                // ACTION_UP falls through to ACTION_CANCEL, so both clear the offset.
                case MotionEvent.ACTION_UP:
                    //当弹起时,清除偏移量
                case MotionEvent.ACTION_CANCEL:
                    touchOffsetX = 0;
                    break;
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs.
            return false;
        }
    };

    public int getTouchOffsetX() {
        return touchOffsetX;
    }

    public void setTouchOffsetX(int touchOffsetX) {
        this.touchOffsetX = touchOffsetX;
    }
}
