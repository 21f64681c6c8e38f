/*
 * A ruddy effect stored in BeautyConfig. applyToEngine saves the model's default, then sends
 * BeautyConfig.params to the context's BeautyEngine.
 */
package app.beauty;

import android.content.Context;

import com.veldato.maiduidui.http.model.BeautyConfig;
import com.veldato.maiduidui.http.model.LiveBeautyModel;

import app.effect.BeautyEffect;
import app.live2.BeautyEngine;

public class RuddyBeautyItem implements BeautyEffect {
    @Override
    public int getLevel() {
        return BeautyConfig.getInstance().getRuddyLevel();
    }

    @Override
    public LiveBeautyModel applyToEngine(Context context, LiveBeautyModel model) {
        BeautyConfig.getInstance().setRuddyLevel(model.getDefaultValue());
        BeautyEngine.getInstance(context).updateBeautyParams(BeautyConfig.params);
        return model;
    }

    @Override
    public int applyDefault(LiveBeautyModel model) {
        BeautyConfig.getInstance().setRuddyLevel(model.getDefaultValue());
        return model.getDefaultValue();
    }
}
