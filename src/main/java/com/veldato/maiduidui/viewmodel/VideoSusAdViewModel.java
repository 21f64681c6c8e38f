/*
 * Holds the advert data for one video in four nullable fields, which refreshData fills from an
 * AdvertModel and clear empties. getDropTag reads the stored label-time links to turn a start
 * point and a uuid into an underscore-joined tag, or "-1" when nothing matches. A null refresh
 * leaves the old values in place, so callers reset state through clear.
 */
package com.veldato.maiduidui.viewmodel;

import androidx.lifecycle.ViewModel;

import com.veldato.maiduidui.http.model.AdvertModel;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VideoSusAdViewModel extends ViewModel {

    @Nullable
    private List<? extends AdvertModel.LabelTimeLink> labelTimeLinks;
    @Nullable
    private AdvertModel.DisplayRestrictionExtraData displayRestriction;
    @Nullable
    private List<? extends AdvertModel.AdvertsItemModel> internalAdverts;
    @Nullable
    private List<? extends AdvertModel.AdvertsItemModel> externalAdverts;


    /**
     * Empties all four fields; after this getDropTag returns "-1" until data is refreshed again.
     */
    public final void clear() {
        this.labelTimeLinks = null;
        this.displayRestriction = null;
        this.internalAdverts = null;
        this.externalAdverts = null;
    }

    /**
     * A null argument leaves the existing fields unchanged. A non-null one replaces all four,
     * storing null wherever the model returns null.
     */
    public final void refreshData(@Nullable AdvertModel data) {
        if (data != null) {
            this.labelTimeLinks = data.getLabelTimeLinks();
            // The restriction is parsed from the model's extra data rather than read as a ready
            // object.
            this.displayRestriction = AdvertModel.DisplayRestrictionExtraData.parse(data.getExtraData());
            this.internalAdverts = data.getInternalAdverts();
            this.externalAdverts = data.getExternalAdverts();
        }
    }

    /**
     * Scans the links in order. A link counts only if its start point equals startPointMillis
     * exactly and its map holds a non-empty array for uuid; otherwise the scan moves to the next
     * link. Example: ids {3, 17, 42} give "3_17_42", and {5} gives "5".
     */
    @NotNull
    public final String getDropTag(int startPointMillis, @NotNull String uuid) {
        List<? extends AdvertModel.LabelTimeLink> links = this.labelTimeLinks;
        if (links != null) {
            for (AdvertModel.LabelTimeLink link : links) {
                if (link.getStartPoint() == startPointMillis) {
                    Map provideLabelLink = link.getProvideLabelLink();
                    if (provideLabelLink != null && provideLabelLink.containsKey(uuid)) {
                        // Map values must be int arrays, since any other type makes this cast
                        // throw ClassCastException.
                        int[] labelIds = (int[]) provideLabelLink.get(uuid);
                        if (labelIds != null && labelIds.length != 0) {
                            // Joins the label ids with "_"
                            String tag = "";
                            for (int index = 0; index < labelIds.length; index++) {
                                tag += index == labelIds.length - 1 ? String.valueOf(labelIds[index]) : (labelIds[index] + "_");
                            }
                            return tag;
                        }
                    }
                }
            }
        }
        // Reached when the links are null, nothing matches, or every matching array is null or
        // empty.
        return "-1";
    }

    @Nullable
    public final AdvertModel.DisplayRestrictionExtraData getDisplayRestriction() {
        return this.displayRestriction;
    }

    /**
     * Returns the stored list itself, not a copy, cast to the non-wildcard type.
     */
    @Nullable
    public final List<AdvertModel.AdvertsItemModel> getExternalAdverts() {
        return (List) this.externalAdverts;
    }

    @Nullable
    public final List<AdvertModel.AdvertsItemModel> getInternalAdverts() {
        return (List) this.internalAdverts;
    }

    @Nullable
    public final List<AdvertModel.LabelTimeLink> getLabelTimeLinks() {
        return (List) this.labelTimeLinks;
    }

    public final void setDisplayRestriction(@Nullable AdvertModel.DisplayRestrictionExtraData displayRestrictionExtraData) {
        this.displayRestriction = displayRestrictionExtraData;
    }

    public final void setExternalAdverts(@Nullable List<? extends AdvertModel.AdvertsItemModel> list) {
        this.externalAdverts = list;
    }

    public final void setInternalAdverts(@Nullable List<? extends AdvertModel.AdvertsItemModel> list) {
        this.internalAdverts = list;
    }

    public final void setLabelTimeLinks(@Nullable List<? extends AdvertModel.LabelTimeLink> list) {
        this.labelTimeLinks = list;
    }
}
