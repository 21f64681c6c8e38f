/*
 * Abstract base for a player control panel: subclasses supply playback and orientation state,
 * locking, hiding, seeking and event binding, while the enabled flag is kept here.
 */
package app.callback;

import app.callback2.PlayerEventListener;

public abstract class ControlPanel {

    /**
     * Starts true; it is public, so it can be changed directly as well as through setEnabled.
     */
    public boolean enabled = true;

    public boolean getEnabled() {
        return enabled;
    }

    public abstract boolean isPlaying();

    public abstract boolean isLandscape();

    public abstract void setLocked(boolean isLocked);

    public abstract void hide();

    public abstract void seekTo(int position);

    public void setEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
    }

    public abstract void bindData(PlayerEventListener eventListener);

}
