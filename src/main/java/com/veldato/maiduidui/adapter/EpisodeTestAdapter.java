/*
 * Binds episode entries into EpisodeVerticalItemView rows whose cover image and size depend on
 * deliveryStyle. Style 1 uses the down image in a 99×149 dp portrait cover, and any other value
 * uses the side image in a 146×82 dp landscape cover. The bottom-right cover text comes from
 * VodItemView.getTotalEpisodeStatus, built from the total, updated and top-new counts.
 */
package com.veldato.maiduidui.adapter;

import android.view.View;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.VideoEpisodeSubjectModel;
import com.veldato.maiduidui.lib.ui.button.MddButtonStylesKt;
import com.veldato.maiduidui.lib.ui.episode.EpisodeVerticalItemView;
import com.veldato.maiduidui.view.VodItemView;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public final class EpisodeTestAdapter extends BaseAdapter<VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean> {
    private int deliveryStyle;

    public EpisodeTestAdapter(@NotNull List<? extends VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean> data, int deliveryStyle) {
        // The base adapter takes a list of the exact element type, so the wildcard list is cast
        // unchecked; every row uses the one layout given here.
        super(R.layout.layout_test_episode_item, (List<VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean>) data);
        this.deliveryStyle = deliveryStyle;
    }

    @Override
    public void convert(@NotNull BaseHolder helper, @NotNull VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean item) {
        String img;
        if (this.deliveryStyle == 1) {
            img = item.getDownImage();
            // A null image URL throws NullPointerException here, before any field of the row is
            // set.
            Objects.requireNonNull(img);
        } else {
            img = item.getSideImage();
            Objects.requireNonNull(img);
        }

        int coverWidth;
        float coverHeight;
        if (this.deliveryStyle == 1) {
            // dpToPx gives a float that is truncated to whole pixels; for example, 99 dp at a
            // density of 2.75 is 272.25, which is stored as 272.
            coverWidth = (int) MddButtonStylesKt.dpToPx(99);
            coverHeight = MddButtonStylesKt.dpToPx(149);
        } else {
            coverWidth = (int)MddButtonStylesKt.dpToPx(146);
            coverHeight = MddButtonStylesKt.dpToPx(82);
        }

        int coverHeightPx = (int)coverHeight;
        View itemView = helper.itemView;
        EpisodeVerticalItemView episodeView;
        // A row whose root view is not an EpisodeVerticalItemView is left unbound.
        if (itemView instanceof EpisodeVerticalItemView) {
            episodeView = (EpisodeVerticalItemView)itemView;
        } else {
            episodeView = null;
        }

        if (episodeView != null) {
            // Each setter returns the view for chaining; a null return skips the remaining
            // setters, so those fields keep whatever the recycled row showed before.
            EpisodeVerticalItemView chained = episodeView.setCoverImageUrl(img);
            if (chained != null) {
                chained = chained.setCoverTopRightImg(item.getCornerImage());
                if (chained != null) {
                    chained = chained.setCoverSize(coverWidth, coverHeightPx);
                    if (chained != null) {
                        chained = chained.setCoverBottomRightText(VodItemView.getTotalEpisodeStatus(item.getTotalNum(), item.getUpdateNum(), item.getTopNewNum()));
                        if (chained != null) {
                            chained.setTitle(item.getName());
                        }
                    }
                }
            }
        }

    }

    public final int getDeliveryStyle() {
        return this.deliveryStyle;
    }

    /**
     * Only rows bound after the change use the new style; rows already on screen keep their old
     * image and size until they are bound again.
     */
    public final void setDeliveryStyle(int deliveryStyle) {
        this.deliveryStyle = deliveryStyle;
    }

}
