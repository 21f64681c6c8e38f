/*
 * Skins a MySlidingTabLayout from one of three color keys: selected text, unselected text or
 * divider. Each branch resolves the color for attrValueRefId through SkinManager and hands it to
 * the matching setter; other views, a null name or any other name change nothing.
 */
package telledex;

import android.view.View;

import com.veldato.maiduidui.common.view.tablayout.MySlidingTabLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

import skin.view.SkinManager;
import app.skin.attr.SkinAttr;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MySlidingTabAttr extends SkinAttr {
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
        if (view != null && (view instanceof MySlidingTabLayout)) {
            MySlidingTabLayout mySlidingTabLayout = (MySlidingTabLayout) view;
            String str = this.attrName;
            // The null check has to come first because the dispatch below calls hashCode() on the
            // name.
            if (str != null) {
                // String switch on the attribute name
                int hashCode = str.hashCode();
                // Each hash comparison is confirmed by equals, since distinct strings can share a
                // hash; a name that matches a hash but not its key applies nothing.
                if (hashCode != 862477622) {
                    if (hashCode != 962106714) {
                        // Only names whose hash differs from both earlier values reach this test.
                        if (hashCode == 1534103699 && str.equals(TEXT_SELECT_COLOR_KEY)) {
                            mySlidingTabLayout.setTextSelectColor(SkinManager.getInstance().getColor(mySlidingTabLayout.getContext(), this.attrValueRefId));
                        }
                    } else if (str.equals(TEXT_UNSELECT_COLOR_KEY)) {
                        mySlidingTabLayout.setTextUnselectColor(SkinManager.getInstance().getColor(mySlidingTabLayout.getContext(), this.attrValueRefId));
                    }
                } else if (str.equals(DIVIDER_COLOR_KEY)) {
                    mySlidingTabLayout.setDividerColor(SkinManager.getInstance().getColor(mySlidingTabLayout.getContext(), this.attrValueRefId));
                }
            }
        }
    }
}
