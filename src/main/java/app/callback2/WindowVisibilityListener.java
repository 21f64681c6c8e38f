package app.callback2;

/**
 * 窗口可见性监听器
 */
public interface WindowVisibilityListener {

    /**
     * 窗口可见性改变回调
     *
     * @param visible View.VISIBLE, View.INVISIBLE, View.GONE
     */
    void onWindowVisibilityChanged(int visible);

    /**
     * 窗口分离回调
     */
    void onDetach();

}
