/*
 * A smile-lines-remove effect whose level is kept in BeautyConfig. applyToEngine writes the model
 * default, then passes the full BeautyConfig.params to BeautyEngine and returns the model.
 */
package app.beauty;

import android.content.Context;

import com.veldato.maiduidui.http.model.BeautyConfig;
import com.veldato.maiduidui.http.model.LiveBeautyModel;

import app.effect.BeautyEffect;
import app.live2.BeautyEngine;

public class SmileLinesRemoveBeautyItem implements BeautyEffect {
    @Override
    public int getLevel() {
        return BeautyConfig.getInstance().getSmileLinesRemoveLevel();
    }

    @Override
    public LiveBeautyModel applyToEngine(Context context, LiveBeautyModel model) {
        BeautyConfig.getInstance().setSmileLinesRemoveLevel(model.getDefaultValue());
        BeautyEngine.getInstance(context).updateBeautyParams(BeautyConfig.params);
        return model;
    }

    @Override
    public int applyDefault(LiveBeautyModel model) {
        BeautyConfig.getInstance().setSmileLinesRemoveLevel(model.getDefaultValue());
        return model.getDefaultValue();
    }
}
