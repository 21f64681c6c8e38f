/*
 * Plays an AnimationDrawable as a one-shot pass repeated a chosen number of times, then calls an
 * optional listener. run counts frames as they advance, and near the last frame notifyIfFinished
 * counts one finished round and either restarts from the first frame or, on the final round,
 * reports completion. An explicit stop marks the animation stopped, so later rounds neither
 * restart nor report.
 */
package app.image.placeholder;

import android.graphics.drawable.AnimationDrawable;

/**
 * <pre>
 *     desc    : 帧动画
 * </pre>
 */
public class FrameAnimationDrawable extends AnimationDrawable {
    public final String logTag = "MddAnimationDrawable";

    /**
     * 需要播放的轮数
     */
    public int totalFrames;

    /**
     * 当前播放的帧
     */
    public int currentFrame;

    /**
     * 已经播放的轮数
     */
    public int playedFrames;

    /**
     * 动画结束回调
     */
    public AnimationListener listener;

    /**
     * 动画开始时间
     */
    public long startTime;

    /**
     * 标记动画是否已结束
     */
    public boolean stopped;

    public interface AnimationListener {
        public void onFinished();
    }

    /**
     * Example: with totalFrames 3, the first and second calls restart the animation and the third
     * calls onFinished, unless stop was called in between.
     */
    public final void notifyIfFinished() {
        playedFrames++;
        if (playedFrames == totalFrames && !stopped) {
            new StringBuilder().append("帧动画结束，").append(System.currentTimeMillis() - startTime);
            if (null != listener) {
                listener.onFinished();
            }
        } else if (playedFrames < totalFrames && !stopped) {
            currentFrame = 0;
            super.stop();
            super.start();
        }
    }

    public void startWithFrames(int frames) {
        totalFrames = frames;
        setOneShot(true);
        resetAndStart();
    }

    public final void resetAndStart() {
        currentFrame = 0;
        playedFrames = 0;
        stopped = false;
        super.start();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void run() {
        currentFrame++;
        super.run();
        if (currentFrame >= getNumberOfFrames() - 1) {
            notifyIfFinished();
        }
    }

    @Override
    public void stop() {
        super.stop();
        stopped = true;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        // A plain start plays exactly one round.
        startWithFrames(1);
    }
}
