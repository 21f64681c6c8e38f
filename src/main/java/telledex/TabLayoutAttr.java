/*
 * Skins a Material TabLayout for three keys: indicator color, selected tab text color and
 * background. apply dispatches on the inherited attribute name through a hash check confirmed by
 * equals, then calls one helper. That helper reads the value type name and resolves attrValueRefId
 * through SkinManager. Non-TabLayout views, a null name and unknown names change nothing.
 */
package telledex;

import android.content.res.ColorStateList;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import skin.view.SkinManager;
import app.skin.attr.SkinAttr;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TabLayoutAttr extends SkinAttr {
    @NotNull
    public static final String TAB_INDICATOR_COLOR_KEY = "tabIndicatorColor";
    @NotNull
    public static final String TAB_SELECTED_TEXT_COLOR_KEY = "tabSelectedTextColor";
    @NotNull
    public static final String TAB_BACKGROUND_KEY = "tabBackground";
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
        if (view != null && (view instanceof TabLayout)) {
            TabLayout tabLayout = (TabLayout) view;
            String str = this.attrName;
            // The null guard must precede hashCode(); a hash that matches but fails equals applies
            // nothing.
            if (str != null) {
                // String switch on the attribute name
                int hashCode = str.hashCode();
                if (hashCode == -778627703) {
                    if (str.equals(TAB_INDICATOR_COLOR_KEY)) {
                        applyIndicatorColor(tabLayout);
                    }
                } else if (hashCode == 614808227) {
                    if (str.equals(TAB_BACKGROUND_KEY)) {
                        applyBackground(tabLayout);
                    }
                } else if (hashCode == 1771050694 && str.equals(TAB_SELECTED_TEXT_COLOR_KEY)) {
                    applyTabTextColor(tabLayout);
                }
            }
        }
    }

    public final void applyBackground(TabLayout tabLayout) {
        // A color value paints a plain background color; a drawable replaces the background
        // through ViewCompat; any other type name leaves it as is.
        if (Intrinsics.areEqual(this.attrValueTypeName, "color")) {
            tabLayout.setBackgroundColor(SkinManager.getInstance().getColor(tabLayout.getContext(), this.attrValueRefId));
        } else if (Intrinsics.areEqual(this.attrValueTypeName, "drawable")) {
            ViewCompat.setBackground(tabLayout, SkinManager.getInstance().getDrawable(tabLayout.getContext(), this.attrValueRefId));
        }
    }

    public final void applyIndicatorColor(TabLayout tabLayout) {
        // Only color values are handled; a drawable or other type leaves the indicator color
        // unchanged.
        if (Intrinsics.areEqual("color", this.attrValueTypeName)) {
            tabLayout.setSelectedTabIndicatorColor(SkinManager.getInstance().getColor(tabLayout.getContext(), this.attrValueRefId));
        }
    }

    /**
     * Only the selected state takes this color; the normal state keeps the tab layout's current
     * unselected text color.
     */
    public final void applyTabTextColor(TabLayout tabLayout) {
        if (Intrinsics.areEqual("color", this.attrValueTypeName)) {
            int color = SkinManager.getInstance().getColor(tabLayout.getContext(), this.attrValueRefId);
            // When the tab layout has no text color list, there is no unselected color to keep.
            ColorStateList current = tabLayout.getTabTextColors();
            // Example: with an existing list whose default is gray and a skinned red, tabs get
            // gray normal and red selected; with no list, both states become red.
            int normal = current != null ? current.getDefaultColor() : color;
            tabLayout.setTabTextColors(normal, color);
        }
    }
}
