/*
 * Applies a skinned color to a DotsIndicator when the inherited attribute name is one of the two
 * keys, resolving the color through SkinManager from attrValueRefId. Views of other types and
 * unknown names are ignored.
 */
package telledex;

import android.view.View;

import com.veldato.maiduidui.view.dotsindicator.DotsIndicator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import skin.view.SkinManager;
import app.skin.attr.SkinAttr;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DotsColorAttr extends SkinAttr {
    @NotNull
    public static final String DOTS_COLOR_KEY = "dotsColor";
    @NotNull
    public static final String DOTS_COLOR_SELECTED_KEY = "dotsColorSelected";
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
        if (view != null && (view instanceof DotsIndicator)) {
            DotsIndicator dotsIndicator = (DotsIndicator) view;
            String str = this.attrName;
            if (Intrinsics.areEqual(str, DOTS_COLOR_KEY)) {
                dotsIndicator.setDotsColor(SkinManager.getInstance().getColor(dotsIndicator.getContext(), this.attrValueRefId));
                dotsIndicator.refresh();
            } else if (Intrinsics.areEqual(str, DOTS_COLOR_SELECTED_KEY)) {
                // The selected color is passed as a one-element array, and refresh follows each
                // setter so the indicator redraws with the new color.
                dotsIndicator.setSelectedDotsColors(new int[]{SkinManager.getInstance().getColor(dotsIndicator.getContext(), this.attrValueRefId)});
                dotsIndicator.refresh();
            }
        }
    }
}
