/*
 * Wraps a mutable list of SmallBannerAdBean items as a Bean; the list starts empty rather than
 * null.
 */
package app.mall.model;

import ad.shortvideo.pendant.SmallBannerAdBean;

import com.veldato.maiduidui.model.bean.Bean;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ItemListBean implements Bean {
    @NotNull
    public List<SmallBannerAdBean> items = new ArrayList<>();

    @NotNull
    public final List<SmallBannerAdBean> getItems() {
        return this.items;
    }

    /**
     * Stores the passed list reference itself, so later changes to that list show through
     * getItems.
     */
    public final void setItems(@NotNull List<SmallBannerAdBean> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.items = list;
    }
}
