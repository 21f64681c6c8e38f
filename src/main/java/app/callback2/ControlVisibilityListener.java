/*
 * Single callback telling the listener whether the controller view is now shown or hidden.
 */
package app.callback2;

/**
 * 控制视图可见性变更监听器。
 * 当控制视图的显示或隐藏状态变化时，通知监听器。
 */
public interface ControlVisibilityListener {
    void onVisibleChanged(boolean isVisible);
}
