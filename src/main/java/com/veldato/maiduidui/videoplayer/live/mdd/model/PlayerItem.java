/*
 * Groups a player, the view it renders into and the anchor it plays, so one object can pause,
 * resume or tear down that stream.
 */
package com.veldato.maiduidui.videoplayer.live.mdd.model;

import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class PlayerItem {
    public TXCloudVideoView view;
    public IAnchorInfo anchorInfo;
    public TXLivePlayer player;


    public PlayerItem(TXCloudVideoView view, IAnchorInfo anchorInfo,TXLivePlayer player) {
        this.view = view;
        this.anchorInfo = anchorInfo;
        this.player = player;
    }

    /**
     * Stops the player first and only then destroys the view it draws into.
     */
    public void destroy() {
        player.stopPlay(true);
        view.onDestroy();
    }

    public void pause() {
        player.pause();
    }

    public void resume() {
        player.resume();
    }

}
