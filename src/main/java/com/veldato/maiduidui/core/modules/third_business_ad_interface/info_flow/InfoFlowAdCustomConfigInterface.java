/*
 * Optional display settings for feed ads that implementers may override. Each default method
 * forwards to a static helper in DefaultImpls, which ignores the instance it is given. The helpers
 * return the fallbacks: no default background for vertical images and no loading placeholder
 * drawable.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow;

import android.content.Context;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface InfoFlowAdCustomConfigInterface {
    default boolean enableShowDefaultBackgroundForVerticalAdImage() {
        return DefaultImpls.enableShowDefaultBackgroundForVerticalAdImage(this);
    }

    @Nullable
    default Drawable getLoadingPlaceholderDrawable(@NotNull Context context) {
        return DefaultImpls.getLoadingPlaceholderDrawable(this, context);
    }

    /**
     * Holds the fallback behaviour as static methods, so an implementer's override can still call
     * it directly.
     */
    public static final class DefaultImpls {
        public static boolean enableShowDefaultBackgroundForVerticalAdImage(@NotNull InfoFlowAdCustomConfigInterface infoFlowAdCustomConfigInterface) {
            return false;
        }

        @Nullable
        public static Drawable getLoadingPlaceholderDrawable(@NotNull InfoFlowAdCustomConfigInterface infoFlowAdCustomConfigInterface, @NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return null;
        }
    }
}
