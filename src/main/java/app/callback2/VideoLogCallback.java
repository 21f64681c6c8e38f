package app.callback2;

/**
 * Log events of the player's buttons (buy, VIP, login) and of its speed changes. Every event does
 * nothing here; a log reporter overrides the ones it reports.
 */
public class VideoLogCallback {
    public void onVipBuyClick() {
    }

    public void onVipBuyShow() {
    }

    public void onVodBuyClick() {
    }

    public void onVodBuyShow() {
    }

    public void onLoginClick() {
    }

    public void onLoginShow() {
    }

    /**
     * A new playback rate, for example 3.0 while the long press holds fast play.
     */
    public void onSpeedChange(float speedRate) {
    }
}
