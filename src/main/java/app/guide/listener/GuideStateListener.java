/*
 * Pairs show and dismiss notifications, each carrying the GuideStep concerned.
 */
package app.guide.listener;

import com.veldato.maiduidui.common.view.guide.core.GuideStep;

/**
 * 事件监听回调接口
 */
public interface GuideStateListener {
    void onGuideShow(GuideStep step);
    void onGuideDismiss(GuideStep step);
}
