/*
 * Four hooks for page resume and pause and for view attach and detach.
 */
package app.listener;

/**
 * Activity 页面生命周期监听器
 * <p>
 *
 */
public interface PageLifecycleListener {

    void onPageResume();

    void onPagePause();

    void onViewAttachedToWindow();

    void onViewDetachedFromWindow();
}
