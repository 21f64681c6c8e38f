/*
 * A forehead effect whose level is held by BeautyConfig. applyToEngine stores the model's default,
 * then pushes BeautyConfig.params into the engine for this context.
 */
package app.beauty;

import android.content.Context;

import com.veldato.maiduidui.http.model.BeautyConfig;
import com.veldato.maiduidui.http.model.LiveBeautyModel;

import app.effect.BeautyEffect;
import app.live2.BeautyEngine;

public class ForeheadBeautyItem implements BeautyEffect {

    @Override
    public int getLevel() {
        return BeautyConfig.getInstance().getForeheadLevel();
    }

    @Override
    public LiveBeautyModel applyToEngine(Context context, LiveBeautyModel model) {
        BeautyConfig.getInstance().setForeheadLevel(model.getDefaultValue());
        BeautyEngine.getInstance(context).updateBeautyParams(BeautyConfig.params);
        return model;
    }

    @Override
    public int applyDefault(LiveBeautyModel model) {
        BeautyConfig.getInstance().setForeheadLevel(model.getDefaultValue());
        return model.getDefaultValue();
    }
}
