/*
 * Callbacks that receive the guide controller when a guide is shown or dismissed.
 */
package app.guide3;

import com.veldato.maiduidui.common.view.guide.core.GuideController;

/**
 * 引导生命周期
 */
public interface GuideStateListener {
    void onGuideShow(GuideController guideLayer);

    void onGuideDismiss(GuideController guideLayer);
}
