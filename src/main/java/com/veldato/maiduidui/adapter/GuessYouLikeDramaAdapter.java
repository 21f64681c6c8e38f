/*
 * Renders "guess you like" drama cards, where each item is either a video entry or an info-flow ad
 * slot. convert sizes the card, picks the ad or video style, and tags the item view with its model
 * for the shared click listener. That listener finds the index again by diff id. One ad object,
 * set from outside through setInfoFlowAdData, backs every ad item. Attach and detach start and
 * pause ad playback through the InfoFlowAdViewModel taken from the host FragmentActivity, and
 * DiffCallback decides which items DiffUtil rebinds.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;

import app.playback.TimeFormatter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.view.FastRatioImageView2;
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData;
import com.veldato.maiduidui.http.model.GuessYouLikeDramaModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.view.InfoFlowCustomAdShakeTipsView;
import com.veldato.maiduidui.view.PlaceholderDrawable2;
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel;

import ad.shortvideo.pendant.InfoFlowAdConfig;

import adapterlog.RecyclerItemClickListener;

import common.ContextUtils;
import app.common.DeviceProfile;
import app.common.LiveUtils;

import app.util5.DisplayUtils;
import app.util5.NumberUtils2;
import app.util5.SvgaImageCache;

import java.util.List;

public class GuessYouLikeDramaAdapter extends BaseAdapter<GuessYouLikeDramaModel> {
    /**
     * Stays null when the context has no FragmentActivity; every ad call checks for that and then
     * does nothing.
     */
    private InfoFlowAdViewModel viewModel;
    /**
     * Shared by all ad items; while it is null, showAdStyle, startTopOnAd and stopTopOnAd return
     * without doing anything.
     */
    private BaseInfoFlowAdData infoFlowAdData;

    /**
     * When null, a click is only tracked and no item callback is made.
     */
    private RecyclerItemClickListener onRecyclerItemClickListener;

    /**
     * One listener instance is shared by all item views; it reads the bound model back from the
     * view's tag_data tag.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (onRecyclerItemClickListener != null) {
                // An item view that has not gone through convert has no tag_data tag, so there is
                // no model to resolve.
                if (v.getTag(R.id.tag_data) == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    return;
                }

                GuessYouLikeDramaModel model = (GuessYouLikeDramaModel) v.getTag(R.id.tag_data);
                // The index is looked up by diff id in the current data rather than read from
                // tag_index, so it stays correct after items shift; it is -1 when the model is no
                // longer in the list.
                int index = findIndex(model);

                if (index < 0) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                    return;
                }

                onRecyclerItemClickListener.onRecyclerItemClick(v, index);
            }

            // Each path through onClick calls trackViewOnClick exactly once, including both early
            // returns.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };


    /**
     * ViewModelProviders scopes the view model to the activity, so every adapter in the same
     * activity gets the same InfoFlowAdViewModel and ad controller.
     */
    public GuessYouLikeDramaAdapter(Context context, List<GuessYouLikeDramaModel> list) {
        super(R.layout.adapter_item_guess_you_like_drama, list);
        if (ContextUtils.findFragmentActivity(context) != null) {
            viewModel = ViewModelProviders.of(ContextUtils.findFragmentActivity(context)).get(InfoFlowAdViewModel.class);
        }
    }

    /**
     * 获取 差异性计算 DiffCallback.
     *
     * @param newList 新数据
     * @param oldList 旧数据
     * @return DiffCallback
     */
    public DiffUtil.Callback getDiffCb(List<GuessYouLikeDramaModel> newList, List<GuessYouLikeDramaModel> oldList) {
        // Arguments go in new-then-old order, the same order the DiffCallback constructor takes.
        return new DiffCallback(newList, oldList);
    }

    /**
     * Always false in this class, so convert uses the small values: a 133.5 width, 4dp margins, a
     * normal typeface, and hidden time and play-count text.
     */
    public boolean isBigStyle() {
        return false;
    }

    public class DiffCallback extends DiffUtil.Callback {

        public List<GuessYouLikeDramaModel> oldList;
        public List<GuessYouLikeDramaModel> newList;

        public DiffCallback(List<GuessYouLikeDramaModel> newList, List<GuessYouLikeDramaModel> oldList) {
            this.newList = newList;
            this.oldList = oldList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        /**
         * Any two video entries count as the same item, and so do any two ad entries. A
         * video-to-video change at a position therefore shows up as a content change rather than a
         * move or insert.
         */
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // 判断是否广告, 广告位置有变化, 就认为不同 item
            return oldList.get(oldItemPosition).isTopOnAd() == newList.get(newItemPosition).isTopOnAd();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // An ad pair is never equal in content, so an ad item is always rebound. A video pair
            // is equal only when the diff ids match, both vod infos are non-null, and the free
            // description and play count are unchanged. For example, the same id with play counts
            // 100 and 101 gives false, and the card is rebound to show 101.
            if (oldList.get(oldItemPosition).isTopOnAd() == newList.get(newItemPosition).isTopOnAd()) {
                if (oldList.get(oldItemPosition).isTopOnAd()) {
                    return false;
                } else {
                    if (!TextUtils.equals(oldList.get(oldItemPosition).getDiffId(),
                            newList.get(newItemPosition).getDiffId())) {
                        return false;
                    }
                    VideoContentModel oldVideoModel = oldList.get(oldItemPosition).getVodInfo();
                    VideoContentModel newVideoModel = newList.get(newItemPosition).getVodInfo();

                    if (oldVideoModel != null && newVideoModel != null) {
                        if (TextUtils.equals(oldVideoModel.getFreeDesc(), newVideoModel.getFreeDesc())
                                && oldVideoModel.getPlayNum() == newVideoModel.getPlayNum()) {
                            return true;
                        }
                    }

                    return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * A linear scan that returns the first entry with an equal diff id, so with duplicate ids the
     * earlier index wins. TextUtils.equals treats two nulls as equal, and the method returns -1
     * when nothing matches.
     */
    private int findIndex(GuessYouLikeDramaModel vodInfo) {
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(vodInfo.getDiffId(), data.get(i).getDiffId())) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Turns a recycled holder into the ad card. It clears the video parts, puts the shared ad view
     * into one of the two containers, and sets up the close and shake-tip controls.
     */
    private void showAdStyle(final BaseHolder holder, final GuessYouLikeDramaModel model) {
        if (infoFlowAdData == null) {
            return;
        }

        holder.setVisable(R.id.view_shape_top_cover, View.VISIBLE);

        View flCloseAd = holder.getView(R.id.flCloseAd);
        View close_view = holder.getView(R.id.icon_close_ad);

        ImageView playIconView = holder.getView(R.id.icon_play_view);
        playIconView.setVisibility(View.GONE);

        FastRatioImageView2 imageView = holder.getView(R.id.riv_top_vod_image_view);
        ImageView vodFlagView = holder.getView(R.id.vod_flag_view);
        View shapeView = holder.getView(R.id.view_shape_cover);
        vodFlagView.setVisibility(View.GONE);
        // Clears the cover left over from a video binding.
        imageView.setImageResource(0);

        FrameLayout layoutAdGroup = holder.getView(R.id.layout_ad_group);
        FrameLayout layoutAdGroupFull = holder.getView(R.id.layout_ad_group_full);

        // Both containers are hidden and emptied first, so the ad view ends up in exactly one of
        // them.
        layoutAdGroup.setVisibility(View.GONE);
        layoutAdGroupFull.setVisibility(View.GONE);

        layoutAdGroup.removeAllViews();
        layoutAdGroupFull.removeAllViews();

        // With no ad view, the card is left with its cover cleared and both containers hidden.
        if (infoFlowAdData.getAdView() == null) {
            return;
        }

        // Non-express ads use the inner container and get a close button; express ads use the full
        // container and get no close button.
        if (!infoFlowAdData.isNativeExpress()) {
            flCloseAd.setVisibility(View.VISIBLE);

            View.OnClickListener onClick = new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The close click asks the ad controller to remove the ad, using the model's
                    // ids and the ad data's request id; this adapter's list is not changed here.
                    InfoFlowAdConfig topOnRequestConfig = model.getTopOnRequestConfig();
                    if (viewModel != null && topOnRequestConfig != null) {
                        viewModel.getAdController().removeFlowAd(topOnRequestConfig.getToponAdPosId2(),
                                topOnRequestConfig.getMddPlacementId2(), infoFlowAdData.getRequestId());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };

            flCloseAd.setOnClickListener(onClick);
            close_view.setOnClickListener(onClick);
        } else {
            flCloseAd.setVisibility(View.GONE);
            // From here on, the rest of the method fills the full-size container.
            layoutAdGroup = layoutAdGroupFull;
        }

        shapeView.setVisibility(View.GONE);
        layoutAdGroup.setVisibility(View.VISIBLE);

        // The name prefers the description, then the title; when both are empty, the TextView
        // keeps whatever text it already had.
        if (!TextUtils.isEmpty(infoFlowAdData.getDescriptionText())) {
            holder.setText(R.id.tv_top_vod_name, infoFlowAdData.getDescriptionText());
        } else if (!TextUtils.isEmpty(infoFlowAdData.getTitle())) {
            holder.setText(R.id.tv_top_vod_name, infoFlowAdData.getTitle());
        }

        holder.setText(R.id.tv_top_vod_des, infoFlowAdData.getAdSourceInfo());
        holder.setText(R.id.time_view, "");
        holder.setText(R.id.tv_top_vod_episodes_des, "");

        // A View can have only one parent, and addView throws if the shared ad view is still in
        // another holder's container, so it is detached first.
        if (infoFlowAdData.getAdView().getParent() != null) {
            ((ViewGroup) infoFlowAdData.getAdView().getParent()).removeView(infoFlowAdData.getAdView());
        }

        layoutAdGroup.addView(infoFlowAdData.getAdView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        layoutAdGroup.requestLayout();

        if (AppInfoModel.enableShakeAd()) {
            // The stub is inflated on the first bind that finds it; once getView returns null,
            // only the tip container is made visible.
            ViewStub vsShakeTip = (ViewStub) holder.getView(R.id.vsShakeTip, false);

            if (vsShakeTip != null) {
                View infoFlowCustomAdShakeTipsView = vsShakeTip.inflate();
                InfoFlowCustomAdShakeTipsView vShakeTipsView = (InfoFlowCustomAdShakeTipsView) holder.getView(R.id.vShakeTipsView);

                // Scale is the inflated root's width divided by the tip view's own width, e.g. 150
                // / 300 = 0.5. Pivot 0,0 keeps the shrunken tip anchored to the top-left corner.
                float scale = (infoFlowCustomAdShakeTipsView.getLayoutParams().width * 1.0f) / vShakeTipsView.getLayoutParams().width;
                vShakeTipsView.setScaleX(scale);
                vShakeTipsView.setScaleY(scale);
                vShakeTipsView.setPivotX(0);
                vShakeTipsView.setPivotY(0);
            } else {
                holder.getView(R.id.flShakeTipsView).setVisibility(View.VISIBLE);
            }
        } else {
            View flShakeTipsView = holder.getView(R.id.flShakeTipsView);

            if (flShakeTipsView != null) {
                flShakeTipsView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Undoes every ad-only change on the holder, because a holder recycled from an ad card can be
     * rebound as a video card.
     */
    private void showDefVodStyle(final BaseHolder holder, GuessYouLikeDramaModel model) {
        holder.setVisable(R.id.view_shape_top_cover, View.GONE);

        holder.getView(R.id.flCloseAd).setVisibility(View.GONE);

        FrameLayout layoutGroupContainer1 = holder.getView(R.id.layout_ad_group);
        FrameLayout layoutGroupContainer2 = holder.getView(R.id.layout_ad_group_full);

        // Emptying the containers also releases the shared ad view, so a later ad bind can add it
        // elsewhere.
        layoutGroupContainer1.removeAllViews();
        layoutGroupContainer2.removeAllViews();

        layoutGroupContainer2.setVisibility(View.GONE);
        layoutGroupContainer1.setVisibility(View.GONE);

        FrameLayout flShakeInfoFlowAdTips = holder.getView(R.id.flShakeTipsView);

        if (flShakeInfoFlowAdTips != null) {
            flShakeInfoFlowAdTips.setVisibility(View.GONE);
        }

        ImageView playIconView = holder.getView(R.id.icon_play_view);
        playIconView.setImageResource(R.drawable.icon_play_flag_white);
        playIconView.setVisibility(View.VISIBLE);

        VideoContentModel vod = model.getVodInfo();
        // The cover, texts and corner mark are set only when vod info is present.
        if (vod != null) {
            FastRatioImageView2 imageView = holder.getView(R.id.riv_top_vod_image_view);
            imageView.setVisibility(View.VISIBLE);
            ImageView vodFlagView = holder.getView(R.id.vod_flag_view);

            holder.setText(R.id.time_view, TimeFormatter.formatClock(vod.getDuration()));
            // The play count goes into the episodes field, which convert made INVISIBLE unless the
            // big style is in use.
            holder.setText(R.id.tv_top_vod_episodes_des, LiveUtils.formatCountDefault(vod.getPlayNum()));

            TextView tv_top_vod_name = holder.getView(R.id.tv_top_vod_name);
            TextView tv_top_vod_des = holder.getView(R.id.tv_top_vod_des);
            SvgaImageCache.getInstance().loadImageWithPlaceholder(holder.itemView.getContext()
                    , imageView, vod.getCoverImage(), PlaceholderDrawable2.createDefault(holder.itemView.getContext()));
            // A null or empty name becomes an empty string, so no stale text stays on a recycled
            // card.
            tv_top_vod_name.setText(TextUtils.isEmpty(vod.getName()) ? "" : vod.getName());
            tv_top_vod_des.setText(TextUtils.isEmpty(vod.getVodFreeDesc()) ? "" : vod.getVodFreeDesc());

            //角标处理
            if (vod.getCornerMark() != null && !TextUtils.isEmpty(vod.getCornerMark().getCornerMarkImgUrl())) {
                // The corner image is loaded with 20dp and 150dp, converted to pixels for the
                // current density.
                vodFlagView.setVisibility(View.VISIBLE);
                SvgaImageCache.getInstance().loadUrlResizeView(holder.itemView.getContext()
                        , vod.getCornerMark().getCornerMarkImgUrl()
                        , vodFlagView
                        , DisplayUtils.dpToPxCompat(holder.itemView.getContext(), 20)
                        , DisplayUtils.dpToPxCompat(holder.itemView.getContext(), 150)
                        , true
                        , ImageLoaderOption.create()
                );
            } else {
                // Hidden explicitly so a corner mark from a recycled binding does not stay on
                // screen.
                vodFlagView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds one card: width and edge margins first, then text visibility, then the ad or video
     * style, then click tags, play-icon margins and the name typeface.
     */
    @Override
    public void convert(BaseHolder holder, final GuessYouLikeDramaModel model) {
        if (model == null) {
            return;
        }

        // Used both for the edge margins and as the tag_index tag.
        final int position = holder.getAdapterPosition();
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();

        if (marginLayoutParams != null) {
            // 按屏幕类型计算条目宽度
            if (DeviceProfile.getInstance().isNarrowScreen(holder.itemView.getContext())) {
                marginLayoutParams.width = (DisplayUtils.dpToPxCompat(holder.itemView.getContext(), isBigStyle() ? 142 : 133.5f));
            } else {
                marginLayoutParams.width = (DisplayUtils.toRpx(holder.itemView.getContext(), isBigStyle() ? 142 : 133.5f));
            }

            // The first card gets a 6dp left margin and the last a 6dp right margin. In a one-item
            // list, position 0 takes the first branch, so the card gets only the left margin.
            if (position == 0) {
                marginLayoutParams.leftMargin = (DisplayUtils.dpToPxCompat(holder.itemView.getContext(), 6f));
                marginLayoutParams.rightMargin = (0);
            } else if (position == data.size() - 1) {
                marginLayoutParams.leftMargin = (0);
                marginLayoutParams.rightMargin = (DisplayUtils.dpToPxCompat(holder.itemView.getContext(), 6f));
            } else {
                marginLayoutParams.leftMargin = (0);
                marginLayoutParams.rightMargin = (0);
            }

            holder.itemView.setLayoutParams(marginLayoutParams);
        }

        // INVISIBLE rather than GONE keeps the space these views take, so card height does not
        // depend on style.
        if (isBigStyle()) {
            holder.setVisable(R.id.time_view, View.VISIBLE);
            holder.setVisable(R.id.tv_top_vod_episodes_des, View.VISIBLE);
        } else {
            holder.setVisable(R.id.time_view, View.INVISIBLE);
            holder.setVisable(R.id.tv_top_vod_episodes_des, View.INVISIBLE);
        }

        // Ad playback starts right after binding as well as on attach; both paths check that the
        // position really holds an ad.
        if (model.isTopOnAd()) {
            showAdStyle(holder, model);

            startTopOnAd(holder);
        } else {
            showDefVodStyle(holder, model);
        }

        // tag_data is what the click listener reads; tag_index is set here but not read in this
        // class.
        holder.itemView.setTag(R.id.tag_index, position);
        holder.itemView.setTag(R.id.tag_data, model);
        holder.itemView.setOnClickListener(onClickListener);

        View ivIconPlayView = holder.getView(R.id.icon_play_view);
        ViewGroup.MarginLayoutParams ivIconPlayViewMarginLayoutParams =
                (ViewGroup.MarginLayoutParams) ivIconPlayView.getLayoutParams();

        if (ivIconPlayViewMarginLayoutParams != null) {
            // Both play-icon margins are 4dp here, or 7dp for the big style.
            ivIconPlayViewMarginLayoutParams.rightMargin = (DisplayUtils.dpToPxCompat(holder.itemView.getContext(),
                    isBigStyle() ? 7 : 4));
            ivIconPlayViewMarginLayoutParams.bottomMargin = (DisplayUtils.dpToPxCompat(holder.itemView.getContext(),
                    isBigStyle() ? 7 : 4));
            ivIconPlayView.setLayoutParams(ivIconPlayViewMarginLayoutParams);
        }

        TextView tvName = holder.getView(R.id.tv_top_vod_name);
        // Bold only in the big style.
        tvName.setTypeface(Typeface.defaultFromStyle(isBigStyle() ? Typeface.BOLD : Typeface.NORMAL));
        ViewGroup.MarginLayoutParams tvNameMarginLayoutParams = (ViewGroup.MarginLayoutParams) tvName.getLayoutParams();

        if (tvNameMarginLayoutParams != null) {
            tvNameMarginLayoutParams.topMargin = (DisplayUtils.dpToPxCompat(holder.itemView.getContext(),
                    isBigStyle() ? 7 : 4));
            tvName.setLayoutParams(tvNameMarginLayoutParams);
        }
    }

    /**
     * Attach and detach pair up so an ad card plays only while its view is in the window.
     */
    @Override
    public void onViewAttachedToWindow(final BaseHolder holder) {
        super.onViewAttachedToWindow(holder);
        startTopOnAd(holder);
    }

    @Override
    public void onViewDetachedFromWindow(final BaseHolder holder) {
        super.onViewDetachedFromWindow(holder);
        stopTopOnAd(holder);
    }

    /**
     * Each guard returns silently: no view model, no ad data, a position outside data, a non-ad
     * item, or a missing request config. Only then are playVideoAd and resumeAd called, in that
     * order, with the same three ids.
     */
    private void startTopOnAd(final BaseHolder helper) {
        if (viewModel == null) {
            return;
        }
        if (infoFlowAdData == null) {
            return;
        }
        // The adapter position can fall outside data, for example -1 while a holder is being
        // removed, so it is checked before data.get.
        if (!NumberUtils2.isValidIndex(helper.getAdapterPosition(), data)) {
            return;
        }
        final GuessYouLikeDramaModel model = data.get(helper.getAdapterPosition());

        if (!model.isTopOnAd()) {
            return;
        }
        InfoFlowAdConfig topOnRequestConfig = model.getTopOnRequestConfig();
        if (topOnRequestConfig == null) {
            return;
        }
        viewModel.getAdController().playVideoAd(topOnRequestConfig.getToponAdPosId2(),
                topOnRequestConfig.getMddPlacementId2(), topOnRequestConfig.getSdRequestId2());
        viewModel.getAdController().resumeAd(topOnRequestConfig.getToponAdPosId2(),
                topOnRequestConfig.getMddPlacementId2(), topOnRequestConfig.getSdRequestId2());
    }

    /**
     * Uses the same guards as startTopOnAd, but pauses through the view model's pauseInfoFlowAd
     * rather than the controller directly.
     */
    private void stopTopOnAd(final BaseHolder helper) {
        if (viewModel == null) {
            return;
        }
        if (infoFlowAdData == null) {
            return;
        }
        if (!NumberUtils2.isValidIndex(helper.getAdapterPosition(), data)) {
            return;
        }
        final GuessYouLikeDramaModel model = data.get(helper.getAdapterPosition());
        if (!model.isTopOnAd()) {
            return;
        }
        InfoFlowAdConfig topOnRequestConfig = model.getTopOnRequestConfig();
        if (topOnRequestConfig == null) {
            return;
        }
        viewModel.pauseInfoFlowAd(topOnRequestConfig.getToponAdPosId2(),
                topOnRequestConfig.getMddPlacementId2(), topOnRequestConfig.getSdRequestId2());
    }

    /**
     * Nothing is redrawn here; the new ad shows on an item's next bind or attach.
     */
    public void setInfoFlowAdData(BaseInfoFlowAdData infoFlowAdData) {
        this.infoFlowAdData = infoFlowAdData;
    }

    /**
     * May be set to null, which leaves clicks tracked but not delivered.
     */
    public void setOnRecyclerItemClickListener(RecyclerItemClickListener onRecyclerItemClickListener) {
        this.onRecyclerItemClickListener = onRecyclerItemClickListener;
    }
}
