/*
 * Skins a SlidingTabLayout from three color keys for selected text, unselected text and the
 * divider. apply resolves the color for attrValueRefId through SkinManager and passes it to the
 * one matching setter; other views, a null name and unknown names are ignored. The keys and hash
 * dispatch mirror MySlidingTabAttr, which targets MySlidingTabLayout instead.
 */
package telledex;

import android.view.View;

import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

import skin.view.SkinManager;
import app.skin.attr.SkinAttr;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SlidingTabAttr extends SkinAttr {
    @NotNull
    public static final String TEXT_SELECT_COLOR_KEY = "tl_textSelectColor";
    @NotNull
    public static final String TEXT_UNSELECT_COLOR_KEY = "tl_textUnselectColor";
    @NotNull
    public static final String DIVIDER_COLOR_KEY = "tl_divider_color";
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
        if (view != null && (view instanceof SlidingTabLayout)) {
            SlidingTabLayout slidingTabLayout = (SlidingTabLayout) view;
            String str = this.attrName;
            // Null must be excluded before hashCode() is called below.
            if (str != null) {
                // String switch on the attribute name
                int hashCode = str.hashCode();
                // A hash match alone is not enough: equals confirms the key, because two strings
                // can share a hash, and a failed confirm applies nothing.
                if (hashCode != 862477622) {
                    if (hashCode != 962106714) {
                        // Reached only when the hash differs from both earlier values.
                        if (hashCode == 1534103699 && str.equals(TEXT_SELECT_COLOR_KEY)) {
                            slidingTabLayout.setTextSelectColor(SkinManager.getInstance().getColor(slidingTabLayout.getContext(), this.attrValueRefId));
                        }
                    } else if (str.equals(TEXT_UNSELECT_COLOR_KEY)) {
                        slidingTabLayout.setTextUnselectColor(SkinManager.getInstance().getColor(slidingTabLayout.getContext(), this.attrValueRefId));
                    }
                } else if (str.equals(DIVIDER_COLOR_KEY)) {
                    slidingTabLayout.setDividerColor(SkinManager.getInstance().getColor(slidingTabLayout.getContext(), this.attrValueRefId));
                }
            }
        }
    }
}
