/*
 * A mouth-shape effect that keeps its level in the BeautyConfig singleton. applyToEngine saves the
 * model default and then updates BeautyEngine from BeautyConfig.params.
 */
package app.beauty;

import android.content.Context;

import com.veldato.maiduidui.http.model.BeautyConfig;
import com.veldato.maiduidui.http.model.LiveBeautyModel;

import app.effect.BeautyEffect;
import app.live2.BeautyEngine;

public class MouthShapeBeautyItem implements BeautyEffect {
    @Override
    public int getLevel() {
        return BeautyConfig.getInstance().getMouthShapeLevel();
    }

    @Override
    public LiveBeautyModel applyToEngine(Context context, LiveBeautyModel model) {
        BeautyConfig.getInstance().setMouthShapeLevel(model.getDefaultValue());
        BeautyEngine.getInstance(context).updateBeautyParams(BeautyConfig.params);
        return model;
    }

    @Override
    public int applyDefault(LiveBeautyModel model) {
        BeautyConfig.getInstance().setMouthShapeLevel(model.getDefaultValue());
        return model.getDefaultValue();
    }
}
