/*
 * Scrolls one line of text to the left in an endless loop by moving two copies of it, spaced
 * textWidth plus spacing apart, inside a horizontal scroll view. setText measures the text, resets
 * both copies and runs the animator only when the text is wider than the view. Size changes,
 * attach and detach start or stop it again. The animator's listener turns play time into the two
 * offsets, and onDraw applies them with setX, so these fields are shared between the listener and
 * drawing.
 */
package com.veldato.maiduidui.common.view.marqueeview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.veldato.maiduidui.common.R;

/**
 * 跑马灯：两个TextView首尾相接，中间留 spacing 的间隔，循环向左滚动。
 */
public class CustomMarqueeView extends HorizontalScrollView {

    public int viewWidth;
    public int textWidth;
    public int textColor = 0xff000000;
    public int textSize = 14;
    public int primaryOffset = 0;
    public int ghostOffset = 0;
    public long duration = 8000;
    public int spacing = 100;
    public int speed = 2;
    public TextView mainTextView;
    public TextView ghostTextView;
    public ValueAnimator animator;

    public CustomMarqueeView(Context context) {
        this(context, null);
    }

    public CustomMarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomMarqueeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        initViews();
        setupAnimator();
    }

    public final void setupAnimator() {
        // Built in the constructor while textWidth is still 0, so the range is empty; the listener
        // works from play time, not from the animated value.
        animator = ValueAnimator.ofFloat(0, textWidth);
        animator.addUpdateListener(updateListener);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.CustomMarqueeView);
        textColor = ta.getColor(R.styleable.CustomMarqueeView_textColor, textColor);
        if (ta.hasValue(R.styleable.CustomMarqueeView_textSize)) {
            // getDimension returns pixels, matching the COMPLEX_UNIT_PX used in initViews; the
            // default 14 is also used as pixels.
            textSize = (int) ta.getDimension(R.styleable.CustomMarqueeView_textSize, textSize);
        }
        if (ta.hasValue(R.styleable.CustomMarqueeView_spacing)) {
            spacing = (int) ta.getDimension(R.styleable.CustomMarqueeView_spacing, spacing);
        }
        if (ta.hasValue(R.styleable.CustomMarqueeView_speed)) {
            speed = ta.getInteger(R.styleable.CustomMarqueeView_speed, 2);
        }
        ta.recycle();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_marquee_view, this);
        // 去掉滑动到尾部和头部的回弹效果
        setOverScrollMode(OVER_SCROLL_NEVER);
        mainTextView = findViewById(R.id.textview);
        mainTextView.setTextColor(textColor);
        mainTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        ghostTextView = findViewById(R.id.ghost_textview);
        ghostTextView.setTextColor(textColor);
        ghostTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // Runs once after the first layout, since it removes itself, so viewWidth has a value
        // before any later measure pass.
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                viewWidth = getMeasuredWidth();
            }
        });
    }

    public boolean isTextOverflowing() {
        // Before measurement viewWidth is 0, so this reports false and onAttachedToWindow does not
        // start scrolling.
        return viewWidth > 0 && textWidth > viewWidth;
    }

    public void setText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        mainTextView.setText(text);
        ghostTextView.setText(text);
        // Width in pixels from the main view's paint, cut to an int; both copies share the same
        // text, color and size, so one width serves both.
        textWidth = (int) mainTextView.getPaint().measureText(text, 0, text.length());
        resetPosition();
        if (textWidth > viewWidth) {
            startMarquee();
        } else {
            stopMarquee();
        }
    }

    public final void resetPosition() {
        primaryOffset = 0;
        // The ghost copy starts just past the end of the text, after a gap of spacing pixels.
        ghostOffset = textWidth + spacing;
        ghostTextView.setX(ghostOffset);
        invalidate();
    }

    public void startMarquee() {
        // Cancelling and resetting first makes every start begin from offset 0.
        stopMarquee();
        // One view width per 8000 ms, so pixel speed stays the same for any text; for example text
        // 400, spacing 100, view 250 gives 500 / 250 * 8000 = 16000 ms.
        duration = (long) ((textWidth + spacing) * 1.0f / viewWidth * 8000L);
        animator.setDuration(duration);
        animator.start();
        }

    public void stopMarquee() {
        animator.cancel();
        resetPosition();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isTextOverflowing()) {
            startMarquee();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator before the view leaves the window, so no updates keep running after
        // detach.
        stopMarquee();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mainTextView == null || ghostTextView == null) {
            return;
        }
        // Offsets are applied here, so each invalidate from the listener moves both copies.
        mainTextView.setX(primaryOffset);
        ghostTextView.setX(ghostOffset);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new width can change whether the text still overflows, so scrolling is checked again.
        if (textWidth > viewWidth) {
            startMarquee();
        } else {
            stopMarquee();
        }
    }

    /**
     * 拦截Touch事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Consuming every touch keeps the scroll view's own dragging from moving the text.
        return true;
    }

    public ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        /*
            二台戏，中间有空隙。
         */
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Progress runs from 0 to 1 each cycle; with duration 16000 and play time 20000,
            // progress is 0.25, so for a distance of 500 the main copy sits at -125 and the ghost
            // at 375. At progress 1 the ghost reaches 0, where the main copy started, so the
            // restart looks seamless.
            float progress = (animation.getCurrentPlayTime() % duration) * 1.0f / duration;
            primaryOffset = -(int) ((textWidth + spacing) * progress);
            ghostOffset = (int) ((textWidth + spacing) * (1 - progress));
            invalidate();
        }
    };

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    /**
     * Only stores the value.
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * Takes effect at the next resetPosition or startMarquee.
     */
    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }
}
