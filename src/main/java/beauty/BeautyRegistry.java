/*
 * Maps each LiveBeautyModel.BeautyType, keyed by its ordinal, to the BeautyEffect that stores and
 * applies that adjustment. The static block registers twenty-two handlers once, when the class
 * loads, with one shared instance per type, so every lookup for a type returns the same object.
 * The handlers mix this package's classes with app.beauty ones. Callers turn a type into a key
 * with ordinal() and pass that Integer to getHandler.
 */
package beauty;

import com.veldato.maiduidui.http.model.LiveBeautyModel;

import java.util.HashMap;

import app.effect.BeautyEffect;

public class BeautyRegistry {
    /**
     * Created eagerly; it holds no state of its own, and getHandler reads the static map.
     */
    public static BeautyRegistry INSTANCE = new BeautyRegistry();
    /**
     * Keys depend on the enum's declaration order: reordering BeautyType changes every ordinal and
     * so changes which handler a given int finds.
     */
    public static HashMap<Integer, BeautyEffect> HANDLERS = new HashMap<>();

    static {
        //美白
        HANDLERS.put(LiveBeautyModel.BeautyType.whitening.ordinal(), new WhiteningBeauty());
        //红润
        HANDLERS.put(LiveBeautyModel.BeautyType.red.ordinal(), new app.beauty.RuddyBeautyItem());
        //大眼
        HANDLERS.put(LiveBeautyModel.BeautyType.bigEyes.ordinal(), new app.beauty.BigEyeBeautyItem());
        //瘦脸
        HANDLERS.put(LiveBeautyModel.BeautyType.reduceFace.ordinal(), new app.beauty.FaceSlimBeautyItem());
        //V脸
        HANDLERS.put(LiveBeautyModel.BeautyType.vFace.ordinal(), new VFaceBeauty());
        //短脸
        HANDLERS.put(LiveBeautyModel.BeautyType.shortFace.ordinal(), new ShortFaceBeauty());
        //瘦鼻
        HANDLERS.put(LiveBeautyModel.BeautyType.reduceNose.ordinal(), new app.beauty.NoseSlimBeautyItem());
        //亮眸
        HANDLERS.put(LiveBeautyModel.BeautyType.lightEyes.ordinal(), new app.beauty.EyeLightenBeautyItem());
        //美牙
        HANDLERS.put(LiveBeautyModel.BeautyType.whiteTooth.ordinal(), new ToothWhitenBeauty());
        //祛皱
        HANDLERS.put(LiveBeautyModel.BeautyType.removeWrinkle.ordinal(), new app.beauty.WrinkleRemoveBeautyItem());
        //祛眼袋
        HANDLERS.put(LiveBeautyModel.BeautyType.removeEyeBags.ordinal(), new app.beauty.PounchRemoveBeautyItem());
        //祛法令
        HANDLERS.put(LiveBeautyModel.BeautyType.removeDecree.ordinal(), new app.beauty.SmileLinesRemoveBeautyItem());
        //额头
        HANDLERS.put(LiveBeautyModel.BeautyType.hairline.ordinal(), new app.beauty.ForeheadBeautyItem());
        //瞳距
        HANDLERS.put(LiveBeautyModel.BeautyType.interpupillaryDistance.ordinal(), new app.beauty.EyeDistanceBeautyItem());
        //眼角
        HANDLERS.put(LiveBeautyModel.BeautyType.canthus.ordinal(), new app.beauty.EyeAngleBeautyItem());
        //嘴型
        HANDLERS.put(LiveBeautyModel.BeautyType.mouthType.ordinal(), new app.beauty.MouthShapeBeautyItem());
        //鼻翼
        HANDLERS.put(LiveBeautyModel.BeautyType.theAlaeOfTheNose.ordinal(), new app.beauty.NoseWingBeautyItem());
        //鼻子位置
        HANDLERS.put(LiveBeautyModel.BeautyType.nosePosition.ordinal(), new app.beauty.NosePositionBeautyItem());
        //唇厚
        HANDLERS.put(LiveBeautyModel.BeautyType.lipThickness.ordinal(), new app.beauty.LipsThicknessBeautyItem());
        //脸型
        HANDLERS.put(LiveBeautyModel.BeautyType.faceShape.ordinal(), new app.beauty.FaceBeautyItem());
        //下巴
        HANDLERS.put(LiveBeautyModel.BeautyType.chin.ordinal(), new app.beauty.ChinSlimBeautyItem());
        //美颜
        HANDLERS.put(LiveBeautyModel.BeautyType.beauty.ordinal(), new app.beauty.BeautyLevelItem());
    }


    public static BeautyRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null for an int with no registered handler, and also for a null argument, since a
     * HashMap lookup accepts a null key.
     */
    public BeautyEffect getHandler(Integer type) {
        return HANDLERS.get(type);
    }
}
