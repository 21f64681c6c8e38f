/*
 * Claims the rlColor key for FastRatioLinearLayout views; apply accepts only that view type and
 * casts it, but reads neither the name nor the value, so applying it changes nothing on screen.
 */
package telledex;

import android.view.View;

import com.veldato.maiduidui.common.view.FastRatioLinearLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.skin.attr.SkinAttr;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RlColorAttr extends SkinAttr {
    @NotNull
    public static final String RL_COLOR_KEY = "rlColor";
    /**
     * Companion is stateless and built through its marker-taking constructor with null.
     */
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
        if (view != null && (view instanceof FastRatioLinearLayout)) {
            // No skin value is applied to this layout.
            FastRatioLinearLayout fastRatioLinearLayout = (FastRatioLinearLayout) view;
        }
    }
}
