package app.skin3;

/**
 * 皮肤感知接口，实现后可根据当前皮肤刷新视图。
 */
public interface SkinAware {
    /** 返回皮肤块 uuid。 */
    int getSkinBlockUuid();

    /** 返回皮肤 uuid。 */
    int getSkinUuid();

    /** 基于当前皮肤刷新视图。 */
    void applySkin();
}
