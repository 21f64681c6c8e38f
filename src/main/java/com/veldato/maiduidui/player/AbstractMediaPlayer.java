/*
 * Abstract base for players that implement IMDDMediaPlayback. It keeps the current item, options,
 * internal monitor, displayer and playback callback in fields with plain getters and setters. It
 * gives no-op defaults for the optional features, so a subclass overrides only what it supports.
 * Setting the displayer is the one abstract member, so every concrete player must provide it.
 */
package com.veldato.maiduidui.player;

import tv.danmaku.ijk.media.player.listener.IMddSnapshotListener;

public abstract class AbstractMediaPlayer implements IMDDMediaPlayback {
    private MDDPlayerItem item;

    private MDDPlayerOptions options;

    private MDDPlayerInternalMonitor monitor;

    private MDDPlayerDisplayer displayer;

    /**
     * Public as well as exposed through the getter and setter, so code in the package can replace
     * the callback without going through setCallback.
     */
    public MDDPlayerPlaybackCallback callback;


    public MDDPlayerInternalMonitor getMonitor() {
        return monitor;
    }

    public void setMonitor(MDDPlayerInternalMonitor monitor) {
        this.monitor = monitor;
    }

    public MDDPlayerItem getItem() {
        return item;
    }

    public MDDPlayerPlaybackCallback getCallback() {
        return callback;
    }

    public void setCallback(MDDPlayerPlaybackCallback callback) {
        this.callback = callback;
    }

    public void setItem(MDDPlayerItem item) {
        this.item = item;
    }

    public MDDPlayerOptions getOptions() {
        return options;
    }

    public void setOptions(MDDPlayerOptions options) {
        this.options = options;
    }

    public MDDPlayerDisplayer getDisplayer() {
        return displayer;
    }


    /**
     * Each subclass decides what attaching a displayer does; nothing in this class assigns the
     * displayer field.
     */
    public abstract void setDisplayer(MDDPlayerDisplayer displayer);


    //设置静音
    @Override
    public void setMute(boolean isMute) {

    }

    //设置自动播放
    @Override
    public void setAutoPlay(boolean isAutoPlay) {

    }

    //设置循环播放
    @Override
    public void setLooping(boolean isLooping) {

    }

    //设置渲染模式
    @Override
    public void setRenderMode(int mode) {

    }

    //设置渲染角度
    @Override
    public void setRenderRotation(int rotation) {

    }

    //设置播放速率
    @Override
    public void setRate(float rate) {

    }


    //是否循环
    @Override
    public boolean isLooping() {
        // Reports false for any prior setLooping call, because the default setLooping ignores its
        // argument.
        return false;
    }

    //硬件解码
    @Override
    public boolean enableHardwareDecode(boolean enable) {
        // Reports false whatever is passed, until a subclass overrides it.
        return false;
    }

    //截图
    @Override
    public void snapshot(IMddSnapshotListener listener) {

    }

    @Override
    public int stopPlay(boolean changeUrl) {
        // Returns 0 without stopping anything; a subclass has to override this for stopPlay to
        // have an effect.
        return 0;
    }
}
