package app.listener;

import bean.M3U8Info;

/** Result of loading or fetching one playlist. */
public interface M3u8InfoListener {
    void onStart();

    void onError(Throwable errorMsg);

    /** The playlist is loaded (or stored). */
    void onM3u8Info(M3U8Info m3u8);

    void onProgress(String speed, boolean isFinish);
}
