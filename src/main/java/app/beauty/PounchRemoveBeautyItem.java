/*
 * A PounchRemove effect whose level lives in the BeautyConfig singleton. applyToEngine writes the
 * model default, then updates BeautyEngine from BeautyConfig.params.
 */
package app.beauty;

import android.content.Context;

import com.veldato.maiduidui.http.model.BeautyConfig;
import com.veldato.maiduidui.http.model.LiveBeautyModel;

import app.effect.BeautyEffect;
import app.live2.BeautyEngine;

public class PounchRemoveBeautyItem implements BeautyEffect {
    @Override
    public int getLevel() {
        return BeautyConfig.getInstance().getPounchRemoveLevel();
    }

    @Override
    public LiveBeautyModel applyToEngine(Context context, LiveBeautyModel model) {
        BeautyConfig.getInstance().setPounchRemoveLevel(model.getDefaultValue());
        BeautyEngine.getInstance(context).updateBeautyParams(BeautyConfig.params);
        return model;
    }

    @Override
    public int applyDefault(LiveBeautyModel model) {
        BeautyConfig.getInstance().setPounchRemoveLevel(model.getDefaultValue());
        return model.getDefaultValue();
    }
}
