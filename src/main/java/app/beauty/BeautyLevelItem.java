/*
 * A beauty effect that keeps its level in the shared BeautyConfig singleton. applyToEngine stores
 * the model's default value and pushes BeautyConfig.params to BeautyEngine.
 */
package app.beauty;

import android.content.Context;

import com.veldato.maiduidui.http.model.BeautyConfig;
import com.veldato.maiduidui.http.model.LiveBeautyModel;

import app.effect.BeautyEffect;
import app.live2.BeautyEngine;

public class BeautyLevelItem implements BeautyEffect {

    @Override
    public int getLevel() {
        return BeautyConfig.getInstance().getBeautyLevel();
    }

    @Override
    public LiveBeautyModel applyToEngine(Context context, LiveBeautyModel model) {
        BeautyConfig.getInstance().setBeautyLevel(model.getDefaultValue());
        BeautyEngine.getInstance(context).updateBeautyParams(BeautyConfig.params);
        return model;
    }

    @Override
    public int applyDefault(LiveBeautyModel model) {
        BeautyConfig.getInstance().setBeautyLevel(model.getDefaultValue());
        return model.getDefaultValue();
    }
}
