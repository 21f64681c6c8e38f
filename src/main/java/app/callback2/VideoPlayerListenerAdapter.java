/*
 * No-op implementation of PlayerCallback for subclassing, so callers override only the player
 * callbacks they use. Void methods do nothing; onMddCheckFreePreProxyCache and
 * onMddPlayerProxyCreate return false, onMddProxyUrlPreCreate returns null, and
 * onPreStartPlayTimeCb returns -1.
 */
package app.callback2;

import android.os.Bundle;

import java.util.Map;

public class VideoPlayerListenerAdapter implements PlayerCallback {
    @Override
    public void initPcdnUrlResult(int pcdnResultCode, boolean isPcdn) {

    }

    @Override
    public void loadDNSError(String url) {

    }

    @Override
    public void onPlayBegin() {

    }

    @Override
    public void onStreamSwitchSuccess() {

    }

    @Override
    public boolean onMddCheckFreePreProxyCache(String str) {
        return false;
    }

    @Override
    public void onStreamSwitchBefore() {

    }

    @Override
    public void onStreamSwitchBegin() {

    }

    @Override
    public void onPlayEvent(int event, Bundle param) {

    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void onReceiveFirstFrame() {

    }

    @Override
    public void onProgressUpdate(int progress, int duration, int bufferProgress) {

    }

    /**
     * The same -1 comes back on every call, since no play time is computed here;
     * PlayerEventAdapter uses 0 instead.
     */
    @Override
    public int onPreStartPlayTimeCb() {
        return -1;
    }

    @Override
    public boolean onMddPlayerProxyCreate(String playurl, String m3u8url, String proxyPlayUrl) {
        return false;
    }

    @Override
    public void onMddPlayerAdTsTagChange(int tags, int mddtags) {

    }

    /**
     * Null means no URL is produced for any key unless a subclass overrides this.
     */
    @Override
    public String onMddProxyUrlPreCreate(String key) {
        return null;
    }

    @Override
    public void setHeaderCb(int chip, Map<String, String> header, String mdmUrl) {

    }

    @Override
    public void pauseVodCallBack(boolean isForceSet, boolean isForeBackground) {

    }

    @Override
    public void resumeVodCallBack(boolean isForceSet) {

    }

    @Override
    public void readFrameOutTimeCallBack(int isReTryReadFrame) {

    }

    @Override
    public void onSnapshotSaveResult(boolean isSucc) {

    }

    @Override
    public void onVideoPlayerLog(int level, String log) {

    }
}
