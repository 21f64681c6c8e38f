/*
 * Skins the header background of a PullToRefreshRecyclerView for the ptrHeaderBackground key. The
 * inherited value type name picks the resource kind: a color is resolved with getColor, a drawable
 * with getDrawable, and each goes to the matching setHeaderBackground overload.
 */
package telledex;

import android.view.View;

import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import skin.view.SkinManager;
import app.skin.attr.SkinAttr;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PtrHeaderAttr extends SkinAttr {
    @NotNull
    public static final String PTR_HEADER_BACKGROUND_KEY = "ptrHeaderBackground";
    /**
     * COMPANION carries no state; it is created through the synthetic constructor, whose marker
     * argument is ignored.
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
        if (view != null && (view instanceof PullToRefreshRecyclerView)) {
            PullToRefreshRecyclerView pullToRefreshRecyclerView = (PullToRefreshRecyclerView) view;
            if (Intrinsics.areEqual(this.attrName, PTR_HEADER_BACKGROUND_KEY)) {
                // Any other value type name, including null, leaves the header as it was.
                if (Intrinsics.areEqual("color", this.attrValueTypeName)) {
                    pullToRefreshRecyclerView.setHeaderBackground(SkinManager.getInstance().getColor(pullToRefreshRecyclerView.getContext(), this.attrValueRefId));
                } else if (Intrinsics.areEqual("drawable", this.attrValueTypeName)) {
                    pullToRefreshRecyclerView.setHeaderBackground(SkinManager.getInstance().getDrawable(pullToRefreshRecyclerView.getContext(), this.attrValueRefId));
                }
            }
        }
    }
}
