/*
 * Tells DiffUtil how a new banner list differs from the old one, comparing items first by whether
 * they are ads and then by an id that depends on that kind.
 */
package com.veldato.maiduidui.custom.cyclepager;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.veldato.maiduidui.http.model.MultiBannerModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class TopBannerDiffCb extends DiffUtil.Callback {
    @NotNull
    private final List<MultiBannerModel> newData;
    @NotNull
    private final List<MultiBannerModel> oldData;

    public int getNewListSize() {
        return this.newData.size();
    }

    public int getOldListSize() {
        return this.oldData.size();
    }

    /**
     * Only the ad or non-ad kind is compared, so any ad matches any ad, and a changed id shows up
     * as a content change instead.
     */
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return this.newData.get(newItemPosition).isTopOnAd() == this.oldData.get(oldItemPosition).isTopOnAd();
    }

    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Items of different kinds never match; ads compare request log ids with TextUtils.equals,
        // which accepts nulls, and other items compare uuids with ==.
        return this.newData.get(newItemPosition).isTopOnAd() == this.oldData.get(oldItemPosition).isTopOnAd() ? (this.newData.get(newItemPosition).isTopOnAd() ? TextUtils.equals(this.newData.get(newItemPosition).getRequestLogId(), this.oldData.get(oldItemPosition).getRequestLogId()) : this.newData.get(newItemPosition).getUuid() == this.oldData.get(oldItemPosition).getUuid()) : false;
    }

    public TopBannerDiffCb(@NotNull List<? extends MultiBannerModel> newData, @NotNull List<? extends MultiBannerModel> oldData) {
        super();
        // The casts store the wildcard-typed lists as List<MultiBannerModel>; the lists are held
        // by reference, so later changes to them affect the diff.
        this.newData = (List) newData;
        this.oldData = (List) oldData;
    }
}
