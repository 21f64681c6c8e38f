package listener;

import bean.M3U8Info;

/** Listener of a SimpleDownloadBean task: also picks the playlist to cache from a loaded one. */
public interface SimpleDownloadListener extends HlsDownloadListener {
    /** Returns the playlist to download for the loaded one (e.g. one variant of a master playlist). */
    M3U8Info transformM3u8(M3U8Info m3u8);
}
