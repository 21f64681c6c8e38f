/*
 * Reports a click on a target view together with a GuideStep.
 */
package app.guide.listener;

import android.view.View;

import com.veldato.maiduidui.common.view.guide.core.GuideStep;

public interface GuideClickListener {
    void onGuideClick(View targetView, GuideStep step);
}
