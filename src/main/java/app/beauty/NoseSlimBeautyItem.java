/*
 * A nose-slim effect whose level is stored in BeautyConfig. applyToEngine sets it from the model's
 * default, then passes BeautyConfig.params to BeautyEngine for the given context.
 */
package app.beauty;

import android.content.Context;

import com.veldato.maiduidui.http.model.BeautyConfig;
import com.veldato.maiduidui.http.model.LiveBeautyModel;

import app.effect.BeautyEffect;
import app.live2.BeautyEngine;

public class NoseSlimBeautyItem implements BeautyEffect{
    @Override
    public int getLevel() {
        return BeautyConfig.getInstance().getNoseSlimLevel();
    }

    @Override
    public LiveBeautyModel applyToEngine(Context context, LiveBeautyModel model) {
        BeautyConfig.getInstance().setNoseSlimLevel(model.getDefaultValue());
        BeautyEngine.getInstance(context).updateBeautyParams(BeautyConfig.params);
        return model;
    }

    @Override
    public int applyDefault(LiveBeautyModel model) {
        BeautyConfig.getInstance().setNoseSlimLevel(model.getDefaultValue());
        return model.getDefaultValue();
    }
}
