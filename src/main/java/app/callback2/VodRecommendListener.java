/*
 * Callbacks for a recommendation panel: show, hide, close, loaded data, and an item click with its
 * position and model.
 */
package app.callback2;

import com.veldato.maiduidui.videoplayer.bean.VodRecommendModel;

public interface VodRecommendListener {
    void onRecommendShow();

    void onRecommendHide();

    void onRecommendClose();

    void onRecommendLoaded(VodRecommendModel vodRecommendModel);

    void onRecommendItemClick(int position, VodRecommendModel vodRecommendModel);
}
