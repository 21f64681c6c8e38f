/*
 * Keeps one table from BeautyType ordinal to the setting object that handles it, fills it once in
 * the constructor and answers lookups by int through the shared INSTANCE. A caller holding only
 * the int value from the model gets back that type's BeautyEffect, or null when nothing is mapped.
 */
package app.beauty;

import com.veldato.maiduidui.http.model.LiveBeautyModel.BeautyType;

import java.util.HashMap;

import app.effect.BeautyEffect;

/**
 * Finds the beauty setting for a LiveBeautyModel value. Values are BeautyType ordinals, so
 * whitening (0) gives WhiteBeautyItem and beauty (21) gives BeautyLevelItem.
 */
public class BeautyEffectManager {

    /**
     * Created when the class loads, so getInstance needs no locking. The constructor is still
     * public, and each further instance builds its own map with new items.
     */
    public static final BeautyEffectManager INSTANCE = new BeautyEffectManager();

    /**
     * Keys come from ordinal(), so reordering BeautyType's constants changes which int selects
     * which item. The map is public, so any caller can change it.
     */
    public final HashMap<Integer, BeautyEffect> effects = new HashMap<>();

    public BeautyEffectManager() {
        // Twenty-two puts with distinct ordinals give twenty-two entries. A BeautyType constant
        // with no put here returns null from getEffect.
        effects.put(BeautyType.whitening.ordinal(), new WhiteBeautyItem());
        effects.put(BeautyType.red.ordinal(), new RuddyBeautyItem());
        effects.put(BeautyType.bigEyes.ordinal(), new BigEyeBeautyItem());
        effects.put(BeautyType.reduceFace.ordinal(), new FaceSlimBeautyItem());
        effects.put(BeautyType.vFace.ordinal(), new FaceVBeautyItem());
        effects.put(BeautyType.shortFace.ordinal(), new FaceShortBeautyItem());
        effects.put(BeautyType.reduceNose.ordinal(), new NoseSlimBeautyItem());
        effects.put(BeautyType.lightEyes.ordinal(), new EyeLightenBeautyItem());
        effects.put(BeautyType.whiteTooth.ordinal(), new ToothWhitenBeautyItem());
        effects.put(BeautyType.removeWrinkle.ordinal(), new WrinkleRemoveBeautyItem());
        effects.put(BeautyType.removeEyeBags.ordinal(), new PounchRemoveBeautyItem());
        effects.put(BeautyType.removeDecree.ordinal(), new SmileLinesRemoveBeautyItem());
        effects.put(BeautyType.hairline.ordinal(), new ForeheadBeautyItem());
        effects.put(BeautyType.interpupillaryDistance.ordinal(), new EyeDistanceBeautyItem());
        effects.put(BeautyType.canthus.ordinal(), new EyeAngleBeautyItem());
        effects.put(BeautyType.mouthType.ordinal(), new MouthShapeBeautyItem());
        effects.put(BeautyType.theAlaeOfTheNose.ordinal(), new NoseWingBeautyItem());
        effects.put(BeautyType.nosePosition.ordinal(), new NosePositionBeautyItem());
        effects.put(BeautyType.lipThickness.ordinal(), new LipsThicknessBeautyItem());
        effects.put(BeautyType.faceShape.ordinal(), new FaceBeautyItem());
        effects.put(BeautyType.chin.ordinal(), new ChinSlimBeautyItem());
        effects.put(BeautyType.beauty.ordinal(), new BeautyLevelItem());
    }

    public static BeautyEffectManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null for a value with no setting.
     */
    public BeautyEffect getEffect(int value) {
        // The same stored object comes back on every call for a value, so anything set on it is
        // seen by every user of this manager.
        return effects.get(value);
    }
}
