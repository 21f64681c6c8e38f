/*
 * A face-short effect whose level is kept in BeautyConfig. applyToEngine stores the model's
 * default, then passes BeautyConfig.params to the context's BeautyEngine instance.
 */
package app.beauty;

import android.content.Context;

import com.veldato.maiduidui.http.model.BeautyConfig;
import com.veldato.maiduidui.http.model.LiveBeautyModel;

import app.effect.BeautyEffect;
import app.live2.BeautyEngine;

public class FaceShortBeautyItem implements BeautyEffect {

    @Override
    public int getLevel() {
        return BeautyConfig.getInstance().getFaceShortLevel();
    }

    @Override
    public LiveBeautyModel applyToEngine(Context context, LiveBeautyModel model) {
        BeautyConfig.getInstance().setFaceShortLevel(model.getDefaultValue());
        BeautyEngine.getInstance(context).updateBeautyParams(BeautyConfig.params);
        return model;
    }

    @Override
    public int applyDefault(LiveBeautyModel model) {
        BeautyConfig.getInstance().setFaceShortLevel(model.getDefaultValue());
        return model.getDefaultValue();
    }
}
