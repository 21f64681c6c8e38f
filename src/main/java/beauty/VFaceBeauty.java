package beauty;

import android.content.Context;

import com.veldato.maiduidui.http.model.BeautyConfig;
import com.veldato.maiduidui.http.model.LiveBeautyModel;

import app.live2.BeautyEngine;

/**
 * Adjuster for the V-face level, stored in the shared BeautyConfig singleton.
 */
public class VFaceBeauty implements adjuster.BeautyAdjuster {
    @Override
    public int applyLevel(LiveBeautyModel beautyItem) {
        BeautyConfig.getInstance().setFaceVLevel(beautyItem.getDefaultValue());
        return beautyItem.getDefaultValue();
    }

    @Override
    public LiveBeautyModel applyAndRefresh(Context context, LiveBeautyModel beautyItem) {
        BeautyConfig.getInstance().setFaceVLevel(beautyItem.getDefaultValue());
        // Store the level first so the params pushed to the engine include it; applyLevel only
        // stores it.
        BeautyEngine.getInstance(context).updateBeautyParams(BeautyConfig.params);
        return beautyItem;
    }

    @Override
    public int currentLevel() {
        return BeautyConfig.getInstance().getFaceVLevel();
    }
}
