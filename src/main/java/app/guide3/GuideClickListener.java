package app.guide3;

import android.view.View;

import com.veldato.maiduidui.common.view.guide.core.GuideController;

public interface GuideClickListener {
    //callback when user click on the highlight area
    void onHighlightClick(View highLightView,GuideController guideLayer);
}
