/*
 * Feeds a RecyclerView that mixes two row kinds: each Item2 carries either a binge-watch video or
 * an info-flow ad config. getItemViewType, convert and DiffCallback.getItemKey all test the
 * binge-watch field first, so an item with both set is handled as a binge-watch row. Ad rows draw
 * from one shared BaseInfoFlowAdData and an InfoFlowAdViewModel, which are injected through
 * setters after construction; until both are set, ad rows get no ad content and attach/detach do
 * nothing. Attaching an ad row to the window starts its playback and detaching pauses it, while
 * DiffCallback matches rows by video uuid or ad request id.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData;
import com.veldato.maiduidui.http.model.VideoPlayLikeAdModel;
import com.veldato.maiduidui.log.VideoPlayActivityLog;
import com.veldato.maiduidui.view.VodItemView;
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel;

import ad.shortvideo.pendant.InfoFlowAdConfig;

import app.util5.NumberUtils2;
import app.util5.SvgaImageCache;

import java.util.List;

public class VideoPlayLikeAdAdapter extends BaseAdapter<VideoPlayLikeAdAdapter.Item2> {

    private static final int ITEM_TYPE_BINGE_WATCH = 541;
    private static final int ITEM_TYPE_INFO_FLOW_AD = 999;

    /**
     * Set from outside through setInfoFlowAdData and setInfoFlowAdViewModel; every ad row binds
     * the same ad data object, so all ad rows show the one ad view it holds.
     */
    private InfoFlowAdViewModel infoFlowAdViewModel;
    private BaseInfoFlowAdData infoFlowAdData;
    private OnItemClickListener onItemClickListener;
    private Context context;
    private VideoPlayActivityLog activityLog;
    /**
     * Uuid passed along with each binge-watch click report.
     */
    private String vodUuid;

    public VideoPlayLikeAdAdapter(Context context, List<Item2> data, VideoPlayActivityLog activityLog, String vodUuid) {
        // The binge-watch layout is the base default; getLayoutRes picks the ad layout per view
        // type.
        super(R.layout.item_video_play_like_ad, data);

        this.context = context;
        this.activityLog = activityLog;
        this.vodUuid = vodUuid;
    }

    /**
     * Reads the item at the holder's adapter position and returns early when either ad dependency
     * is unset, the position fails NumberUtils2.isValidIndex, or the row has no ad config;
     * otherwise it asks the controller to play and then resume the ad named by the config's three
     * ids.
     */
    private void startTopOnAd(BaseHolder holder) {
        if (infoFlowAdViewModel == null || infoFlowAdData == null) {
            return;
        }
        if (!NumberUtils2.isValidIndex(holder.getAdapterPosition(), data)) {
            return;
        }

        Item2 item2 = data.get(holder.getAdapterPosition());
        if (item2.getInfoFlowAd() == null) {
            return;
        }

        InfoFlowAdConfig config = item2.getInfoFlowAd();
        if (config == null) {
            return;
        }
        infoFlowAdViewModel.getAdController().playVideoAd(config.getToponAdPosId2(), config.getMddPlacementId2(), config.getSdRequestId2());
        infoFlowAdViewModel.getAdController().resumeAd(config.getToponAdPosId2(), config.getMddPlacementId2(), config.getSdRequestId2());
    }


    /**
     * Uses the same guards as startTopOnAd, but pauses through the view model rather than the
     * controller, with the same three ids, so an ad row scrolled off screen stops playing.
     */
    private void stopTopOnAd(BaseHolder holder) {
        if (infoFlowAdViewModel == null || infoFlowAdData == null) {
            return;
        }
        if (!NumberUtils2.isValidIndex(holder.getAdapterPosition(), data)) {
            return;
        }

        Item2 item2 = data.get(holder.getAdapterPosition());
        if (item2.getInfoFlowAd() == null) {
            return;
        }

        InfoFlowAdConfig config = item2.getInfoFlowAd();
        if (config == null) {
            return;
        }
        infoFlowAdViewModel.pauseInfoFlowAd(config.getToponAdPosId2(), config.getMddPlacementId2(), config.getSdRequestId2());
    }


    public void convertBingeWatch(BaseHolder holder, VideoPlayLikeAdModel.BingeWatch vod) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_video_play_like_ad_image);
        SvgaImageCache.getInstance().loadImageCircle(context, imageView, vod.getSideImage());

        ImageView iv_mark = (ImageView) holder.getView(R.id.iv_video_play_like_ad_mark);
        String scopeRegion = vod.getCornerImage();
        // INVISIBLE rather than GONE keeps the mark's space, so rows with and without a corner
        // image lay out alike.
        if (TextUtils.isEmpty(scopeRegion)) {
            iv_mark.setVisibility(View.INVISIBLE);
        } else {
            iv_mark.setVisibility(View.VISIBLE);
            SvgaImageCache.getInstance().loadImageCircle(context, iv_mark, scopeRegion);
        }

        // The episode label is built by VodItemView from the total, updated and top-new counts.
        String totalEpisodeStatus = VodItemView.getTotalEpisodeStatus(vod.getTotalNum(), vod.getUpdateNum(), vod.getTopNewNum());
        holder.setText(R.id.tv_video_play_like_ad_episode, totalEpisodeStatus);
        holder.setText(R.id.tv_video_play_like_ad_name, vod.getName());

        // Set again on every bind, so the listener always captures the vod currently shown in this
        // recycled holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getLayoutPosition is read when the click happens, so it gives the row's
                    // current place rather than its place at bind time.
                    onItemClickListener.onItemClick(vod, holder.getLayoutPosition());
                }

                if (activityLog != null) {
                    activityLog.reportBingeWatchClick(vod, VideoPlayLikeAdAdapter.this.vodUuid);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * 绑定信息流广告View
     *
     * @param holder         BaseHolder
     * @param infoFlowAdItem InfoFlowAdConfig
     */
    public void convertInfoFlowAd(BaseHolder holder, InfoFlowAdConfig infoFlowAdItem) {
        // Taps on the row itself do nothing for ads; only the two close views react.
        holder.itemView.setOnClickListener(null);
        View flAdCloseView = holder.getView(R.id.flAdClose);
        View ivAdCloseView = holder.getView(R.id.ivAdClose);
        FrameLayout adGroupView = (FrameLayout) holder.getView(R.id.flAdGroup);
        TextView adLogoView = (TextView) holder.getView(R.id.tvAdLogo);
        TextView adDescView = (TextView) holder.getView(R.id.tvAdDesc);

        // With no ad data the views keep whatever an earlier bind left in them.
        if (infoFlowAdData == null) {
            return;
        }


        // The placement ids come from this row's config, while the request id comes from the
        // shared ad data.
        View.OnClickListener closeClickListener = view -> {
            if (infoFlowAdData != null && infoFlowAdData.getRequestId() != null) {
                infoFlowAdViewModel.getAdController().removeFlowAd(infoFlowAdItem.getToponAdPosId2(), infoFlowAdItem.getMddPlacementId2(), infoFlowAdData.getRequestId());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        };

        flAdCloseView.setOnClickListener(closeClickListener);
        ivAdCloseView.setOnClickListener(closeClickListener);

        // Fallback order for the text is description, then title, then the ad source info.
        if (!TextUtils.isEmpty(infoFlowAdData.getDescriptionText())) {
            adDescView.setText(infoFlowAdData.getDescriptionText());
        } else if (!TextUtils.isEmpty(infoFlowAdData.getTitle())) {
            adDescView.setText(infoFlowAdData.getTitle());
        } else {
            adDescView.setText(infoFlowAdData.getAdSourceInfo());
        }

        // Hidden by default so the source label shows only when an ad view is actually placed
        // below.
        adLogoView.setVisibility(View.GONE);
        // Clears the ad view an earlier bind added to this recycled holder.
        adGroupView.removeAllViews();

        if (infoFlowAdData.getAdView() != null) {
            // An Android View can have only one parent, and all ad rows share one ad view, so it
            // is detached from the row that last held it; otherwise addView would throw.
            if (infoFlowAdData.getAdView().getParent() != null) {
                ((ViewGroup) infoFlowAdData.getAdView().getParent()).removeView(infoFlowAdData.getAdView());
            }

            adGroupView.addView(infoFlowAdData.getAdView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            adLogoView.setText(infoFlowAdData.getAdSourceInfo());
            adLogoView.setVisibility(View.VISIBLE);
        }
        // Re-measures the container after its child was swapped.
        adGroupView.requestLayout();
    }

    @Override
    public int getItemViewType(int position) {
        Item2 item = getData().get(position);

        // Binge-watch wins when both fields are set, matching the order in convert.
        if (item.getBingeWatch() != null) {
            return ITEM_TYPE_BINGE_WATCH;
        } else if (item.getInfoFlowAd() != null) {
            return ITEM_TYPE_INFO_FLOW_AD;
        }
        // Items with neither payload fall back to the base type and layout, and convert binds
        // nothing for them.
        return super.getItemViewType(position);
    }

    @Override
    public int getLayoutRes(int viewType) {
        if (viewType == ITEM_TYPE_INFO_FLOW_AD) {
            return R.layout.item_vod_play_like_ad_info_flow_ad;
        } else if (viewType == ITEM_TYPE_BINGE_WATCH) {
            return R.layout.item_video_play_like_ad;
        }
        return super.getLayoutRes(viewType);
    }

    @Override
    public void convert(BaseHolder holder, Item2 item) {
        if (item == null) {
            return;
        }

        if (item.getBingeWatch() != null) {
            convertBingeWatch(holder, item.getBingeWatch());
        } else if (item.getInfoFlowAd() != null) {
            convertInfoFlowAd(holder, item.getInfoFlowAd());
        }

    }

    @Override
    public void onViewAttachedToWindow(BaseHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Calls the base class first, then starts ad playback; for binge-watch rows startTopOnAd
        // returns without doing anything.
        startTopOnAd(holder);
    }

    @Override
    public void onViewDetachedFromWindow(BaseHolder holder) {
        super.onViewDetachedFromWindow(holder);
        stopTopOnAd(holder);
    }

    /**
     * Builds a callback for DiffUtil.calculateDiff over the two lists.
     */
    public DiffUtil.Callback createDiffCb(List<Item2> oldList, List<Item2> newList) {
        return new DiffCallback(oldList, newList);
    }

    public static class DiffCallback extends DiffUtil.Callback {
        public List<Item2> oldList;
        public List<Item2> newList;

        public DiffCallback(List<Item2> oldList, List<Item2> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        /**
         * Returns the empty string when the item has neither payload, so any two such items count
         * as the same item.
         */
        public final String getItemKey(Item2 item) {
            String itemKey = "";
            if (item.getBingeWatch() != null) {
                itemKey = item.getBingeWatch().getUuid();
            } else if (item.getInfoFlowAd() != null) {
                itemKey = item.getInfoFlowAd().getSdRequestId2();
            }
            return itemKey;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Out-of-range positions count as different items instead of throwing.
            if (NumberUtils2.isValidIndex(oldItemPosition, oldList) == false) {
                return false;
            }
            if (NumberUtils2.isValidIndex(newItemPosition, newList) == false) {
                return false;
            }

            return TextUtils.equals(getItemKey(oldList.get(oldItemPosition)), getItemKey(newList.get(newItemPosition)));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            if (NumberUtils2.isValidIndex(oldItemPosition, oldList) == false) {
                return false;
            }
            if (NumberUtils2.isValidIndex(newItemPosition, newList) == false) {
                return false;
            }

            // Item2 does not override equals, so this compares references: a newly built Item2
            // with the same key counts as changed and is rebound.
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }
    }


    /**
     * Holder for one row; exactly one of the two fields is expected to be set, and the binge-watch
     * field takes priority when both are.
     */
    public static class Item2 {
        public VideoPlayLikeAdModel.BingeWatch bingeWatch;
        public InfoFlowAdConfig infoFlowAd;

        public VideoPlayLikeAdModel.BingeWatch getBingeWatch() {
            return bingeWatch;
        }

        public InfoFlowAdConfig getInfoFlowAd() {
            return infoFlowAd;
        }

        public void setBingeWatch(VideoPlayLikeAdModel.BingeWatch bingeWatch) {
            this.bingeWatch = bingeWatch;
        }

        public void setInfoFlowAd(InfoFlowAdConfig infoFlowAd) {
            this.infoFlowAd = infoFlowAd;
        }
    }


    public BaseInfoFlowAdData getInfoFlowAdData() {
        return infoFlowAdData;
    }

    public InfoFlowAdViewModel getInfoFlowAdViewModel() {
        return infoFlowAdViewModel;
    }


    public void setInfoFlowAdData(BaseInfoFlowAdData infoFlowAdData) {
        this.infoFlowAdData = infoFlowAdData;
    }

    public void setInfoFlowAdViewModel(InfoFlowAdViewModel infoFlowAdViewModel) {
        this.infoFlowAdViewModel = infoFlowAdViewModel;
    }


    /**
     * Called with the tapped video and the row's layout position at click time.
     */
    public interface OnItemClickListener {
        public void onItemClick(VideoPlayLikeAdModel.BingeWatch bingeWatch, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
