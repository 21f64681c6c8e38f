package app.callback2;

/**
 * 提供页面尺寸变化监听
 */
public interface PageSizeListener {

    /**
     * 页面尺寸重置回调
     */
    void onReset();

    /**
     * 页面尺寸变化回调
     *
     * @param width  页面宽度
     * @param height 页面高度
     */
    void onSizeChanged(int width, int height);
}
