/*
 * Shows a play-history list in which a row is either a watched video or an info-flow ad slot, told
 * apart by isTopOnAd. Both kinds use one layout, so each bind hides the views belonging to the
 * other kind. All ad rows share a single infoFlowAdData set from outside, and its view is moved
 * into whichever ad row is being bound. Ad playback follows row visibility: startTopOnAd runs on
 * bind and attach and stopTopOnAd runs on detach. Both go through an InfoFlowAdViewModel scoped to
 * the hosting FragmentActivity, using the request config cached on the item.
 * PlayHistoryDiffCallback lets callers diff old and new lists by uuid and equals.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.BaseVideoPlayActivity;
import com.veldato.maiduidui.activity.ShortDramaActivity;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData;
import com.veldato.maiduidui.libs.repository.model.PlayHistory;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.VodIntentParam;
import com.veldato.maiduidui.view.InfoFlowCustomAdShakeTipsView;
import com.veldato.maiduidui.view.PlaceholderDrawable2;
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel;

import ad.shortvideo.pendant.InfoFlowAdConfig;

import common.ContextUtils;
import app.util5.DateUtils2;
import app.util5.NumberUtils2;
import app.util5.SvgaImageCache;

import java.util.List;

public class MinePlayHistoryAdapter extends BaseAdapter<PlayHistory> {

    private final String TAG = MinePlayHistoryAdapter.class.getSimpleName();
    /**
     * The ad shown in every ad row. While it is null, ad rows hide their ad views and start/stop
     * do nothing.
     */
    private BaseInfoFlowAdData infoFlowAdData;
    /**
     * This stays null when the context does not resolve to a FragmentActivity, and it is cleared
     * by onDestroy. Start/stop check it before use.
     */
    private InfoFlowAdViewModel viewModel;
    private Context context;
    private ItemCallback mItemCallBack;
    /**
     * Receives the ad's request id when the user taps the close area of a self-rendered ad.
     */
    private ad.reward.ItemCallback<String> closeAdClickCb;

    public MinePlayHistoryAdapter(Context context, List<PlayHistory> data, int counts, ad.reward.ItemCallback<String> closeAdClickCb) {
        super(data);
        this.context = context;
        this.closeAdClickCb = closeAdClickCb;
        // Scoping the ViewModel to the activity makes this adapter share the same ad controller
        // with other components of that activity.
        if (ContextUtils.getFragmentActivity(context) != null) {
            viewModel = ViewModelProviders.of(ContextUtils.getFragmentActivity(context)).get(InfoFlowAdViewModel.class);
        }
    }

    // 展示广告的条目
    private void showAdItem(BaseHolder helper, PlayHistory item) {
        // A recycled row may still hold the history click listener, so it is removed here.
        helper.itemView.setOnClickListener(null);
        final View flCloseAd = helper.getView(R.id.flCloseAd);
        final View icon_close_ad = helper.getView(R.id.icon_close_ad);
        final View icon_ad_close_mask = helper.getView(R.id.icon_ad_close_mask);
        FrameLayout layoutAdGroup = (FrameLayout) helper.getView(R.id.layout_ad_group);
        TextView tvAdLogo = (TextView) helper.getView(R.id.tv_ad_logo);
        TextView tvVideoProgressLeft = (TextView) helper.getView(R.id.tv_video_progress_left);
        tvVideoProgressLeft.setVisibility(View.GONE);
        TextView tv_video_name_left = (TextView) helper.getView(R.id.tv_video_name_left);
        tv_video_name_left.setText("");

        if (infoFlowAdData == null) {
            flCloseAd.setVisibility(View.GONE);
            layoutAdGroup.setVisibility(View.GONE);
            tvAdLogo.setVisibility(View.GONE);
            return;
        } else {
            flCloseAd.setVisibility(View.VISIBLE);
            icon_ad_close_mask.setVisibility(View.VISIBLE);
            layoutAdGroup.setVisibility(View.VISIBLE);
            tvAdLogo.setVisibility(View.VISIBLE);
        }

        // Native-express ads keep the close area hidden. Self-rendered ads show it, and both the
        // area and the icon call the same listener with the request id.
        if (infoFlowAdData.isNativeExpress()) {
            // 模板渲染
            flCloseAd.setVisibility(View.GONE);
        } else {
            // 自渲染
            flCloseAd.setVisibility(View.VISIBLE);
            View.OnClickListener closeClickListener = v -> {
                if (infoFlowAdData.getRequestId() != null && closeAdClickCb != null) {
                    closeAdClickCb.accept(infoFlowAdData.getRequestId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            };

            flCloseAd.setOnClickListener(closeClickListener);
            icon_close_ad.setOnClickListener(closeClickListener);
        }

        // The source logo is hidden here and shown again only once an ad view has actually been
        // attached below.
        tvAdLogo.setVisibility(View.GONE);

        layoutAdGroup.removeAllViews();
        // 标题描述顺序为DescriptionText > Title > AdSourceInfo
        if (!TextUtils.isEmpty(infoFlowAdData.getDescriptionText())) {
            tv_video_name_left.setText(infoFlowAdData.getDescriptionText());
        } else if (!TextUtils.isEmpty(infoFlowAdData.getTitle())) {
            tv_video_name_left.setText(infoFlowAdData.getTitle());
        } else {
            tv_video_name_left.setText(infoFlowAdData.getAdSourceInfo());
        }

        if (infoFlowAdData.getAdView() != null) {
            layoutAdGroup.setVisibility(View.VISIBLE);
            // A View can have only one parent, so the shared ad view is detached from its previous
            // row first. Without this, addView throws IllegalStateException.
            if (infoFlowAdData.getAdView().getParent() != null) {
                ((ViewGroup) infoFlowAdData.getAdView().getParent()).removeView(infoFlowAdData.getAdView());
            }
            layoutAdGroup.removeAllViews();
            layoutAdGroup.addView(infoFlowAdData.getAdView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // 显示广告来源
            tvAdLogo.setText(infoFlowAdData.getAdSourceInfo());
            tvAdLogo.setVisibility(View.VISIBLE);
        }
        // 添加摇一摇tips
        if (AppInfoModel.enableShakeAd()) {
            // When the stub is found it is inflated. Otherwise the container that was inflated
            // earlier is simply made visible.
            ViewStub vsShakeTip = (ViewStub) helper.getView(R.id.vsShakeTip, false);
            if (vsShakeTip != null) {
                View vShakeTips = vsShakeTip.inflate();
                InfoFlowCustomAdShakeTipsView vShakeTipsView = (InfoFlowCustomAdShakeTipsView) helper.getView(R.id.vShakeTipsView);
                // The tips view is scaled to fit the inflated width, for example 150 / 300 = 0.5.
                // A pivot of (0,0) keeps it anchored at the top left.
                float scale = vShakeTips.getLayoutParams().width * 1.0f / vShakeTipsView.getLayoutParams().width;
                vShakeTipsView.setScaleX(scale);
                vShakeTipsView.setScaleY(scale);
                vShakeTipsView.setPivotX(0);
                vShakeTipsView.setPivotY(0);
            } else {
                View flShakeTipsView = helper.getView(R.id.flShakeTipsView);
                if(flShakeTipsView != null){
                    flShakeTipsView.setVisibility(View.VISIBLE);
                }

            }
        } else {
            View flShakeTipsView = helper.getView(R.id.flShakeTipsView);
            if(flShakeTipsView != null){
                flShakeTipsView.setVisibility(View.GONE);
            }

        }
        // A relayout is requested after views are added or removed and visibility has changed.
        layoutAdGroup.requestLayout();
    }

    /**
     * Binds a watched-video row. It first hides every ad-only view, because this row may have been
     * used for an ad before.
     */
    private void showDefHistoryItem(BaseHolder helper, PlayHistory item) {
        helper.getView(R.id.v_cover).setVisibility(View.VISIBLE);
        helper.getView(R.id.flCloseAd).setVisibility(View.GONE);
        helper.getView(R.id.icon_ad_close_mask).setVisibility(View.GONE);
        FrameLayout layoutAdGroup = (FrameLayout) helper.getView(R.id.layout_ad_group);
        layoutAdGroup.setVisibility(View.GONE);
        View flShakeTipsView = (FrameLayout) helper.getView(R.id.flShakeTipsView);
        if (flShakeTipsView != null) {
            flShakeTipsView.setVisibility(View.GONE);
        }
        TextView tvAdLogo = (TextView) helper.getView(R.id.tv_ad_logo);
        tvAdLogo.setVisibility(View.GONE);


        RatioImageView iv_video_left = (RatioImageView) helper.getView(R.id.iv_video_left);
        TextView tv_video_progress_left = (TextView) helper.getView(R.id.tv_video_progress_left);
        TextView tv_vip_tag_left = (TextView) helper.getView(R.id.tv_vip_tag_left);
        TextView tv_video_name_left = (TextView) helper.getView(R.id.tv_video_name_left);

        SvgaImageCache.getInstance().loadImageWithPlaceholder(context, iv_video_left, item.getSideImage(), PlaceholderDrawable2.createDefault(context));
        String vodName = item.getName() + " " + item.getNum();
        // Names longer than 7 characters are cut, for example "Example 12" becomes "Example...".
        if (vodName.length() > 7) {
            tv_video_name_left.setText(vodName.substring(0, 7) + "...");
        } else {
            tv_video_name_left.setText(vodName);
        }

        if (item.getIsThird() == 1) { //是三方平台不显示记录播放播放进度
            tv_video_progress_left.setVisibility(View.GONE);
        } else {
            tv_video_progress_left.setVisibility(View.VISIBLE);
            // Both values are multiplied by 1000 before formatting, for example time 90 and
            // duration 600 become 90000 and 600000.
            String progress = DateUtils2.formatDuration(item.getTime() * 1000) + "/" + DateUtils2.formatDuration(item.getDuration() * 1000);
            tv_video_progress_left.setText(progress);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // An ad item that somehow reaches this listener is ignored apart from tracking.
                if (item.isTopOnAd()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (mItemCallBack != null) {
                    // The callback runs before navigation and receives the episode number as a
                    // string.
                    mItemCallBack.onItemClick("vod_click", item.getVodUuid(), helper.getAdapterPosition(), String.valueOf(item.getNum()));
                }

                // Type 7 opens ShortDramaActivity. Every other type opens the general player with
                // an empty next-episode uuid.
                if (item.getVodType() == 7) {
                    ShortDramaActivity.Companion.newBuilder(context, item.getVodUuid()).start();
                } else {
                    BaseVideoPlayActivity.startIntent(context, VodIntentParam.create().setVodUuid(item.getVodUuid()).setNextEpisodeUuid(""));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public BaseInfoFlowAdData getInfoFlowAdData() {
        return infoFlowAdData;
    }

    public void setInfoFlowAdData(BaseInfoFlowAdData infoFlowAdData) {
        this.infoFlowAdData = infoFlowAdData;
    }

    /**
     * After this runs, startTopOnAd and stopTopOnAd become no-ops.
     */
    public void onDestroy() {
        viewModel = null;
    }

    /**
     * This does something only when a ViewModel and ad data exist, the holder's position is inside
     * data, the item is an ad, and its cached config is an InfoFlowAdConfig. Otherwise it returns
     * quietly. The ad is resumed and then played with the same three ids.
     */
    private void startTopOnAd(BaseHolder holder) {
        if (viewModel != null && infoFlowAdData != null) {
            if (!NumberUtils2.isValidIndex(holder.getAdapterPosition(), data)) {
                return;
            }
            PlayHistory mPlayHistory = data.get(holder.getAdapterPosition());
            if (!mPlayHistory.isTopOnAd()) return;
            Object object = mPlayHistory.getTopOnRequestConfig();
            InfoFlowAdConfig cachedConfig = null;
            if (object instanceof InfoFlowAdConfig) {
                cachedConfig = (InfoFlowAdConfig) object;
            }
            if (cachedConfig == null) {
                return;
            }
            viewModel.getAdController().resumeAd(cachedConfig.getToponAdPosId2(), cachedConfig.getMddPlacementId2(), cachedConfig.getSdRequestId2());
            viewModel.getAdController().playVideoAd(cachedConfig.getToponAdPosId2(), cachedConfig.getMddPlacementId2(), cachedConfig.getSdRequestId2());
        }
    }

    /**
     * Uses the same guards as startTopOnAd, then pauses the ad through the ViewModel rather than
     * the controller.
     */
    private void stopTopOnAd(BaseHolder holder) {
        if (viewModel != null && infoFlowAdData != null) {
            if (!NumberUtils2.isValidIndex(holder.getAdapterPosition(), data)) {
                return;
            }
            PlayHistory mPlayHistory = data.get(holder.getAdapterPosition());
            if (!mPlayHistory.isTopOnAd()) return;
            Object object = mPlayHistory.getTopOnRequestConfig();
            InfoFlowAdConfig cachedConfig = null;
            if (object instanceof InfoFlowAdConfig) {
                cachedConfig = (InfoFlowAdConfig) object;
            }
            if (cachedConfig == null) {
                return;
            }
            viewModel.pauseInfoFlowAd(cachedConfig.getToponAdPosId2(), cachedConfig.getMddPlacementId2(), cachedConfig.getSdRequestId2());
        }
    }

    /**
     * The returned callback is meant for DiffUtil.calculateDiff, with the old and new lists the
     * caller supplies.
     */
    public DiffUtil.Callback createDiffCb(List<PlayHistory> oldData, List<PlayHistory> newData) {
        return new PlayHistoryDiffCallback(oldData, newData);
    }

    public class PlayHistoryDiffCallback extends DiffUtil.Callback {
        public List<PlayHistory> oldList;
        public List<PlayHistory> newList;

        public PlayHistoryDiffCallback(List<PlayHistory> oldList, List<PlayHistory> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // A position outside either list is treated as different rather than throwing.
            if (!NumberUtils2.isValidIndex(oldItemPosition, oldList)) {
                return false;
            }
            if (!NumberUtils2.isValidIndex(newItemPosition, newList)) {
                return false;
            }
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            if (!NumberUtils2.isValidIndex(oldItemPosition, oldList)) {
                return false;
            }
            if (!NumberUtils2.isValidIndex(newItemPosition, newList)) {
                return false;
            }
            // Rows count as the same item when their uuids match, and areContentsTheSame then
            // decides whether the row must rebind.
            return oldList.get(oldItemPosition).getUuid() == newList.get(newItemPosition).getUuid();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data != null ? data.size() : 0;
    }

    public void setItemCallBack(ItemCallback itemCallBack) {
        this.mItemCallBack = itemCallBack;
    }

    /**
     * Every view type uses one layout, and convert toggles views by item kind instead.
     */
    @Override
    public int getLayoutRes(int viewType) {
        return R.layout.item_mine_play_history;
    }

    @Override
    public void convert(BaseHolder helper, PlayHistory item) {
        // The ad is also started on bind, since a row can be rebound while it is already attached.
        if (item.isTopOnAd()) {
            showAdItem(helper, item);
            startTopOnAd(helper);
        } else {
            showDefHistoryItem(helper, item);
        }

    }

    @Override
    public void onViewAttachedToWindow(BaseHolder holder) {
        super.onViewAttachedToWindow(holder);
        // startTopOnAd resumes ad playback whenever an ad row scrolls into view.
        startTopOnAd(holder);
    }

    @Override
    public void onViewDetachedFromWindow(BaseHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // stopTopOnAd pauses the ad when its row leaves the window.
        stopTopOnAd(holder);
    }

    @Override
    public int getItemViewType(int position) {
        PlayHistory item = this.data.get(position);
        // The view type comes from the item, although getLayoutRes ignores it.
        return item.getItemType();
    }

    /**
     * Reports history-row taps. The action value passed is "vod_click".
     */
    public interface ItemCallback {
        void onItemClick(String action, String vodUuid, int position, String playPositon);
    }
}
