/*
 * Per-module callbacks, each given the ModuleDataWrapper plus that module's own data model;
 * onBannerTheme also passes a position.
 */
package app.callback;

import com.veldato.maiduidui.http.model.RecommendDramaVodModel;
import com.veldato.maiduidui.http.model.SingleRecommendModel;
import com.veldato.maiduidui.http.model.VodBannerThemeModel;
import com.veldato.maiduidui.model.ModuleDataWrapper;

public interface ModuleListener {
    void onBannerTheme(ModuleDataWrapper wrapper, VodBannerThemeModel data, int position);

    void onDramaRecommend(ModuleDataWrapper wrapper, RecommendDramaVodModel data);

    void onSingleRecommend(ModuleDataWrapper wrapper, SingleRecommendModel data);
}
