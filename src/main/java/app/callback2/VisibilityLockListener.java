package app.callback2;

/**
 * 可见性与锁定状态监听
 */
public interface VisibilityLockListener {
    /**
     * 可见性变化
     * @param visible 是否可见
     */
    void onVisibilityChanged(boolean visible);

    /**
     * 锁定变化
     * @param locked 是否锁定
     */
    void onLockChanged(boolean locked);
}
