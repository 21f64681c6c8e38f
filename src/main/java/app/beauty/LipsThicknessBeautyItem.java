/*
 * A lips-thickness effect backed by BeautyConfig. applyToEngine writes the model default, then
 * sends all current params to BeautyEngine, and returns the same model.
 */
package app.beauty;

import android.content.Context;

import com.veldato.maiduidui.http.model.BeautyConfig;
import com.veldato.maiduidui.http.model.LiveBeautyModel;

import app.effect.BeautyEffect;
import app.live2.BeautyEngine;

public class LipsThicknessBeautyItem implements BeautyEffect {
    @Override
    public int getLevel() {
        return BeautyConfig.getInstance().getLipsThicknessLevel();
    }

    @Override
    public LiveBeautyModel applyToEngine(Context context, LiveBeautyModel model) {
        BeautyConfig.getInstance().setLipsThicknessLevel(model.getDefaultValue());
        BeautyEngine.getInstance(context).updateBeautyParams(BeautyConfig.params);
        return model;
    }

    @Override
    public int applyDefault(LiveBeautyModel model) {
        BeautyConfig.getInstance().setLipsThicknessLevel(model.getDefaultValue());
        return model.getDefaultValue();
    }
}
