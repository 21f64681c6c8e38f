/*
 * A big-eye effect whose level is held in BeautyConfig. applyToEngine writes the model default
 * there, then sends BeautyConfig.params to the BeautyEngine instance for this context.
 */
package app.beauty;

import android.content.Context;

import com.veldato.maiduidui.http.model.BeautyConfig;
import com.veldato.maiduidui.http.model.LiveBeautyModel;

import app.effect.BeautyEffect;
import app.live2.BeautyEngine;

public class BigEyeBeautyItem implements BeautyEffect {
    @Override
    public int getLevel() {
        return BeautyConfig.getInstance().getBigEyeLevel();
    }

    @Override
    public LiveBeautyModel applyToEngine(Context context, LiveBeautyModel model) {
        BeautyConfig.getInstance().setBigEyeLevel(model.getDefaultValue());
        BeautyEngine.getInstance(context).updateBeautyParams(BeautyConfig.params);
        return model;
    }

    @Override
    public int applyDefault(LiveBeautyModel model) {
        BeautyConfig.getInstance().setBigEyeLevel(model.getDefaultValue());
        return model.getDefaultValue();
    }
}
