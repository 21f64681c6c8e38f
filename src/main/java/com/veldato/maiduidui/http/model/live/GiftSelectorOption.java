/*
 * Holds the current gift selection as three independently settable values: the tab uuid, the
 * selected LiveGiftModel and its index. No setter updates the others, so a caller changing the
 * selection must set all three itself to keep them in step. Before any call they are null, null
 * and 0. Unlike the sibling beans it is not Serializable.
 */
package com.veldato.maiduidui.http.model.live;

import com.veldato.maiduidui.http.model.LiveGiftModel;

import org.jetbrains.annotations.Nullable;

public final class GiftSelectorOption {

    @Nullable
    private String currentGiftTabUuid;
    @Nullable
    private LiveGiftModel currentSelectedGiftModel;
    private int currentSelectedIndex;

    @Nullable
    public final String getCurrentGiftTabUuid() {
        return this.currentGiftTabUuid;
    }

    @Nullable
    public final LiveGiftModel getCurrentSelectedGiftModel() {
        return this.currentSelectedGiftModel;
    }

    public final int getCurrentSelectedIndex() {
        return this.currentSelectedIndex;
    }

    public final void setCurrentGiftTabUuid(@Nullable String currentGiftTabUuid) {
        this.currentGiftTabUuid = currentGiftTabUuid;
    }

    public final void setCurrentSelectedGiftModel(@Nullable LiveGiftModel currentSelectedGiftModel) {
        this.currentSelectedGiftModel = currentSelectedGiftModel;
    }

    public final void setCurrentSelectedIndex(int currentSelectedIndex) {
        this.currentSelectedIndex = currentSelectedIndex;
    }
}
