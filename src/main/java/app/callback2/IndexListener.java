package app.callback2;

/**
 * 索引变化监听器
 */
public interface IndexListener {
    /**
     * 索引变化
     *
     * @param index 索引
     */
    void onIndexChanged(int index);
}
