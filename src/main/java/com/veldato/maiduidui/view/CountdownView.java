/*
 * Runs a one-second countdown on a text view. start() saves the current text, disables the view
 * and posts the tick runnable. Each tick lowers remaining and either shows it and reposts itself,
 * or calls stop(), which restores the saved text and re-enables the view. Detaching from the
 * window ends any running countdown.
 */
package com.veldato.maiduidui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 验证码倒计时按钮：start() 后每秒显示剩余秒数并停止点击，倒数到 0 时恢复 start 前的文字和点击。
 */
public class CountdownView extends AppCompatTextView {

    private int totalTime = 60;
    private int remaining;
    private boolean running;
    private CharSequence finishText;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Decrements before checking, so with totalTime 3 the view shows 3s, 2s and 1s, then
            // restores the text after the third second.
            remaining--;
            // A totalTime of 0 or less stops at the first tick, one second after start.
            if (remaining <= 0) {
                stop();
            } else {
                showRemaining();
                postDelayed(this, 1000);
            }
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The countdown length in seconds, used by the next start(). */
    public void setTotalTime(int seconds) {
        this.totalTime = seconds;
    }

    public boolean isRunning() {
        return running;
    }

    /** Counts down from the total time; the text shown now comes back when it ends. */
    public void start() {
        // A restart while running drops the pending tick so that two ticks never count down
        // together.
        removeCallbacks(tick);
        // Only saves when idle; otherwise the shown "Ns" would become the finish text.
        if (!running) {
            finishText = getText();
        }
        running = true;
        remaining = totalTime;
        setEnabled(false);
        showRemaining();
        postDelayed(tick, 1000);
    }

    private void showRemaining() {
        setText(remaining + "s");
    }

    private void stop() {
        removeCallbacks(tick);
        running = false;
        setEnabled(true);
        setText(finishText);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        if (running) {
            stop();
        }
        super.onDetachedFromWindow();
    }
}
