/*
 * Recommendation callbacks: show, refresh and close, a VodRecommendModel being loaded, and a click
 * at a position together with its model.
 */
package app.player3;

import com.veldato.maiduidui.videoplayer.bean.VodRecommendModel;

public interface RecommendListener {

    void onRecommendShow();

    void onRecommendRefresh();

    void onRecommendClose();

    void onRecommendLoaded(VodRecommendModel recommendModel);

    void onRecommendClick(int pos, VodRecommendModel recommendModel);
}
