package app.video.plugin;

import com.veldato.maiduidui.libs.repository.model.VideoContentModel;

/**
 * Callbacks for video details, play state and interaction events. Each one returns a boolean to
 * its caller.
 */
public interface VideoContentListener {

    /**
     * 查询视频详情状态的回调
     *
     * @param videoInfo 视频详情
     */
    public boolean onVideoSelected(int value, VideoContentModel videoInfo);

    /**
     * 查询视频播放状态的回调
     *
     * @param errnum    错误码
     * @param videoInfo 视频信息
     */
    public boolean onVideoStateChanged(int errnum, boolean isPlay, VideoContentModel videoInfo);

    /**
     * 视频各种交互的回调
     *
     * @param errnum    错误码
     * @param videoInfo 视频信息
     */
    public boolean onVideoAction(int errnum, VideoContentModel videoInfo);


}
