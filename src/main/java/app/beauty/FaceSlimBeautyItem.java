/*
 * A face-slim effect tied to a BeautyConfig field. getLevel reads that field, and applyToEngine
 * writes the model default and updates BeautyEngine with the full params.
 */
package app.beauty;

import android.content.Context;

import com.veldato.maiduidui.http.model.BeautyConfig;
import com.veldato.maiduidui.http.model.LiveBeautyModel;

import app.effect.BeautyEffect;
import app.live2.BeautyEngine;

public class FaceSlimBeautyItem implements BeautyEffect {

    @Override
    public int getLevel() {
        return BeautyConfig.getInstance().getFaceSlimLevel();
    }

    @Override
    public LiveBeautyModel applyToEngine(Context context, LiveBeautyModel model) {
        BeautyConfig.getInstance().setFaceSlimLevel(model.getDefaultValue());
        BeautyEngine.getInstance(context).updateBeautyParams(BeautyConfig.params);
        return model;
    }

    @Override
    public int applyDefault(LiveBeautyModel model) {
        BeautyConfig.getInstance().setFaceSlimLevel(model.getDefaultValue());
        return model.getDefaultValue();
    }
}
