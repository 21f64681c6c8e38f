package app.listener;

import bean.M3U8Info;

/** An HLS cache listener that also picks, from a loaded playlist, the playlist to store. */
public interface M3u8Listener extends M3u8ProgressListener {
    M3U8Info processM3u8(M3U8Info m3u8);
}
