/*
 * Shows each episode of a list as a numbered tile and keeps exactly the clicked one marked as
 * playing. `convert` resets the recycled row, starts the playing animation, sets the download icon
 * and the click tag, then calls `configItemStyle`. `configItemStyle` picks pad, configured-image,
 * plain-colour or resource-default styling. View tags pass state between methods: `tag_data_1`
 * holds an SVGA asset name and `tag_svga_cache` holds a `File`, and both are read back in the
 * attach/detach hooks. `tag_data_2` carries the episode to the shared click listener, which flips
 * `isPlaying` across the list, rebinds every row and notifies `onEpisodeItemClickListener`.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.toast.ToastUtils;
import playback.NetworkUtils;
import theme.ColorResolver;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.DrawableUtils;
import app.util5.SvgaImageCache;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.libs.repository.model.VideoEpisode;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.model.bean.VodPageStyleBean;
import com.veldato.maiduidui.videoplayer.adapter.VideoPlayListAdapter;

import java.io.File;
import java.util.List;

public class VideoDetailEpisodesAdapter extends BaseVideoDetailEpisodesAdapter {


    /**
     * Base colour for the plain-colour style; `getNetConfigColor` derives both the full-strength
     * text/stroke colour and the 0.1-alpha fill from it.
     */
    private int selectColor = Color.parseColor("#FF00A9FF");
    private int appDefTextColor = Color.parseColor("#FF222427");

    private int vodType;

    /**
     * Asset name handed to `SvgaImageCache` and also stored in `tag_data_1`, so
     * `onViewAttachedToWindow` can reload the same animation.
     */
    private String playingSvga = "vod_play_anim.svga";

    public VideoDetailEpisodesAdapter(Context context, List<VideoEpisode> dataList, int vodType) {
        super(dataList);
        this.vodType = vodType;
    }

    /**
     * Text size depends on this episode, but tile width and scale type depend on the whole list.
     * Background branches are: pad style first; otherwise, with a style bean, the config style
     * only when the bean has select-background data and the matching checked/unchecked item
     * `isReady()`, else the colour style; with no bean, the resource default.
     */
    private void configItemStyle(BaseHolder holder, VideoEpisode data) {
        TextView tvName = holder.getView(R.id.episode_number_view);
        boolean hasNumTitle = !TextUtils.isEmpty(data.getNumTitle());
        SVGAImageView vSvgaBackground = holder.getView(R.id.vSvgaBackground);

        // 14 sp when the episode has a num title, 18 sp for a bare number.
        if (hasNumTitle) {
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        } else {
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
        }

        // the style is decided by the whole episode list
        boolean isLongStyle = VideoEpisode.isLongStyle(this.data);
        tvName.setText(data.getWrapperNumTitle(!isLongStyle));

        if (isLongStyle) {
            vSvgaBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            vSvgaBackground.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        ViewGroup.LayoutParams lp = tvName.getLayoutParams();
        // Long tiles are 146 dp wide with 6 dp side padding, short tiles 52 dp with none. Padding
        // is set in both branches because a recycled holder may keep the other style's padding.
        if (isLongStyle) {
            int padding = DisplayUtils.dpToPx(tvName.getContext(), 6);
            lp.width = DisplayUtils.dpToPx(holder.itemView.getContext(), 146);
            tvName.setPadding(padding, 0, padding, 0);
        } else {
            lp.width = DisplayUtils.dpToPx(holder.itemView.getContext(), 52);
            tvName.setPadding(0, 0, 0, 0);
        }

        if (isPadStyle) {
            tvName.setBackgroundResource(R.drawable.pad_episode_item_bg_vertical_def);
            tvName.setTextColor(Color.parseColor("#E5E9F1"));
        } else {
            if (vodPageStyleBean != null) {
                // Stays null when the bean has no select-background data, which sends the tile to
                // the colour style.
                VodPageStyleBean.ConfigItem item = null;
                if (vodPageStyleBean.hasEpisodeSelectBgData()) {
                    item = data.isPlaying() ? vodPageStyleBean.getAnthologyIconChecked() : vodPageStyleBean.getAnthologyIconUnChecked();
                }
                if (item != null && item.isReady()) {
                    renderAppNumberViewConfigStyle(holder, data.isPlaying());
                } else {
                    renderAppNumberViewColorStyle(holder, data.isPlaying());
                }
            } else {
                renderAppNumberViewDefStyle(holder, data.isPlaying());
            }
        }
    }


    /**
     * Hides the SVGA background and paints the tile with a generated rounded drawable. Playing:
     * 1-width stroke and radius 6 in `selectColor`, a 0.1-alpha fill and full-strength text. Not
     * playing: the same 0.1-alpha fill with radius 6, no stroke, and text in `appDefTextColor`.
     */
    private void renderAppNumberViewColorStyle(BaseHolder holder,
                                               boolean isPlaying) {
        TextView numberView = holder.getView(R.id.episode_number_view);
        SVGAImageView svgaImageView = holder.getView(R.id.vSvgaBackground);

        svgaImageView.D(false);
        // Clears any image left from an earlier bind of this recycled view.
        svgaImageView.setImageResource(0);
        svgaImageView.setVisibility(View.GONE);

        // The skin calls run before the manual colours below, so in this bind the manual text
        // colour and drawable are what end up on the view.
        SkinPage skinPage = SkinPage.Companion.fromView(numberView);
        if (skinPage != null) {
            skinPage.applyTextColorSkin(numberView, 0);
            skinPage.applyBackgroundSkin(numberView, 0);
        }

        if (isPlaying) {
            int borderWidth = 1;
            int roundRadius = 6;
            int strokeColor = getNetConfigColor(1f, selectColor);
            int fillColor = getNetConfigColor(0.1f, selectColor);
            numberView.setTextColor(getNetConfigColor(1f, selectColor));
            Drawable drawable = DrawableUtils.strokedRoundedColored(numberView.getContext(),
                    fillColor, strokeColor, borderWidth, roundRadius);
            DrawableUtils.applyBackground(numberView, drawable);
        } else {
            int fillColor = getNetConfigColor(0.1f, selectColor);
            numberView.setTextColor(getNetConfigColor(1f, appDefTextColor));
            Drawable drawable = DrawableUtils.roundedSolid(numberView.getContext(),
                    fillColor, 6);
            DrawableUtils.applyBackground(numberView, drawable);
        }
    }

    /**
     * Shows the SVGA view behind the number with the checked or unchecked configured file. The
     * tile's own background is cleared so the image shows through. Text colour comes from the
     * bean, with `textColorRes` passed alongside. SVGA files go through `loadSvgaFile`; other
     * files load as images with the default tile drawable as the error image.
     */
    private void renderAppNumberViewConfigStyle(BaseHolder holder, boolean isPlaying) {
        if (vodPageStyleBean == null) return;
        TextView numberView = holder.getView(R.id.episode_number_view);
        SVGAImageView svgaImageView = holder.getView(R.id.vSvgaBackground);

        svgaImageView.D(false);
        svgaImageView.setVisibility(View.VISIBLE);
        svgaImageView.setImageResource(0);
        numberView.setBackgroundResource(0);

        SkinPage skinPage = SkinPage.Companion.fromView(numberView);
        if (skinPage != null) {
            skinPage.applyTextColorSkin(numberView, 0);
            skinPage.applyBackgroundSkin(numberView, 0);
        }

        int textColorRes = isPlaying ? R.color.biz_vod_detail_vod_episodes_select_color :
                R.color.biz_vod_detail_vod_episodes_def_color;
        int errorRes = isPlaying ? R.drawable.episode_item_bg_vertical_select :
                R.drawable.episode_item_bg_vertical_def;

        VodPageStyleBean.updateConfigTitleColor(vodPageStyleBean, numberView, 1f, textColorRes);
        VodPageStyleBean.ConfigItem item = isPlaying ? vodPageStyleBean.getAnthologyIconChecked() :
                vodPageStyleBean.getAnthologyIconUnChecked();

        // With no item, the tile keeps its cleared background and empty image.
        if (item == null) return;

        File configFile = item.getFile();
        if (item.isSvga()) {
            // The `File` tag lets the attach hook reload the animation and the detach hook act on
            // this view. Clearing it in the image branch stops a recycled view from reloading an
            // old SVGA file.
            svgaImageView.setTag(R.id.tag_svga_cache, configFile);
            loadSvgaFile(svgaImageView, configFile);
        } else {
            svgaImageView.setTag(R.id.tag_svga_cache, null);
            ImageLoaderOption option = ImageLoaderOption.create().withErrorRes(errorRes);
            ImageLoaderHelper.getInstance().loadFileToView(svgaImageView.getContext(), svgaImageView, configFile, option);
        }
    }

    /**
     * Resource-based default: sets the text colour and background directly and also registers the
     * same resources with the skin page, when there is one, so a skin change recolours the tile
     * with them.
     */
    private void renderAppNumberViewDefStyle(BaseHolder holder, boolean isPlaying) {
        SVGAImageView svgaImageView = holder.getView(R.id.vSvgaBackground);
        TextView tvName = holder.getView(R.id.episode_number_view);

        svgaImageView.D(false);
        svgaImageView.setVisibility(View.GONE);

        SkinPage skinPage = SkinPage.Companion.fromView(tvName);

        int textColorRes;
        int errorRes;
        if (isPlaying) {
            textColorRes = R.color.biz_vod_detail_vod_episodes_select_color;
            errorRes = R.drawable.episode_item_bg_vertical_select;
        } else {
            textColorRes = R.color.biz_vod_detail_vod_episodes_def_color;
            errorRes = R.drawable.episode_item_bg_vertical_def;
        }

        tvName.setTextColor(ColorResolver.resolveColor(holder.itemView.getContext(), textColorRes));
        tvName.setBackgroundResource(errorRes);

        if (skinPage != null) {
            skinPage.setTextColorRes(tvName, textColorRes);
            skinPage.setBackgroundRes(tvName, errorRes);
        }
    }


    /**
     * Uses the file name as the cache key, so `svgaFile` must be non-null.
     */
    public void loadSvgaFile(SVGAImageView svgaImageView, File svgaFile) {
        SvgaImageCache.getInstance().loadSvgaFromFile(svgaImageView.getContext(), svgaFile, svgaFile.getName(),
                svgaImageView, null, true, 1, false, 0);
    }

    /**
     * Each status view is reset and its tag cleared before anything is set, so a recycled row
     * never keeps another episode's animation or icon. Only a playing episode gets the
     * `playingSvga` tag and load.
     */
    @Override
    public void convert(BaseHolder holder, VideoEpisode item) {
        if (item == null) {
            return;
        }

        final SVGAImageView downloadImageView = holder.getView(R.id.download_status_view);
        downloadImageView.D(true);
        downloadImageView.setImageResource(0);
        downloadImageView.setVisibility(View.VISIBLE);
        // With the tag cleared, the attach hook will not restart an animation that belonged to the
        // row's previous episode.
        downloadImageView.setTag(R.id.tag_data_1, null);

        final SVGAImageView playImageView = holder.getView(com.veldato.maiduidui.videoplayer.R.id.play_status_view);
        playImageView.D(true);
        playImageView.setImageResource(0);
        playImageView.setVisibility(View.VISIBLE);
        playImageView.setTag(R.id.tag_data_1, null);

        if (item.isPlaying()) {
            playImageView.setTag(R.id.tag_data_1, playingSvga);
            SvgaImageCache.getInstance().loadSvgaNoCallback(playImageView.getContext(),
                    playImageView, playingSvga, true);
        }

        downloadImageView.D(true);
        // Only status 2 gets the local-episode icon; every other value leaves the view empty after
        // the reset above.
        if (item.getDownloadStatus() == 2) {
            downloadImageView.setImageResource(R.drawable.icon_local_episode_4080);
        }

        ImageView episodeFlagView = holder.getView(R.id.episode_flag_view);
        VideoPlayListAdapter.setEpisodeTagIcon(episodeFlagView, item);
        // One listener instance serves all rows; it finds the episode through this tag.
        holder.itemView.setTag(R.id.tag_data_2, item);
        holder.itemView.setOnClickListener(clickListener);


        configItemStyle(holder, item);
    }


    /**
     * Restarts loads recorded in tags during binding: the status views by asset name, and the
     * background by file. Views whose tags are null are left untouched.
     */
    @Override
    public void onViewAttachedToWindow(BaseHolder holder) {
        super.onViewAttachedToWindow(holder);
        SVGAImageView downloadImageView = holder.getView(R.id.download_status_view);
        if (downloadImageView != null) {
            if (downloadImageView.getTag(R.id.tag_data_1) != null) {
                String tag = String.valueOf(downloadImageView.getTag(R.id.tag_data_1));
                SvgaImageCache.getInstance().loadSvgaNoCallback(downloadImageView.getContext(),
                        downloadImageView, tag, true);
            }
        }

        SVGAImageView playImageView = holder.getView(com.veldato.maiduidui.videoplayer.R.id.play_status_view);
        if (playImageView != null) {
            if (playImageView.getTag(R.id.tag_data_1) != null) {
                String tag = String.valueOf(playImageView.getTag(R.id.tag_data_1));
                SvgaImageCache.getInstance().loadSvgaNoCallback(playImageView.getContext(),
                        playImageView, tag, true);
            }
        }
        SVGAImageView svgaImageView = holder.getView(R.id.vSvgaBackground);
        if (svgaImageView != null) {
            if (svgaImageView.getTag(R.id.tag_svga_cache) != null) {
                // Only `File` values are stored under `tag_svga_cache` in this class, which the
                // cast depends on.
                File tag = (File) svgaImageView.getTag(R.id.tag_svga_cache);
                loadSvgaFile(svgaImageView, tag);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseHolder holder) {
        super.onViewDetachedFromWindow(holder);
        SVGAImageView downloadImageView = holder.getView(R.id.download_status_view);
        if (downloadImageView != null) {
            downloadImageView.D(false);
        }

        SVGAImageView playImageView = holder.getView(com.veldato.maiduidui.videoplayer.R.id.play_status_view);
        if (playImageView != null) {
            playImageView.D(true);
        }

        // Only tiles that loaded a configured SVGA file carry this tag, so other background views
        // are not touched.
        SVGAImageView svgaImageView = holder.getView(R.id.vSvgaBackground);
        if (svgaImageView != null) {
            if (svgaImageView.getTag(R.id.tag_svga_cache) != null) {
                svgaImageView.D(false);
            }
        }
    }

    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.video_detail_episodes_adapter_item;
    }

    public void setVodType(int vodType) {
        this.vodType = vodType;
    }

    /**
     * Order: a 300 ms throttle under the "click_vod" key, then a network check that shows a toast
     * and stops, then the tag and already-playing guards. Then comes the list update, and only
     * after that the callback. Example: with A playing and C clicked, A and B become false and C
     * becomes true, and `notifyDataSetChanged` rebinds every row with the new styles.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // ignore repeated clicks within 300 ms
            if (!ClickThrottle.isActionAllowed("click_vod", 300)) return;

            if (!NetworkUtils.isNetworkConnected(v.getContext())) {
                ToastUtils.showResString(v.getContext(), R.string.player_network_error_pls_tips);
                return;
            }
            if (v.getTag(R.id.tag_data_2) == null) return;
            final VideoEpisode data = (VideoEpisode) v.getTag(R.id.tag_data_2);
            if (data.isPlaying()) return;
            for (VideoEpisode entity : VideoDetailEpisodesAdapter.this.data) {
                // Matches by reference, so the clicked object must be the same instance held in
                // `this.data`.
                if (entity == data) {
                    entity.setPlaying(true);
                } else {
                    entity.setPlaying(false);
                }
            }
            notifyDataSetChanged();

            if (onEpisodeItemClickListener != null) {
                // The click time is recorded only when a listener exists to receive the episode.
                data.userClickTime = System.currentTimeMillis();
                onEpisodeItemClickListener.onEpisodeItemClick(data);
            }

        }
    };

}
