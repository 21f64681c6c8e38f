/*
 * Abstract video controller. Subclasses provide playback state, seek, mute and listener wiring,
 * while the base keeps only an enabled flag.
 */
package app.callback;

import app.callback2.VerticalVideoListener;

public abstract class VerticalVideoController {
    /**
     * Starts true; isEnabled and setEnabled read and write it directly, with no other effect.
     */
    public boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public abstract boolean isPaused();

    public abstract boolean isPlaying();

    public abstract void release();

    public abstract void seekTo(int progress);

    public void setEnabled(boolean enabled2) {
        enabled = enabled2;
    }

    public abstract void setMuted(boolean muted);

    public abstract void setOnVerticalVideoViewListener(VerticalVideoListener listener);
}
