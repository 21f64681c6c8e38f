/*
 * An eye-distance effect keyed to BeautyConfig. applyToEngine stores the model default, then
 * pushes all of BeautyConfig.params to the engine, not just this one value.
 */
package app.beauty;

import android.content.Context;

import com.veldato.maiduidui.http.model.BeautyConfig;
import com.veldato.maiduidui.http.model.LiveBeautyModel;

import app.effect.BeautyEffect;
import app.live2.BeautyEngine;

public class EyeDistanceBeautyItem implements BeautyEffect {

    @Override
    public int getLevel() {
        return BeautyConfig.getInstance().getEyeDistanceLevel();
    }

    @Override
    public LiveBeautyModel applyToEngine(Context context, LiveBeautyModel model) {
        BeautyConfig.getInstance().setEyeDistanceLevel(model.getDefaultValue());
        BeautyEngine.getInstance(context).updateBeautyParams(BeautyConfig.params);
        return model;
    }

    @Override
    public int applyDefault(LiveBeautyModel model) {
        BeautyConfig.getInstance().setEyeDistanceLevel(model.getDefaultValue());
        return model.getDefaultValue();
    }
}
