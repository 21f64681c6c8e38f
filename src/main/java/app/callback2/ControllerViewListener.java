package app.callback2;

import com.veldato.maiduidui.videoplayer.view.VideoControllerView;

/**
 * 控制视图状态回调
 */
public interface ControllerViewListener {


    /**
     * 当画布被移除时
     */
    void onControllerDetached(VideoControllerView v);

    /**
     * 当画布加载完成
     */
    void onControllerAttached(VideoControllerView v);

    /**
     * 当可见性改变
     *
     * @param isShowing 是否正在展示
     */
    void onControllerToggle(boolean isShowing);

}
