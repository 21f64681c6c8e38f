/*
 * Binds the rank list rows: getItemViewType and getLayoutRes pick a layout for each row, and
 * convert dispatches on the bean's class to fill a title, vod or ad row. Vod rows forward taps to
 * the page's listener and to the activity log, using the vodUuid held at tap time.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.log.VideoPlayActivityLog;
import com.veldato.maiduidui.model.bean.BaseBingeWatchRankItemBean;
import com.veldato.maiduidui.model.bean.BingeWatchRankAdBean;
import com.veldato.maiduidui.model.bean.BingeWatchRankItemBean;
import com.veldato.maiduidui.model.bean.BingeWatchRankTitleBean;
import com.veldato.maiduidui.view.InfoFlowAdComprehensiveView;
import com.veldato.maiduidui.view.VodItemView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import app.util5.SvgaImageCache;

/**
 * The binge-watch rank list of the pad play page. Each row's view type is its bean's item type:
 * 1 a section title, 2 a ranked vod, 3 an info-flow ad row. The ad row only carries its config to
 * the ad view; the page's InfoFlowAdAutoShowController loads and shows the ad in it.
 */
public class VideoPadPlayBingeWatchRankAdapter extends BaseAdapter<BaseBingeWatchRankItemBean> {

    private static final int ITEM_TYPE_TITLE = 1;
    private static final int ITEM_TYPE_VOD = 2;
    private static final int ITEM_TYPE_AD = 3;

    private final Context context;
    private final VideoPlayActivityLog activityLog;
    private String vodUuid;
    /**
     * Read at tap time, so it can be set after rows are bound.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, @NotNull String uuid, @NotNull String rcmdId);
    }

    public VideoPadPlayBingeWatchRankAdapter(Context context, List<BaseBingeWatchRankItemBean> data,
                                             VideoPlayActivityLog activityLog, String vodUuid) {
        super(R.layout.layout_item_video_pad_play_binge_watch_rank_vod, data);
        this.context = context;
        this.activityLog = activityLog;
        this.vodUuid = vodUuid;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** The vod whose page shows the list; clicks are logged against it. */
    public void setVodUuid(String vodUuid) {
        this.vodUuid = vodUuid;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the bean, so a bean's item type and its class must
        // agree for convert to find the layout it expects.
        return data.get(position).getItemType();
    }

    @Override
    public int getLayoutRes(int viewType) {
        // Any type other than 1 or 3 falls back to the vod layout, the same one passed to the base
        // constructor.
        if (viewType == ITEM_TYPE_TITLE) {
            return R.layout.layout_item_video_pad_play_binge_watch_rank_title;
        } else if (viewType == ITEM_TYPE_AD) {
            return R.layout.item_video_top_on_flow_banner_ad;
        }
        return R.layout.layout_item_video_pad_play_binge_watch_rank_vod;
    }

    @Override
    public void convert(@NonNull BaseHolder holder, BaseBingeWatchRankItemBean item) {
        // Dispatch is by class, not by view type; a bean of any other class is left unbound.
        if (item instanceof BingeWatchRankTitleBean) {
            convertTitle(holder, (BingeWatchRankTitleBean) item);
        } else if (item instanceof BingeWatchRankItemBean) {
            convertVod(holder, (BingeWatchRankItemBean) item);
        } else if (item instanceof BingeWatchRankAdBean) {
            convertAd(holder, (BingeWatchRankAdBean) item);
        }
    }

    private void convertTitle(BaseHolder holder, BingeWatchRankTitleBean item) {
        // The title layout's root must itself be a TextView, or this cast fails.
        TextView tvTitle = (TextView) holder.itemView;
        tvTitle.setText(item.getTitle());
        ViewGroup.LayoutParams layoutParams = tvTitle.getLayoutParams();
        // The top margin is applied only when the layout params carry margins. It is set on every
        // bind, so a recycled title row does not keep another row's margin.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = item.getTopMargin();
            tvTitle.setLayoutParams(layoutParams);
        }
    }

    private void convertVod(BaseHolder holder, BingeWatchRankItemBean vod) {
        ImageView ivImage = holder.getView(R.id.ivImage);
        SvgaImageCache.getInstance().loadImageCircle(context, ivImage, vod.getSideImage());

        ImageView ivMark = holder.getView(R.id.ivMark);
        if (TextUtils.isEmpty(vod.getCornerImage())) {
            // INVISIBLE rather than GONE keeps the space of the mark.
            ivMark.setVisibility(View.INVISIBLE);
        } else {
            ivMark.setVisibility(View.VISIBLE);
            SvgaImageCache.getInstance().loadImageCircle(context, ivMark, vod.getCornerImage());
        }

        // VodItemView formats the episode text from the total, updated and top-new counts.
        holder.setText(R.id.tvEpisode, VodItemView.getTotalEpisodeStatus(vod.getTotalNum(), vod.getUpdateNum(), vod.getTopNewNum()));
        holder.setText(R.id.tvName, vod.getName());
        holder.setText(R.id.tvStarring, vod.getStarring());

        // A new listener is set on every bind. It reads the position at tap time, so it follows
        // moves of the row, and it calls the page listener and the log only when each is set.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getLayoutPosition(), vod.getUuid(), vod.getRcmdId());
            }
            if (activityLog != null) {
                activityLog.reportVodClick(vod.getUuid(), vod.getSeq(), vod.getRcmdId(), vodUuid);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void convertAd(BaseHolder holder, BingeWatchRankAdBean item) {
        InfoFlowAdComprehensiveView adView = holder.getView(R.id.vod_detail_flow_banner_ad);
        // Both values are set on every bind because a recycled ad view may still hold another
        // row's values.
        adView.setUserCloseAd(false);
        adView.setAdConfig(item.getAdConfig());
        holder.itemView.setTag(R.id.tag_video, Boolean.TRUE);
    }
}
