package app.callback2;

/**
 * 播放监听器
 */
public interface PlaybackListener {

    /** 开始播放或恢复 */
    void onStart();

    /** 播放结束 */
    void onEnd();

    /** 切换到指定 index */
    void onIndexSelected(int index);

    /**
     * 当前是否选中
     * @return 当前是否选中
     */
    boolean isSelected();
}
