/*
 * Binds each resource item to a row showing its name, cover image, a duration badge and a
 * play-status animation that only the selected row gets. The adapter stores no selection of its
 * own: an external SelectionProvider is asked once per bind, and clicks go to an external
 * OnResourceItemClickListener. The selected row keeps the animation file name in a view tag, so
 * onViewAttachedToWindow can load it again when the row scrolls back into view. submitResources
 * refills the adapter's data list and rebinds every row, which is also how a changed selection
 * becomes visible.
 */
package com.veldato.maiduidui.videoplayer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.common.toast.RoundedShapeDrawable;
import app.util5.DateUtils2;
import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.libs.repository.model.MultiEpisodeTabResourceModel;
import com.veldato.maiduidui.videoplayer.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VideoPlayMultiEpisodeResourceAdapter extends BaseAdapter<MultiEpisodeTabResourceModel> {

    private static final String TAG = "VideoPlayMultiEpisodeResource";

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    private final Context context;


    @Nullable
    private OnResourceItemClickListener onResourceItemClickListener;

    @Nullable
    private SelectionProvider selectionProvider;


    /**
     * Animation asset loaded for the selected row; the same string is written into the view tag,
     * which is how attach-time reloading tells selected rows apart.
     */
    private final String svgaRes = "vod_play_anim_withe.svga";

    public VideoPlayMultiEpisodeResourceAdapter(@NotNull Context context,
                                                @Nullable List<MultiEpisodeTabResourceModel> list) {
        super(R.layout.item_video_play_multi_episode_resource, list);
        this.context = context;
    }

    /**
     * The list from getData is cleared and refilled in place rather than replaced.
     * notifyDataSetChanged then rebinds every visible row, so selection is re-evaluated for all of
     * them.
     */
    public final void submitResources(@NotNull List<MultiEpisodeTabResourceModel> resources) {
        List<MultiEpisodeTabResourceModel> targetList = this.getData();
        targetList.clear();
        targetList.addAll(resources);
        this.notifyDataSetChanged();
    }

    /**
     * A null model returns early and leaves the recycled row showing whatever it was last bound
     * to. The click lambda captures this bind's model, so each rebind replaces the listener with
     * one for the current item.
     */
    @Override
    public void convert(@NotNull BaseHolder helper, @Nullable MultiEpisodeTabResourceModel model) {
        if (model == null) {
            return;
        }
        // A null name is shown as an empty string.
        helper.setText(R.id.tv_multi_episode_resource_name, model.getName() == null ? "" : model.getName());
        SvgaImageCache.getInstance()
                .loadImageWithFlags(helper.itemView.getContext(), (ImageView) helper.getView(R.id.iv_multi_episode_resource_image),
                        model.getCoverImage(), false, true, RoundedShapeDrawable.create(
                                context));
        helper.setOnClickListener(helper.itemView, view -> {
            if (onResourceItemClickListener != null) {
                onResourceItemClickListener.onItemClick(model);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // With no SelectionProvider set, every row renders as unselected.
        boolean isSelected = false;
        if (selectionProvider != null && selectionProvider.isSelected(model)) {
            isSelected = true;
        }
        // The one selection result feeds both the animation and the title color, so the two cannot
        // disagree for a row.
        renderPlayStatus(helper, model, isSelected);
        renderStyle(helper, model, isSelected);
        renderDuration(helper, model);

    }

    private void renderDuration(BaseHolder helper, MultiEpisodeTabResourceModel model) {
        TextView duration = (TextView) helper.getView(R.id.tv_multi_episode_resource_duration);
        // Duration is in seconds. Zero or negative hides the badge entirely, and no text or
        // background is set in that case.
        boolean isShow = model.getDuration() > 0;
        duration.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            // Seconds are scaled to milliseconds for formatting, e.g. 90 becomes 90000L. The long
            // literal keeps large durations from overflowing int.
            duration.setText(DateUtils2.formatSeconds(false, model.getDuration() * 1000L));
            int endColor = Color.parseColor("#66000000");
            // Color 0 is fully transparent, so the gradient fades from clear at the top to
            // translucent black at the bottom behind the text.
            int startColor = 0;
            DrawableUtils.applyBackground(duration, DrawableUtils.orientedGradient(
                    startColor,
                    endColor,
                    GradientDrawable.Orientation.TOP_BOTTOM));
        }

    }

    /**
     * Holders are recycled, so every piece of play-status state is reset first: image, tag and
     * layout visibility. Without this reset, a row that was once selected would keep its animation
     * and tag after being rebound to another item.
     */
    private void renderPlayStatus(BaseHolder helper, MultiEpisodeTabResourceModel model,
                                  boolean isSelected) {
        SVGAImageView view = (SVGAImageView) helper.getView(R.id.download_status_view);
        View layout = helper.getView(R.id.layout_play_status);
        view.D(true);
        view.setImageResource(0);
        view.setVisibility(View.VISIBLE);
        view.setTag(R.id.tag_data_1, null);
        layout.setVisibility(View.GONE);
        if (isSelected) {
            layout.setVisibility(View.VISIBLE);
            // The tag is set before loading so that a later attach can find the file name even if
            // this load happens while the row is off screen.
            view.setTag(R.id.tag_data_1, svgaRes);
            SvgaImageCache.getInstance().loadSvgaNoCallback(view.getContext(), view, svgaRes, true);
        }
    }

    private void renderStyle(BaseHolder helper, MultiEpisodeTabResourceModel model,
                             boolean isSelected) {
        TextView textView = (TextView) helper.getView(R.id.tv_multi_episode_resource_name);
        if (isSelected) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.vod_episodes_title_select_color));
        } else {
            // Unselected titles use a nearly opaque white in place of the selection color
            // resource.
            textView.setTextColor(Color.parseColor("#F2FFFFFF"));
        }

    }



    @Override
    public void onViewAttachedToWindow(@NotNull BaseHolder holder) {
        super.onViewAttachedToWindow(holder);
        SVGAImageView view = (SVGAImageView) holder.getView(R.id.download_status_view);
        if (view == null) {
            return;
        }
        // Only rows bound as selected carry a non-null tag, so unselected rows skip the reload.
        Object tag = view.getTag(R.id.tag_data_1);
        if (tag != null) {
            String filePath = tag.toString();
            SvgaImageCache.getInstance().loadSvgaNoCallback(view.getContext(), view, filePath, true);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NotNull BaseHolder holder) {
        super.onViewDetachedFromWindow(holder);
        SVGAImageView view = (SVGAImageView) holder.getView(R.id.download_status_view);
      if(view != null){
          view.D(false);
      }
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @Nullable
    public final OnResourceItemClickListener getOnResourceItemClickListener() {
        return this.onResourceItemClickListener;
    }

    public final void setOnResourceItemClickListener(
            @Nullable OnResourceItemClickListener onResourceItemClickListener) {
        this.onResourceItemClickListener = onResourceItemClickListener;
    }

    @Nullable
    public final SelectionProvider getSelectionProvider() {
        return this.selectionProvider;
    }


    public final void setSelectionProvider(@Nullable SelectionProvider selectionProvider) {
        this.selectionProvider = selectionProvider;
    }

    /**
     * Called with the bound model before the click is reported to analytics.
     */
    public interface OnResourceItemClickListener {
        void onItemClick(@Nullable MultiEpisodeTabResourceModel item);
    }

    /**
     * Consulted only inside convert, so a changed answer takes effect only after the row is
     * rebound.
     */
    public interface SelectionProvider {
        boolean isSelected(@Nullable MultiEpisodeTabResourceModel item);
    }

    public static final class Companion {

    }
}
