package listener;

import bean.M3U8Info;

/** Result of loading a playlist (M3U8Downloader.fetchM3U8Info). */
public interface M3U8InfoListener {
    void onStart();

    void onError(Throwable errorMsg);

    void onSpeed(String speed, boolean isFinish);

    void onM3U8Info(M3U8Info m3u8);
}
