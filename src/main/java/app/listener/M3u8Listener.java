package app.listener;

import app.bean.M3u8;

/** An HLS cache listener that also picks, from a loaded playlist, the playlist to store. */
public interface M3u8Listener extends M3u8ProgressListener {
    M3u8 processM3u8(M3u8 m3u8);
}
