/*
 * Turns raw touch input on a video surface into player gestures. A GestureDetector is fed from
 * onTouchEvent and calls back into onDown, onScroll and onLongPress. onScroll classifies each drag
 * once into seek, brightness or volume mode, or into zoom when pinching is on. Volume and window
 * brightness are changed here directly, while seek, pinch, gesture end and the change notices go
 * to empty hook methods that an override can fill. Per-touch state such as gestureMode,
 * scrollStartX and the pinch start values is reset in onDown and read by the later callbacks of
 * the same touch sequence.
 */
package com.veldato.maiduidui.videoplayer.view;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.playback.AudioFocusHelper;

import app.util5.DisplayUtils;

/**
 * 播放器手势
 */
public class VideoBehaviorView extends FrameLayout implements
        GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    /**
     * Created in initialize only for an Activity context. onTouchEvent forwards every event to it,
     * and it calls back into this view for both scroll/press and tap/double-tap events.
     */
    public GestureDetector gestureDetector;
    /**
     * Wraps audioManager and receives the listener from createVolumeListener, which returns null
     * here.
     */
    public AudioFocusHelper volumeHelper;
    public AudioManager audioManager;
    public Activity activity;

    //屏幕最大亮度
    public int maxBrightness;
    //当前设置的亮度
    public int currentBrightness;
    // 音频的最大值
    public int maxVolume;
    /**
     * Volume at which the current drag step starts. It is kept as a float so fractional steps
     * build up across onScroll calls instead of being lost to rounding.
     */
    public float startVolume;

    //定义手势模式
    //1 进度条
    //2 音量滑动
    //3 亮度滑动
    //4 缩放
    //5 长按
    public final static int MODE_SEEK = 1;
    public final static int MODE_VOLUME = 2;
    public final static int MODE_BRIGHTNESS = 3;
    public final static int MODE_ZOOM = 4;
    public static final int MODE_LONG_PRESS = 5;
    //记录当前的触摸模式
    public int gestureMode;

    public final String tag = "VideoBehaviorView";

    /*以下是缩放有关*/
    public double pinchStartDistance = -1; //缩放的起始距离
    /**
     * Together with pinchStartDistance, -1 marks that no pinch has started; onDown resets both.
     */
    public long pinchStartTime = -1;//缩放的起始时间
    /**
     * This default is replaced in initialize by a value from DisplayUtils. A pinch must change the
     * finger distance by at least this many pixels before onPinch fires.
     */
    public long pinchMinDistance = 200; //缩放的最小距离
    /**
     * Milliseconds after the pinch start during which onPinch can still fire.
     */
    public long pinchMaxDelay = 800;//缩放的最大延时
    public boolean pinchEnabled = false; //手势缩放功能开关

    // 进度条滑动起始位置
    public float scrollStartX;
    // 手势滑动距离
    public int touchSlop = 50;
    // 滑动的进度速率
    public float seekSpeed = 1;
    /**
     * Set by onLongPress and cleared when an up, cancel or outside event reaches
     * handleLongPressRelease.
     */
    public boolean longPressActive = false;

    //当前手势是否结束
    public boolean gestureEnded = false;

    public VideoBehaviorView(Context context) {
        super(context);
        initialize();
    }


    public VideoBehaviorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public VideoBehaviorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * Euclidean distance between the first two pointers; a single pointer gives 0. Example: points
     * (0,0) and (30,40) give 50.
     */
    public final double getPointerDistance(MotionEvent event) {
        double dis = 0;
        if (event.getPointerCount() >= 2) {
            float x1 = event.getX(0);
            float x2 = event.getX(1);
            float y1 = event.getY(0);
            float y2 = event.getY(1);
            dis = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
        }
        return dis;
    }

    /**
     * Checked in onScroll after the mode is chosen. If an override returns true, onScroll skips
     * all handling for that mode; the base version never blocks.
     */
    public boolean shouldInterceptGesture(int gestureMode) {
        return false;
    }

    /**
     * 解除长按
     */
    public void clearLongPressFlag() {
        longPressActive = false;
    }

    public void enterLongPressMode() {
        longPressActive = true;
        gestureMode = MODE_LONG_PRESS;
    }

    /**
     * 检查用户抬手，退出长按
     */
    public final void handleLongPressRelease(MotionEvent event) {
        // Nothing to do unless a long press is in progress. The action is compared without
        // ACTION_MASK, so it matches the plain action codes.
        if (!longPressActive) return;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                clearLongPressFlag();
                break;
        }
    }

    public final void handlePinch(MotionEvent event) {
        if (event.getPointerCount() >= 2) {
            // A pinch only starts or continues when no other mode was chosen for this touch
            // (onDown sets -1) or the touch is already a zoom.
            if (gestureMode <= 0 || gestureMode == MODE_ZOOM) {
                double distance = getPointerDistance(event);
                // The first two-finger event records the start distance and time and locks the
                // touch into zoom mode, so onScroll will not pick seek, volume or brightness.
                if (pinchStartDistance <= 0) {
                    pinchStartDistance = distance;
                    pinchStartTime = System.currentTimeMillis();
                    gestureMode = MODE_ZOOM;
                } else {
                    double moveDistance = distance - pinchStartDistance;
                    boolean isPinchInScale = moveDistance > 0;
                    // Example: start 300 px, now 450 px, threshold 150 px gives +150, a spread, so
                    // onPinch(true) fires. The start values are not reset here, so each further
                    // event that passes both checks fires again.
                    if (Math.abs(moveDistance) < pinchMinDistance) {
                        return;
                    }
                    long dTime = System.currentTimeMillis() - pinchStartTime;
                    if (Math.abs(dTime) > pinchMaxDelay) {
                        return;
                    }
                    //放大
                    if (isPinchInScale) {
                        onPinch(true);
                    } else {
                        onPinch(false);
                    }
                }
            }
        }
    }

    public final void initialize() {
        Context context = getContext();
        // Both thresholds are recomputed from the context, replacing the field defaults.
        pinchMinDistance = DisplayUtils.dpToPx(context, 50);
        touchSlop = DisplayUtils.dpToPx(context, 20);

        // Construction throws a RuntimeException unless the context is an Activity, because
        // brightness is set through that Activity's window.
        if (context instanceof Activity) {
            gestureDetector = new GestureDetector(context.getApplicationContext(), this);
            activity = (Activity) context;
            audioManager = (AudioManager) context.getApplicationContext()
                    .getSystemService(Context.AUDIO_SERVICE);
            volumeHelper = new AudioFocusHelper(audioManager);
            volumeHelper.setListener(createVolumeListener());
            gestureDetector.setOnDoubleTapListener(this);
            //获取系统当前亮度
            try {
                // Seeds the brightness baseline from the system setting. If the read fails,
                // currentBrightness stays 0 and brightness drags start from dark.
                currentBrightness = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //获取系统最大声音
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            //获取系统最大亮度
            maxBrightness = 255;
        } else {
            throw new RuntimeException(tag + " context must be Activity");
        }
    }

    /**
     * Supplies the listener handed to volumeHelper; the base returns null.
     */
    public AudioFocusHelper.AudioFocusListener createVolumeListener() {
        return null;
    }

    /**
     * 设置亮度
     */
    public boolean setBrightness(int brightness) {
        // Returns false when there is no activity or window. currentBrightness is updated before
        // the window check, so it changes even when false is returned there. Example: 128 of 255
        // sets screenBrightness to about 0.50.
        if (null != activity && maxBrightness > 0) {
            currentBrightness = brightness;
            Window window = activity.getWindow();
            if (null == window) {
                return false;
            }
            WindowManager.LayoutParams lp = window.getAttributes();
            float f = (float) brightness / (float) maxBrightness;
            //设置当前 activity 的亮度
            lp.screenBrightness = f;
            //apply attribute changes to this window
            window.setAttributes(lp);
            return true;
        }
        return false;
    }

    public int getCurrentBrightness() {
        return currentBrightness;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // Each touch sequence starts here. The mode is cleared to -1 so onScroll decides it again,
        // and the volume baseline is read so volume drags are relative to the level at touch-down.
        scrollStartX = 0;
        gestureMode = -1;
        pinchStartDistance = -1;
        pinchStartTime = -1;
        startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Sees events on their way to child views too, so a long press is ended even when a child
        // consumes the up event.
        handleLongPressRelease(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        //用户手势受边缘限制 - 音量键增大减小手势
        int w = getWidth();
        int h = getHeight();
        // The edge margins below are fractions of the size, so an unmeasured view is ignored.
        if (w <= 0 || h <= 0) {
            return false;
        }

        if (pinchEnabled) {
            handlePinch(e2);
        }

        //多点触摸也不滑动操作
        if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
            return false;
        }
        // Drags that start in the outer 10% band of any edge are ignored. Example: width 1080
        // gives mleft 108 and mright 972; height 600 gives up 60 and down 540.
        int mleft = (int) (w * 0.1);
        int mright = w - mleft;
        int up = (int) (h * 0.1);
        int down = h - up;
        int x1 = (int) e1.getX();
        int y1 = (int) e1.getY();
        if (x1 < mleft || x1 > mright) {
            return false;
        }
        if (y1 < up || y1 > down) {
            return false;
        }
        //判断手势的滑动速度  touchSlop
        if (gestureMode < 0) {
            // The mode is chosen once per touch, measured from the down point, and only after the
            // finger has moved touchSlop on either axis; horizontal wins ties. A vertical drag on
            // the left half controls brightness, on the right half volume.
            float dx = e2.getX() - e1.getX();
            float dy = e2.getY() - e1.getY();
            //判断是否为点击事件，低速时不确定模式
            if (!(Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop)) {
                if (Math.abs(dx) >= Math.abs(dy)) {
                    //快速水平滑动
                    gestureMode = MODE_SEEK;
                } else {
                    //快速上下滑动
                    if (e1.getX() <= w / 2) {
                        gestureMode = MODE_BRIGHTNESS;
                    } else {
                        gestureMode = MODE_VOLUME;
                    }
                }
            }
        }

        //是否是不可拦截的手势
        if (shouldInterceptGesture(gestureMode)) {
            return false;
        }

        // MODE_ZOOM, MODE_LONG_PRESS and an undecided mode have no case here, so scrolling after a
        // long press does nothing until the next touch.
        switch (gestureMode) {
            case MODE_SEEK:
                //进度条
                if (scrollStartX == 0) {
                    // 0 doubles as "no start yet"; it is reset on down and up.
                    scrollStartX = e2.getX();
                }
                //位移距离
                int diff = (int) (scrollStartX - e2.getX());
                //进度比例
                int value = (int) ((diff * seekSpeed / w) * 480);
                // A full-width drag gives 480 units at seekSpeed 1, and dragging right gives a
                // negative value. Example: width 1080 and a 9 px move right give diff -9 and value
                // -4. The start point moves only when value is non-zero, so tiny moves add up
                // instead of being dropped.
                if (value != 0) {
                    scrollStartX = e2.getX();
                }
                //是否启用进度条滑动
                if (!isSeekEnabled()) {
                    // With seeking off the mode stays seek, so the rest of this drag is ignored
                    // rather than turned into volume or brightness.
                    return false;
                }

                //  让listView 或者父布局滑动失效
                getParent().requestDisallowInterceptTouchEvent(true);
                onSeek(value);
                break;
            case MODE_VOLUME:
                // 音量处理
                //先计算出步长
                float step = 2.0F * distanceY / h;
                //如果小于临界值，无法获取精准值时，应该做出保护手势
                if (Math.abs(step) < 0.01) {
                    // distanceY is the previous y minus the current y, so an upward drag gives a
                    // positive step, and a full-height drag spans two full ranges. A step under
                    // 0.01 in size is raised to 0.01 with the same sign so slow drags still move,
                    // while zero movement stays 0.
                    if (distanceY < 0) {
                        step = -0.01f;
                    }
                    if (distanceY > 0) {
                        step = 0.01f;
                    }
                }
                // Example: h 1000 and distanceY 10 give step 0.02. With maxVolume 15 and
                // startVolume 7 the target is 7.3, clamped to 0..maxVolume, set as 7, and 7.3 is
                // carried into the next call.
                float stepVolume = step * (float) maxVolume + startVolume;
                if (stepVolume <= 0) {
                    stepVolume = 0;
                }
                if (stepVolume >= maxVolume) {
                    stepVolume = maxVolume;
                }
                //设置当前音量
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(stepVolume), 0);
                onVolumeChanged(maxVolume, Math.round(stepVolume));
                startVolume = stepVolume;
                break;
            case MODE_BRIGHTNESS:
                try {
                    step = 2.0F * distanceY / h;
                    //如果小于临界值，无法获取精准值时，应该做出保护手势
                    if (Math.abs(step) < 0.01) {
                        if (distanceY < 0) {
                            step = -0.01f;
                        }
                        if (distanceY > 0) {
                            step = 0.01f;
                        }
                    }
                    // Same step as for volume, applied to the stored brightness; the int cast
                    // truncates toward zero. Example: step 0.02 at 128 gives 5.1 + 128, stored as
                    // 133.
                    int newBrightness = (int) (maxBrightness * step + currentBrightness);
                    if (newBrightness <= 0) {
                        newBrightness = 0;
                    }

                    if (newBrightness >= maxBrightness) {
                        newBrightness = maxBrightness;
                    }
                    // Only this activity's window brightness changes; the system setting read in
                    // initialize is not written.
                    Window window = activity.getWindow();
                    WindowManager.LayoutParams lp = window.getAttributes();
                    float f = (float) newBrightness / (float) maxBrightness;
                    //设置当前 activity 的亮度
                    lp.screenBrightness = f;
                    //apply attribute changes to this window
                    window.setAttributes(lp);

                    onBrightnessChanged(maxBrightness, newBrightness);
                    currentBrightness = newBrightness;
                } catch (Exception e) {
                    // On any failure, such as a missing window, the stack trace is printed and the
                    // stored brightness keeps its old value.
                    e.printStackTrace();

                }
                break;
        }
        return false;
    }

    public boolean isSeekEnabled() {
        return true;
    }

    /**
     * 触摸事件业务处理
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees each event first, so onDown, onScroll and onLongPress run before the
        // end handling below.
        gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            scrollStartX = 0;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                onGestureEnd(gestureMode);
                break;
            case MotionEvent.ACTION_UP:
                // Up and cancel both report the finished touch's mode through onGestureEnd; only
                // up also clears the seek start point.
                gestureEnded = true;
                scrollStartX = 0;
                onGestureEnd(gestureMode);
                break;
        }

        handleLongPressRelease(event);
        // Always consumes the event so the view keeps receiving the rest of the touch sequence.
        return true;
    }

    //手势结束回调
    public void onGestureEnd(int gestureMode) {
    }

    /**
     * Called after each brightness step with the 0..255 scale and the new level.
     */
    public void onBrightnessChanged(int max, int value) {

    }

    /**
     * Called after each volume step with the stream maximum and the level just set.
     */
    public void onVolumeChanged(int max, int value) {

    }

    /**
     * Receives the signed step from the seek case; it is negative for a rightward drag.
     */
    public void onSeek(int currentGestrue) {

    }

    /**
     * true when the fingers spread apart, false when they close.
     */
    public void onPinch(boolean isPinchUpwards) {

    }


    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        return false;

    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return true;
    }


    @Override
    public void onShowPress(MotionEvent event) {

    }


    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }


    @Override
    public void onLongPress(MotionEvent e) {
        //进入长按手势模式
        enterLongPressMode();
    }

}
