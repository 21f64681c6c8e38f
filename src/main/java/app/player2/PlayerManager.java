/*
 * Keeps a lazily created singleton that wraps a single MddVideoPlayer and the displayer attached
 * to it. Callers get the instance and call init once with a Context, which builds the player in
 * cloud or non-cloud mode according to useCloud. They then attach a view from createDisplayer and
 * drive playback with setListener, setUrl, resume and stopPlayback. reset detaches the callback
 * and displayer but keeps the player for reuse. destroy and releaseInstance release the player and
 * clear the singleton, so the next getInstance starts fresh.
 */
package app.player2;

import android.content.Context;

import com.veldato.maiduidui.player.MDDPlayerDisplayer;
import com.veldato.maiduidui.player.widget.MddCloudVideoView;
import com.veldato.maiduidui.videoplayer.MddVideoPlayer;
import com.veldato.maiduidui.videoplayer.player.tx.TXCloudVideoViewImpl;

import app.callback2.PlayerCallback;

/**
 * Process-wide holder for one MddVideoPlayer and its displayer. Every player call does nothing
 * until init has created the player.
 */
public class PlayerManager {
    public static final String TAG = "log_" + PlayerManager.class.getSimpleName();

    /**
     * volatile so the double-checked lock in getInstance never hands another thread a partly
     * constructed object.
     */
    public static volatile PlayerManager instance = null;
    /**
     * init reads this only when it creates the player, so a later change does not reach an
     * existing player; createDisplayer reads it on every call.
     */
    public static boolean useCloud = false;

    public MddVideoPlayer player;
    public MDDPlayerDisplayer displayer;

    public static void setUseCloud(boolean useCloud) {
        PlayerManager.useCloud = useCloud;
    }

    public static void releaseInstance() {
        if (instance != null) {
            instance.destroy();
        }
    }

    public static PlayerManager getInstance() {
        if (instance == null) {
            synchronized (PlayerManager.class) {
                if (instance == null) {
                    instance = new PlayerManager();
                }
            }
        }
        return instance;
    }

    /*************
     * public
     *************/

    public void setDisplayer(MDDPlayerDisplayer displayer) {
        this.displayer = displayer;
        // A displayer is attached only when its type matches the player's mode: MddCloudVideoView
        // for cloud mode and TXCloudVideoViewImpl otherwise. A mismatch detaches the player's
        // displayer and clears the field. Before init the displayer is only stored, and init does
        // not attach it later.
        if (player != null && displayer != null) {
            if ((displayer instanceof MddCloudVideoView) && player.isCloudMode()) {
                player.setDisplayer(displayer);
            } else if ((displayer instanceof TXCloudVideoViewImpl) && !player.isCloudMode()) {
                player.setDisplayer(displayer);
            } else {
                player.setDisplayer(null);
                this.displayer = null;
            }
        }
    }

    public void reset() {
        // Unlike destroy, this keeps the player and the singleton, so the next setDisplayer,
        // setListener and setUrl reuse the same player.
        if (player != null) {
            player.stopPlayback();
            player.setPlayerCallback(null);
            player.setDisplayer(null);
            displayer = null;
        }
    }

    public void setMuted(boolean muted) {
        if (player != null) {
            player.setHeadersEnabled(muted);
        }
    }

    public void init(Context context) {
        // Repeated calls do nothing while a player exists. Using the application context keeps the
        // long-lived singleton from holding an Activity.
        if (player == null) {
            player = new MddVideoPlayer(context.getApplicationContext(), null, useCloud);
            player.setPauseRequested(false);
            player.setDebugLog(true);
            player.setPcdnRequired(true);
        }
    }

    public MDDPlayerDisplayer createDisplayer(Context context) {
        // Returns a new, unattached view on each call; it is used only after being passed to
        // setDisplayer.
        if (useCloud) {
            return new MddCloudVideoView(context.getApplicationContext());
        } else {
            return new TXCloudVideoViewImpl(context.getApplicationContext());
        }
    }

    public int getCurrentPosition() {
        // Returns 0 before init or after destroy.
        return player != null ? player.getProgressMs() : 0;
    }

    /**
     * Also clears the static instance. A caller still holding this object sees a null player, so
     * every call on it does nothing, while getInstance builds a new manager with no player.
     */
    public final void destroy() {
        if (player != null) {
            player.release();
            player.setPlayerCallback(null);
            player.setDisplayer(null);
        }
        player = null;
        displayer = null;
        instance = null;
    }

    public void stopIfActive() {
        if (player != null) {
            stopPlayback();
        }
    }

    public void resume() {
        if (player != null) {
            player.resume();
        }
    }

    public void stopPlayback() {
        if (player != null) {
            // Pauses through pauseNoArg and keeps the player object, unlike destroy.
            player.pauseNoArg();
        }
    }

    public void setLooping(boolean looping) {
        if (player != null) {
            player.setMute(looping);
        }
    }

    public void setListener(PlayerCallback listener) {
        if (player != null) {
            player.setPlayerCallback(listener);
        }
    }

    public void setUrl(String url) {
        if (player != null) {
            // Does nothing before init, so a URL set too early is not remembered.
            player.open(url);
        }
    }
}
