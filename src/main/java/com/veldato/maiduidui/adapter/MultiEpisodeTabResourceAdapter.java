/*
 * Binds multi-episode resource items into cover cells that show a name, a cover image, an optional
 * duration badge and, for the current item, a play animation with a stroked border. For each row,
 * convert fills text and image, wires the row click and asks the SelectionProvider once whether
 * the item is current. That flag then goes to renderPlayStatus and renderStyle, and renderDuration
 * runs last. configVodPageStyle sets the style that text and border colors come from, and selected
 * rows reuse one border Drawable. The animation asset name is kept as a view tag so the attach
 * hook can reload it when a cell comes back on screen.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.opensource.svgaplayer.SVGAImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.libs.repository.model.MultiEpisodeTabResourceModel;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.model.bean.VodPageStyleBean;
import com.veldato.maiduidui.view.PlaceholderDrawable2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Unit;

import java.util.List;

import app.util5.DateUtils2;
import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import theme.ColorResolver;

public final class MultiEpisodeTabResourceAdapter extends BaseAdapter<MultiEpisodeTabResourceModel> {
    @NotNull
    private static final String TAG = "MultiEpisodeTabResource";
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Used for border creation, color lookups and the cover placeholder; title colors are instead
     * read from each row's own view context.
     */
    @NotNull
    private final Context context;
    /**
     * Asset name of the play animation, both loaded directly and stored as a view tag for
     * onViewAttachedToWindow to reload.
     */
    @NotNull
    private final String svgaRes;
    /**
     * While null, no row counts as current, so no row gets the animation, the status layout or the
     * border.
     */
    @Nullable
    private SelectionProvider selectionProvider;
    /**
     * Read when a tap happens, not when a row is bound, so a listener set after binding still
     * receives clicks on rows already shown.
     */
    @Nullable
    private Function1<? super MultiEpisodeTabResourceModel, Unit> onItemClickListener;
    /**
     * When set, the title color comes from this style and no longer depends on selection; when
     * null, fixed color resources chosen by selection state are used.
     */
    @Nullable
    private VodPageStyleBean vodPageStyleBean;
    /**
     * One Drawable reused by every selected row; configVodPageStyle replaces it, and
     * ensureBorderDrawable creates it if still null.
     */
    @Nullable
    private Drawable selectBorderDrawable;

    public MultiEpisodeTabResourceAdapter(@NotNull Context context, @Nullable List<MultiEpisodeTabResourceModel> list) {
        super(R.layout.item_multi_episode_cover_subject, list);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.svgaRes = "vod_play_anim_withe.svga";
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @Nullable
    public final SelectionProvider getSelectionProvider() {
        return this.selectionProvider;
    }

    public final void setSelectionProvider(@Nullable SelectionProvider provider) {
        this.selectionProvider = provider;
    }

    @Nullable
    public final Function1<MultiEpisodeTabResourceModel, Unit> getOnItemClickListener() {
        return (Function1<MultiEpisodeTabResourceModel, Unit>) this.onItemClickListener;
    }

    public final void setOnItemClickListener(@Nullable Function1<? super MultiEpisodeTabResourceModel, Unit> listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Only stores the style and rebuilds the border, with no refresh, so rows already bound keep
     * their colors until they are bound again.
     */
    public final void configVodPageStyle(@Nullable VodPageStyleBean bean) {
        int color;
        this.vodPageStyleBean = bean;
        if (bean != null) {
            // Integer.MAX_VALUE is passed as the fallback and then checked as a "no color
            // configured" marker, so a style without a copywriting color still gets a border
            // color.
            color = bean.calculateCopywritingColor(1.0f, Integer.MAX_VALUE);
        } else {
            color = Integer.MAX_VALUE;
        }
        if (color == Integer.MAX_VALUE) {
            color = ColorResolver.getColor(this.context, R.color.vod_episodes_title_select_color);
        }
        this.selectBorderDrawable = DrawableUtils.strokedRoundedColored(this.context, 0, color, 2.0f, 5.0f);
    }

    public final void submitResources(@NotNull List<MultiEpisodeTabResourceModel> resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        List<MultiEpisodeTabResourceModel> data = getData();
        // Clearing before copying means passing the very list getData() returns leaves the adapter
        // empty, because the source is emptied first.
        data.clear();
        data.addAll(resources);
        notifyDataSetChanged();
    }

    /**
     * A null item returns before anything is set, so the recycled cell keeps whatever it showed
     * last.
     */
    @Override
    public void convert(@NotNull final BaseHolder helper, @Nullable final MultiEpisodeTabResourceModel tagItem) {
        Intrinsics.checkNotNullParameter(helper, "helper");
        if (tagItem == null) {
            return;
        }
        int nameViewId = R.id.tv_multi_episode_resource_name;
        String name = tagItem.getName();
        // A null name becomes empty text so a recycled cell never keeps the previous item's name.
        if (name == null) {
            name = "";
        }
        helper.setText(nameViewId, name);
        SvgaImageCache.getInstance().loadImageWithFlags(helper.itemView.getContext(), (ImageView) helper.getView(R.id.iv_multi_episode_resource_image), tagItem.getCoverImage(), false, true, PlaceholderDrawable2.Companion.createDefault(this.context));
        // A new listener per bind captures this row's item, so a recycled cell always reports the
        // item it currently shows.
        helper.setOnClickListener(helper.itemView, new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            @SensorsDataInstrumented
            public final void onClick(View view) {
                MultiEpisodeTabResourceAdapter.onItemViewClick(tagItem, MultiEpisodeTabResourceAdapter.this, view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Current only when a provider exists and says so: no provider gives false, and a provider
        // returning true gives true.
        SelectionProvider provider = this.selectionProvider;
        boolean isSelected = true;
        if (provider == null || !provider.isSelected(tagItem)) {
            isSelected = false;
        }
        renderPlayStatus(helper, tagItem, isSelected);
        renderStyle(helper, tagItem, isSelected);
        renderDuration(helper, tagItem);
    }

    /**
     * Gets the bound item and the adapter as arguments and reads the listener field at tap time;
     * with no listener set the tap does nothing here.
     */
    private static final void onItemViewClick(MultiEpisodeTabResourceModel tagItem, MultiEpisodeTabResourceAdapter adapter, View view) {
        Intrinsics.checkNotNullParameter(tagItem, "$tagItem");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        tagItem.getUuid();
        Function1<? super MultiEpisodeTabResourceModel, Unit> listener = adapter.onItemClickListener;
        if (listener != null) {
            listener.invoke(tagItem);
        }
    }

    /**
     * Resets the status views first and enables them only for the current item, so a recycled cell
     * that used to be current stops showing its animation and overlay.
     */
    private final void renderPlayStatus(BaseHolder helper, MultiEpisodeTabResourceModel tagItem, boolean isCurrent) {
        SVGAImageView svgaView = (SVGAImageView) helper.getView(R.id.download_status_view);
        View layoutPlayStatus = helper.getView(R.id.layout_play_status);
        svgaView.D(true);
        svgaView.setImageResource(0);
        svgaView.setVisibility(View.VISIBLE);
        int tagKey = R.id.tag_data_1;
        // Clearing the tag means a row that is not current leaves nothing for
        // onViewAttachedToWindow to reload.
        svgaView.setTag(tagKey, null);
        layoutPlayStatus.setVisibility(View.GONE);
        if (isCurrent) {
            layoutPlayStatus.setVisibility(View.VISIBLE);
            svgaView.setTag(tagKey, this.svgaRes);
            SvgaImageCache.getInstance().loadSvgaNoCallback(svgaView.getContext(), svgaView, this.svgaRes, true);
        }
    }

    /**
     * Text color follows selection only when no page style is set; the border image always follows
     * selection.
     */
    private final void renderStyle(BaseHolder helper, MultiEpisodeTabResourceModel tagItem, boolean isCurrent) {
        TextView textView = (TextView) helper.getView(R.id.tv_multi_episode_resource_name);
        ImageView imageView = (ImageView) helper.getView(R.id.img_border);
        SkinPage page = SkinPage.Companion.fromView(textView);
        int selectColorRes = R.color.vod_episodes_title_select_color;
        int defaultColorRes = R.color.biz_vod_episodes_title_def_color;
        // Without a style, the direct color and the skin entry use the same resource, so a later
        // skin change keeps the matching state color.
        if (this.vodPageStyleBean == null) {
            if (isCurrent) {
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), selectColorRes));
                if (page != null) {
                    page.applyTextColorSkin(textView, selectColorRes);
                }
            } else {
                textView.setTextColor(ContextCompat.getColor(textView.getContext(), defaultColorRes));
                if (page != null) {
                    page.applyTextColorSkin(textView, defaultColorRes);
                }
            }
        } else {
            int color = ColorResolver.getColor(textView.getContext(), defaultColorRes);
            VodPageStyleBean.Companion companion = VodPageStyleBean.Companion;
            VodPageStyleBean vodPageStyleBean = this.vodPageStyleBean;
            // Starts from the default title color and lets the style override it; MAX_VALUE again
            // marks "not configured".
            int configTitleColor = companion.getConfigTitleColor(1.0f, vodPageStyleBean, Integer.MAX_VALUE);
            if (configTitleColor != Integer.MAX_VALUE) {
                color = configTitleColor;
            }
            textView.setTextColor(color);
            if (page != null) {
                page.applyTextColorSkin(textView, 0);
            }
        }
        // Not-current rows have their border image cleared so a recycled row never keeps a stale
        // border.
        if (isCurrent) {
            imageView.setImageDrawable(ensureBorderDrawable());
        } else {
            imageView.setImageResource(0);
        }
    }

    /**
     * Covers the case where configVodPageStyle was never called by building a border in the
     * selected-title color, then keeps it so later rows reuse it.
     */
    private final Drawable ensureBorderDrawable() {
        if (this.selectBorderDrawable == null) {
            this.selectBorderDrawable = DrawableUtils.strokedRoundedColored(this.context, 0, ColorResolver.getColor(this.context, R.color.vod_episodes_title_select_color), 2.0f, 5.0f);
        }
        return this.selectBorderDrawable;
    }

    private final void renderDuration(BaseHolder helper, MultiEpisodeTabResourceModel tagItem) {
        TextView textView = (TextView) helper.getView(R.id.tv_multi_episode_resource_duration);
        // Zero or negative durations hide the badge.
        boolean hasDuration = tagItem.getDuration() > 0;
        textView.setVisibility(hasDuration ? View.VISIBLE : View.GONE);
        if (hasDuration) {
            // Duration is taken as seconds and multiplied by 1000L so the product is a long; for
            // example 90 becomes 90000.
            textView.setText(DateUtils2.formatSeconds(false, tagItem.getDuration() * 1000L));
            DrawableUtils.applyBackground(textView, DrawableUtils.orientedGradient(0, Color.parseColor("#66000000"), GradientDrawable.Orientation.TOP_BOTTOM));
        }
    }

    @Override
    public void onViewAttachedToWindow(@NotNull BaseHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        SVGAImageView svgaView = (SVGAImageView) holder.getView(R.id.download_status_view);
        Object tag = svgaView != null ? svgaView.getTag(R.id.tag_data_1) : null;
        // Only a cell tagged by renderPlayStatus, meaning the current item, reloads its animation;
        // other cells have a null tag and are skipped.
        if (tag != null) {
            String tagValue = svgaView.getTag(R.id.tag_data_1).toString();
            SvgaImageCache.getInstance().loadSvgaNoCallback(svgaView.getContext(), svgaView, tagValue, true);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NotNull BaseHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewDetachedFromWindow(holder);
        SVGAImageView svgaView = (SVGAImageView) holder.getView(R.id.download_status_view);
        if (svgaView != null) {
            svgaView.D(false);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Queried once per bind, so after the selection changes the owner must refresh rows for the
     * new state to show.
     */
    public interface SelectionProvider {
        boolean isSelected(@Nullable MultiEpisodeTabResourceModel tag);
    }
}
