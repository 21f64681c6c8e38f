package app.skin3;

import com.veldato.maiduidui.skin.Skin;

import org.jetbrains.annotations.Nullable;

/**
 * 提供皮肤与皮肤块的接口。
 */
public interface SkinProvider {
    /** 返回当前皮肤，可能为 null。 */
    @Nullable
    Skin getSkin();

    /** 根据块 uuid 查找皮肤块，可能为 null。 */
    @Nullable
    <T extends SkinBlock> T findBlockSkin(int uuid);
}
