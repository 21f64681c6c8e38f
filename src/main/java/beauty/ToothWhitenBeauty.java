/*
 * Tooth-whitening handler. applyDefault and applyToEngine both copy the item's default value into
 * BeautyConfig's tooth-whiten level; applyToEngine also pushes the shared params to the
 * BeautyEngine obtained for the given context.
 */
package beauty;

import android.content.Context;

import com.veldato.maiduidui.http.model.BeautyConfig;
import com.veldato.maiduidui.http.model.LiveBeautyModel;

import app.effect.BeautyEffect;
import app.live2.BeautyEngine;

public class ToothWhitenBeauty implements BeautyEffect {
    @Override
    public int applyDefault(LiveBeautyModel beautyItem) {
        BeautyConfig.getInstance().setToothWhitenLevel(beautyItem.getDefaultValue());
        return beautyItem.getDefaultValue();
    }

    @Override
    public LiveBeautyModel applyToEngine(Context context, LiveBeautyModel beautyItem) {
        BeautyConfig.getInstance().setToothWhitenLevel(beautyItem.getDefaultValue());
        // Store the level first so the params pushed to the engine include it; applyDefault only
        // stores it.
        BeautyEngine.getInstance(context).updateBeautyParams(BeautyConfig.params);
        return beautyItem;
    }

    /**
     * Returns the tooth-whiten level currently held in the BeautyConfig singleton, which any code
     * that writes that level can change.
     */
    @Override
    public int getLevel() {
        return BeautyConfig.getInstance().getToothWhitenLevel();
    }
}
