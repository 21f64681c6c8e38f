package com.veldato.maiduidui.view.photopick.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Container of the photo pager that lets the user drag the photo down to close the screen. While
 * dragged, the content follows the finger and shrinks; let go past a quarter of the height, it
 * slides out and the screen is told to finish, otherwise it springs back.
 */
public class ScalePhotoView extends FrameLayout {
    private static final float MIN_SCALE = 0.5f;
    private static final long ANIM_DURATION = 200;

    private final int touchSlop;
    private boolean openDownAnimate;
    private boolean dragging;
    private boolean moveStarted;
    private float downX;
    private float downY;

    private ScaleTouchListener touchListener;
    private TouchResetListener touchResetListener;
    private HorizontalScrollChecker horizontalScrollChecker;

    public ScalePhotoView(Context context) {
        this(context, null);
    }

    public ScalePhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScalePhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOpenDownAnimate(boolean openDownAnimate) {
        this.openDownAnimate = openDownAnimate;
    }

    public void setOnViewTouchListener(ScaleTouchListener listener) {
        this.touchListener = listener;
    }

    public void setTouchResetListener(TouchResetListener listener) {
        this.touchResetListener = listener;
    }

    public void setCanHorizontalScroll(HorizontalScrollChecker checker) {
        this.horizontalScrollChecker = checker;
    }

    /** With true, a drag left unfinished (e.g. by a page change) is dropped and the content reset. */
    public void setScaleFinish(boolean finish) {
        if (finish) {
            dragging = false;
            moveStarted = false;
            applyDrag(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!openDownAnimate) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                dragging = false;
                moveStarted = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getPointerCount() > 1) {
                    return false;
                }
                float dx = ev.getRawX() - downX;
                float dy = ev.getRawY() - downY;
                if (dy > touchSlop && dy > Math.abs(dx)) {
                    dragging = true;
                } else if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && isAtEdge(dx)) {
                    // A swipe past the first or last page has no page to go to: it drags the photo.
                    dragging = true;
                }
                return dragging;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private boolean isAtEdge(float dx) {
        if (horizontalScrollChecker == null) {
            return false;
        }
        return dx > 0 ? horizontalScrollChecker.isFirstPage() : horizontalScrollChecker.isLastPage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!openDownAnimate || !dragging) {
            return super.onTouchEvent(event);
        }
        float dx = event.getRawX() - downX;
        float dy = event.getRawY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!moveStarted) {
                    moveStarted = true;
                    if (touchListener != null) {
                        touchListener.onMoveStart();
                    }
                }
                applyDrag(dx, dy);
                if (touchListener != null) {
                    touchListener.onMoving(dx, dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                moveStarted = false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && dy > getHeight() / 4f) {
                    hideOut();
                } else {
                    springBack();
                }
                return true;
            default:
                return true;
        }
    }

    private void applyDrag(float dx, float dy) {
        float scale = 1f;
        if (dy > 0 && getHeight() > 0) {
            scale = Math.max(MIN_SCALE, 1f - dy / getHeight());
        }
        setTranslationX(dx);
        setTranslationY(dy);
        setScaleX(scale);
        setScaleY(scale);
    }

    private void hideOut() {
        if (touchListener != null) {
            touchListener.onHideStart();
        }
        animate().translationY(getHeight()).alpha(0f).setDuration(ANIM_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animate().setListener(null);
                        if (touchListener != null) {
                            touchListener.onFinish();
                        }
                    }
                }).start();
    }

    private void springBack() {
        animate().translationX(0).translationY(0).scaleX(1f).scaleY(1f).setDuration(ANIM_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animate().setListener(null);
                        if (touchResetListener != null) {
                            touchResetListener.onTouchReset();
                        }
                    }
                }).start();
    }

    /** Follows a drag-to-close gesture. */
    public interface ScaleTouchListener {
        /** The content was moved by (x, y) from where the finger went down. */
        void onMoving(float x, float y);

        /** The content has slid out; the screen may close. */
        void onFinish();

        /** The first move of a drag. */
        default void onMoveStart() {
        }

        /** The drag was let go far enough: the content starts to slide out. */
        default void onHideStart() {
        }
    }

    /** The drag was let go too early and the content is back in place. */
    public interface TouchResetListener {
        void onTouchReset();
    }

    /** Tells whether the pager shows its first or last page. */
    public interface HorizontalScrollChecker {
        boolean isLastPage();

        boolean isFirstPage();
    }
}
