/*
 * Plays the frame animation as a counted series of one-shot passes and calls the listener after
 * the last one. start routes to playRepeat(1). run counts frame advances and, near the last frame,
 * calls onPlayFinished, which either restarts the pass or notifies. stop sets a flag that blocks
 * both the restart and the notification.
 */
package app.common.toast;

import android.graphics.drawable.AnimationDrawable;

public class FrameAnimationDrawable extends AnimationDrawable {
    public int frameIndex; // 记录帧数
    public int repeatCount;
    public int playedCount;
    public boolean stopped;
    public OnAnimationListener listener;
    public long startTime;
    public final String TAG = "MddAnimationDrawable";

    public final void onPlayFinished() {
        ++this.playedCount;
        if (this.playedCount == this.repeatCount && !this.stopped) {
            new StringBuilder().append("帧动画结束，").append(System.currentTimeMillis() - this.startTime);
            if (listener != null) {
                listener.onAnimationEnd();
            }
        } else if (this.playedCount < this.repeatCount && !this.stopped) {
            // super.stop and super.start restart the pass without setting stopped. With
            // repeatCount 3, passes one and two restart here and the third notifies; a count of 0
            // neither notifies nor restarts.
            this.frameIndex = 0;
            super.stop();
            super.start();
        }
    }

    public void playRepeat(int repeatCount) {
        this.repeatCount = repeatCount;
        this.setOneShot(true);
        this.resetAndStart();
    }

    public final void resetAndStart() {
        this.frameIndex = 0;
        this.playedCount = 0;
        this.stopped = false;
        super.start();
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void run() {
        ++this.frameIndex;
        super.run();
        // frameIndex counts run calls, so with 5 frames a pass counts as finished once it reaches
        // 4.
        if (this.frameIndex >= this.getNumberOfFrames() - 1) {
            this.onPlayFinished();
        }

    }

    @Override
    public void stop() {
        super.stop();
        this.stopped = true;
    }

    public void setOnAnimationListener(OnAnimationListener listener) {
        this.listener = listener;
    }

    public interface OnAnimationListener {
        void onAnimationEnd();
    } // OnAnimationListener

    @Override
    public void start() {
        this.playRepeat(1);
    }
}
