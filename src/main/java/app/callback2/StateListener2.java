package app.callback2;

/**
 * 状态回调
 */
public interface StateListener2 {

    /**
     * 状态更新
     * @param state 状态
     * @param isSearch 是否搜索
     */
    void onStateUpdate(int state, boolean isSearch);
}
