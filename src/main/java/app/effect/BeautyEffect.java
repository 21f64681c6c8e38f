package app.effect;

import android.content.Context;

import com.veldato.maiduidui.http.model.LiveBeautyModel;

/**
 * One beauty setting of the live room (whitening, big eyes, slim face ...): its stored level, and
 * how a chosen value is stored and handed to the beauty engine.
 */
public interface BeautyEffect {

    /**
     * The level stored for this setting.
     */
    int getLevel();

    /**
     * Stores the model's value as this setting's level and applies it to the engine.
     */
    LiveBeautyModel applyToEngine(Context context, LiveBeautyModel model);

    /**
     * Stores the model's value as this setting's level without touching the engine.
     */
    int applyDefault(LiveBeautyModel model);
}
