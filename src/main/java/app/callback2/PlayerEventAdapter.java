/*
 * No-op implementation of MddVideoView.PlayerEventListener, meant to be subclassed so a listener
 * overrides only the events it needs. Void callbacks do nothing, and value-returning ones give
 * fixed defaults: false for isActive, onMddCheckFreePreProxyCache and onMddPlayerProxyCreate, 0
 * for onPreStartPlayTimeCb, and null for onMddProxyUrlPreCreate.
 */
package app.callback2;

import android.os.Bundle;

import com.veldato.maiduidui.videoplayer.MddVideoView;

import java.util.Map;

public class PlayerEventAdapter implements MddVideoView.PlayerEventListener {
    @Override
    public void onPlayBegin() {
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void onNetworkChanged() {

    }

    @Override
    public void onPlayComplete() {

    }

    @Override
    public void onProgressUpdate(int position, int duration, int buffer) {

    }

    @Override
    public void onSeekTo(int second) {

    }

    @Override
    public void initPcdnUrlResult(int errCode, boolean isUsePcdn) {

    }

    @Override
    public void loadDNSError(String url) {

    }

    @Override
    public void onStreamSwitchSuccess() {

    }

    @Override
    public boolean onMddCheckFreePreProxyCache(String uid) {
        return false;
    }

    @Override
    public void onPlayEvent(int event, Bundle bundle) {
    }

    @Override
    public void onStateChanged(int state) {

    }

    /**
     * Returns 0, whereas VideoPlayerListenerAdapter returns -1 from its method of the same name,
     * so the two adapters differ when a subclass leaves this alone.
     */
    @Override
    public int onPreStartPlayTimeCb() {
        return 0;
    }

    @Override
    public boolean onMddPlayerProxyCreate(String url, String soucre, String sourceUrl) {
        return false;
    }

    @Override
    public void onMddPlayerAdTsTagChange(int value, int sliceNumber) {

    }

    @Override
    public String onMddProxyUrlPreCreate(String playUrl) {
        return null;
    }

    @Override
    public void setHeaderCb(int num, Map<String, String> sourceMap, String path) {

    }

    @Override
    public void onSnapshotSaveResult(boolean isSuccess) {

    }

    @Override
    public void readFrameOutTimeCallBack(int nReTry) {

    }
}
