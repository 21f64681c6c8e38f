/*
 * One-method interface, so callers may pass a lambda taking a boolean.
 */
package app.callback;

/**
 * 以一个布尔结果回调，如签到是否成功、关闭是否来自播放页。
 */
public interface BooleanCallback {
    void onResult(boolean result);
}
