/*
 * Skins the round color of a FastRatioFrameLayout: when the attribute name equals fColor, the
 * color for attrValueRefId is resolved through SkinManager and passed to setRoundColor.
 */
package telledex;

import android.view.View;

import com.veldato.maiduidui.common.view.FastRatioFrameLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import skin.view.SkinManager;
import app.skin.attr.SkinAttr;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FrameColorAttr extends SkinAttr {
    @NotNull
    public static final String FRAME_COLOR_KEY = "fColor";
    @NotNull
    public static final Companion COMPANION = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public void apply(@Nullable View view) {
        if (view != null && (view instanceof FastRatioFrameLayout)) {
            FastRatioFrameLayout fastRatioFrameLayout = (FastRatioFrameLayout) view;
            // Intrinsics.areEqual treats a null attrName as unequal, so an unnamed attribute does
            // nothing without throwing; other view types were already skipped above.
            if (Intrinsics.areEqual(this.attrName, FRAME_COLOR_KEY)) {
                fastRatioFrameLayout.setRoundColor(SkinManager.getInstance().getColor(fastRatioFrameLayout.getContext(), this.attrValueRefId));
            }
        }
    }
}
