/*
 * Contract for a media player used by this package. It covers starting from a url, the prepare,
 * pause, resume, stop, reset and destroy lifecycle, seeking and position queries, playback
 * options, bitrate selection and snapshots.
 */
package com.veldato.maiduidui.player;

import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.listener.IMddSnapshotListener;

public interface IMDDMediaPlayback {
    //播放
    int start(String url) throws IllegalStateException;

    //播放停止
    int stopPlay(boolean closeLastFrame);
    //播放暂停
    void pause() throws IllegalStateException;

    //播放继续
    void resume();

    //播放停止
    void stop() throws IllegalStateException;

    //跳转指定毫秒开始播放
    void seekTo(long msec) throws IllegalStateException;


    long getDuration();

    long getCurrentPosition();

    boolean isPlaying();
    //设置静音
    void setMute(boolean isMute);
    //自动播放
    void setAutoPlay(boolean isAutoPlay);
    //循环播放
    void setLooping(boolean isLooping);
    //设置渲染模式
    void setRenderMode(int mode);
    //设置渲染角度
    void setRenderRotation(int rotation);
    //设置播放速率
    void setRate(float rate);

    //设置起播时间
    void setStartTime(float startPoint);
    //视频准备
    void prepareAsync() throws IllegalStateException;
    //重置播放器
    void reset();
    //回收播放器对象所占资源
    void destroy();

    /**
     * Bitrates are offered as a list of MddBitrateItem and are addressed by an int index; the
     * second setter also takes string key-value url parameters.
     */
    List<MddBitrateItem> getSupportedBitrates();

    int getBitrateIndex();

    boolean setBitrateIndex(int index);

    boolean setBitrateIndex(int index, Map<String, String> clearUrlParams);

    //是否循环
    boolean isLooping();
    //硬件解码
    boolean enableHardwareDecode(boolean enable);
    //截图
    void snapshot(IMddSnapshotListener listener);
}
