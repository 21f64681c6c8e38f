/*
 * Plays one looping video from a path into a SurfaceView and hides a cover view once playback
 * starts. play tears down any previous player and attaches a surface callback that sets the
 * surface and starts asynchronous preparation. The prepared listener then resizes the view to the
 * given width and height and starts playback. playState holds 0 before preparation, 1 while
 * playing and 2 when paused, and resume restarts only a player that pause stopped.
 */
package app.promo;

import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;

public class VideoPlayer {
    public MediaPlayer mediaPlayer;
    public int playState = 0;
    private SurfaceHolder.Callback surfaceCallback;
    /**
     * Ensures prepareAsync runs at most once per player, whether it is triggered by the direct
     * call below or by a later surfaceCreated.
     */
    private boolean prepareStarted;

    public void play(final SurfaceView surfaceView, String path, View surCover, final int w, final int h) {
        release();
        playState = 0;
        prepareStarted = false;
        mediaPlayer = new MediaPlayer();

        // Preparation waits for surfaceCreated (or runs at once if the surface already exists), so
        // the data source and prepared listener set below are in place before prepareAsync runs.
        surfaceView.getHolder().removeCallback(surfaceCallback);
        surfaceCallback = new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                Surface surface = holder.getSurface();
                mediaPlayer.setLooping(true);
                mediaPlayer.setSurface(surface);
                // A recreated surface only replaces the old one; the player is prepared once.
                if (!prepareStarted) {
                    prepareStarted = true;
                    mediaPlayer.prepareAsync();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        };
        surfaceView.getHolder().addCallback(surfaceCallback);
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    playState = 1;
                    ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
                    params.width = w;
                    params.height = h;
                    surfaceView.setLayoutParams(params);
                    surCover.setVisibility(View.GONE);
                    mp.start();
                }
            });
            // A surface that is already valid will not fire surfaceCreated for a newly added
            // callback, so the callback is invoked by hand.
            if (surfaceView.getHolder().getSurface().isValid()) {
                surfaceCallback.surfaceCreated(surfaceView.getHolder());
            }
        } catch (IOException e) {
            // The callback is detached before release so a later surface event cannot reach the
            // released player.
            e.printStackTrace();
            surfaceView.getHolder().removeCallback(surfaceCallback);
            release();
        }
    }

    public void pause() {
        if(mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                playState = 2;
            }
        }
    }

    public void resume() {
        if(mediaPlayer != null) {
            if (!mediaPlayer.isPlaying()) {
                // Only state 2 resumes, so a player that is still preparing (state 0) is not
                // started early.
                if (playState == 2) {
                    playState = 1;
                    mediaPlayer.start();
                }
            }
        }
    }
    public void release() {
        if(mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
