/*
 * Int codes for how a poster ad is played: third-party video, static image, third-party ad on the
 * app's own player, or custom video on the app's own player.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad;

import org.jetbrains.annotations.NotNull;

public final class PosterAdPlayerType {
    @NotNull
    public static final PosterAdPlayerType INSTANCE = new PosterAdPlayerType();

    public static final int TYPE_THIRD_SELF_OWNED_VIDEO = 0; // 第三方自有视频广告

    public static final int TYPE_THIRD_IMAGE = 1; // 第三方静态图片

    public static final int TYPE_THIRD_USE_MDD_VIDEO = 2; // 第三方广告，使用自有视频播放器

    public static final int TYPE_MDD_VIDEO = 3; // 自定义视频广告，使用自有视频播放器

    /**
     * A private constructor leaves INSTANCE as the only object. The constants are static, so
     * callers read them without it.
     */
    private PosterAdPlayerType() {}
}
