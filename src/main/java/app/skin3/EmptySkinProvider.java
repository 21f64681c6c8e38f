/*
 * SkinProvider with no skin: both lookups return null for every input, so callers must handle
 * null.
 */
package app.skin3;

import com.veldato.maiduidui.skin.Skin;

import org.jetbrains.annotations.Nullable;

/**
 * 空实现，始终返回 null。
 */
public final class EmptySkinProvider implements SkinProvider {
    @Override
    @Nullable
    public Skin getSkin() {
        return null;
    }

    @Override
    @Nullable
    public <T extends SkinBlock> T findBlockSkin(int blockUuid) {
        return null;
    }
}
