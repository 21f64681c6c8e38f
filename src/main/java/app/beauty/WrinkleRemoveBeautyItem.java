/*
 * A wrinkle-remove effect stored in BeautyConfig. getLevel reads it, and applyToEngine writes the
 * model default, then refreshes BeautyEngine from the shared params.
 */
package app.beauty;

import android.content.Context;

import com.veldato.maiduidui.http.model.BeautyConfig;
import com.veldato.maiduidui.http.model.LiveBeautyModel;

import app.effect.BeautyEffect;
import app.live2.BeautyEngine;

public class WrinkleRemoveBeautyItem implements BeautyEffect {
    @Override
    public int getLevel() {
        return BeautyConfig.getInstance().getWrinkleRemoveLevel();
    }

    @Override
    public LiveBeautyModel applyToEngine(Context context, LiveBeautyModel model) {
        BeautyConfig.getInstance().setWrinkleRemoveLevel(model.getDefaultValue());
        BeautyEngine.getInstance(context).updateBeautyParams(BeautyConfig.params);
        return model;
    }

    @Override
    public int applyDefault(LiveBeautyModel model) {
        BeautyConfig.getInstance().setWrinkleRemoveLevel(model.getDefaultValue());
        return model.getDefaultValue();
    }
}
