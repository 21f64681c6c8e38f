/*
 * Computes the size of a full-width background in dp through a single shared instance. The width
 * is clamped to zero or more. The height follows the real image's aspect ratio when both real
 * sizes are positive, and otherwise falls back to designHeight over the 375 design width.
 */
package app.dialog2;

import org.jetbrains.annotations.NotNull;

public final class SizeHelper {
    public static final float designWidth = 375.0F; // 设计宽度
    @NotNull
    public static final SizeHelper INSTANCE;

    @NotNull
    public final FullWidthBackgroundSpec computeSize(float widthDp, int realWidth, int realHeight, float designHeight) {
        float finalWidthDp = Math.max(widthDp, 0.0F);
        // 高度信息不足时回退设计稿比例
        float ratio = (realWidth > 0 && realHeight > 0) ? ((float) realHeight / (float) realWidth) : (designHeight / SizeHelper.designWidth);
        return new FullWidthBackgroundSpec(finalWidthDp, ratio * finalWidthDp);
    }

    static {
        SizeHelper instance = new SizeHelper();
        INSTANCE = instance;
    }
}
