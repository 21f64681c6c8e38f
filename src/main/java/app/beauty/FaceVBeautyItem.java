/*
 * A face-V effect storing its level in BeautyConfig. applyToEngine saves the model default and
 * sends BeautyConfig.params to BeautyEngine.
 */
package app.beauty;

import android.content.Context;

import com.veldato.maiduidui.http.model.BeautyConfig;
import com.veldato.maiduidui.http.model.LiveBeautyModel;

import app.effect.BeautyEffect;
import app.live2.BeautyEngine;

public class FaceVBeautyItem implements BeautyEffect {

    @Override
    public int getLevel() {
        return BeautyConfig.getInstance().getFaceVLevel();
    }

    @Override
    public LiveBeautyModel applyToEngine(Context context, LiveBeautyModel model) {
        BeautyConfig.getInstance().setFaceVLevel(model.getDefaultValue());
        BeautyEngine.getInstance(context).updateBeautyParams(BeautyConfig.params);
        return model;
    }

    @Override
    public int applyDefault(LiveBeautyModel model) {
        BeautyConfig.getInstance().setFaceVLevel(model.getDefaultValue());
        return model.getDefaultValue();
    }
}
