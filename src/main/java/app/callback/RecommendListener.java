/*
 * Extends ModuleListener with one callback for each recommendation module kind: single
 * recommendation, drama recommendation and banner theme. Each receives the module's
 * ModuleDataWrapper and its model; the banner one also gets a position.
 */
package app.callback;

import com.veldato.maiduidui.http.model.RecommendDramaVodModel;
import com.veldato.maiduidui.http.model.SingleRecommendModel;
import com.veldato.maiduidui.http.model.VodBannerThemeModel;
import com.veldato.maiduidui.model.ModuleDataWrapper;

public interface RecommendListener extends ModuleListener {
    void onSingleRecommend(ModuleDataWrapper data, SingleRecommendModel model);
    void onDramaRecommend(ModuleDataWrapper moduleDataWrapper, RecommendDramaVodModel model);
    void onBannerTheme(ModuleDataWrapper item, VodBannerThemeModel vodBannerThemeModel, int position);
}
