package common;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the URLs of videos whose start is being preloaded. A player that stops a URL takes it out
 * (MddVideoView.stopPlay), so that it is preloaded again when it comes back.
 */
public final class VideoPreloadManager {

    private static volatile VideoPreloadManager instance;

    private final Set<String> preloadedUrls = Collections.synchronizedSet(new HashSet<String>());

    private VideoPreloadManager() {
    }

    public static VideoPreloadManager getInstance() {
        if (instance == null) {
            synchronized (VideoPreloadManager.class) {
                if (instance == null) {
                    instance = new VideoPreloadManager();
                }
            }
        }
        return instance;
    }

    public void remove(String url) {
        if (!TextUtils.isEmpty(url)) {
            preloadedUrls.remove(url);
        }
    }
}
