/*
 * Fills a horizontal list on the video play page that mixes regular vod entries with info-flow ad
 * entries, told apart by isInfoFlowAd, using two view types. Regular rows choose their image, card
 * size and padding from deliveryStyle and isPadStyle. Ad rows host the view of one shared
 * BaseInfoFlowAdData, moving it into the row's container. Attach and detach callbacks start and
 * pause ad playback through InfoFlowAdViewModel. Style, ad data and view model are read when rows
 * bind or attach, so they must be set first. DiffCallback tells ad rows from regular rows and
 * matches regular rows by vodUuid.
 */
package com.veldato.maiduidui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData;
import com.veldato.maiduidui.http.model.VideoEpisodeSubjectModel;
import com.veldato.maiduidui.http.model.VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean;
import com.veldato.maiduidui.model.bean.VodPageStyleBean;
import com.veldato.maiduidui.view.VodItemView;
import com.veldato.maiduidui.view.PlaceholderDrawable2;
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel;

import ad.shortvideo.pendant.InfoFlowAdConfig;

import java.util.List;

import app.util5.DrawableUtils;
import app.util5.DisplayUtils;
import app.util5.NumberUtils2;
import app.util5.SvgaImageCache;

import dimen.DimenUtils;

/**
 * 视频播放页剧集专题列表的适配器
 */
public class VideoPlayEpisodeSubjectAdapter extends BaseAdapter<VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean> {
    /**
     * When true, cards use the pad sizes, titles turn white and the episode label is dimmed.
     */
    private boolean isPadStyle = false;
    private Context context;
    private RecyclerView recyclerView;
    private EpisodeSubjectClickListener onItemClickListener;
    /**
     * Whether this is null decides the placeholder variant; it is also passed to
     * updateConfigTitleColor for titles and ad text.
     */
    public VodPageStyleBean vodPageStyleBean;

    /**
     * A value of 1 picks the down image, a portrait card size and 6dp right padding. Any other
     * value picks the side image, a landscape card size and 8dp padding.
     */
    private int deliveryStyle;

    private InfoFlowAdViewModel infoFlowAdViewModel;
    /**
     * One ad data object is shared by every ad row; its ad view can have only one parent at a
     * time.
     */
    private BaseInfoFlowAdData infoFlowAdData;

    private static final int ITEM_TYPE_EPISODE_SUBJECT = 541;
    private static final int ITEM_TYPE_INFO_FLOW_AD = 999;

    public void configVodPageStyle(VodPageStyleBean vodPageStyleBean) {
        this.vodPageStyleBean = vodPageStyleBean;
    }

    /**
     * The layout passed to super is a default; getLayoutRes chooses the layout per view type.
     */
    public VideoPlayEpisodeSubjectAdapter(Context context, RecyclerView recyclerView, List<VodListBean> dramaList) {
        super(R.layout.item_video_episode_subject, dramaList);
        this.context = context;
        this.recyclerView = recyclerView;
    }

    /**
     * No bounds check here; it relies on RecyclerView passing a valid position into getData().
     */
    @Override
    public int getItemViewType(int position) {
        VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean vodListBean = getData().get(position);
        if (vodListBean.isInfoFlowAd()) {
            return ITEM_TYPE_INFO_FLOW_AD;
        }
        return ITEM_TYPE_EPISODE_SUBJECT;
    }

    @Override
    public int getLayoutRes(int viewType) {
        if (viewType == ITEM_TYPE_INFO_FLOW_AD) {
            return R.layout.item_video_episode_subject_info_flow_ad;
        } else if (viewType == ITEM_TYPE_EPISODE_SUBJECT) {
            return R.layout.item_video_episode_subject;
        }
        return super.getLayoutRes(viewType);
    }

    @Override
    public void convert(@NonNull BaseHolder baseHolder, VodListBean vodListBean) {
        if (vodListBean.isInfoFlowAd()) {
            convertInfoFlowAd(baseHolder, vodListBean);
        } else {
            convertEpisodeSubject(baseHolder, vodListBean);
        }
    }

    private void convertEpisodeSubject(BaseHolder baseHolder, VodListBean vodListBean) {
        if (vodListBean == null) {
            return;
        }

        // For example, deliveryStyle 1 loads getDownImage(), while 0 or 2 load getSideImage().
        String imageUrl = deliveryStyle == 1 ? vodListBean.getDownImage() : vodListBean.getSideImage();

        SvgaImageCache.getInstance().loadImageWithPlaceholder(context, (ImageView) baseHolder.getView(R.id.iv_video_play_episode_subject_image), imageUrl,
                PlaceholderDrawable2.createLight(context, vodPageStyleBean != null));

        ImageView markImageView = (ImageView) baseHolder.getView(R.id.iv_video_play_episode_subject_mark);
        String markUrl = vodListBean.getCornerImage();
        if (TextUtils.isEmpty(markUrl)) {
            // INVISIBLE rather than GONE keeps the mark's space so the layout does not shift
            // between rows.
            markImageView.setVisibility(View.INVISIBLE);
        } else {
            markImageView.setVisibility(View.VISIBLE);
            SvgaImageCache.getInstance().loadImageCircle(context, markImageView, markUrl);
        }
        //剧集进度
        if (vodListBean.getVodType() != 3) {
            baseHolder.setVisable(R.id.tv_video_play_episode_subject_episode, View.VISIBLE);
            baseHolder.setText(R.id.tv_video_play_episode_subject_episode, VodItemView.getEndEpisodeStatus(vodListBean.getTotalNum(), vodListBean.getUpdateNum(), vodListBean.getTopNewNum()));
            // Only right and bottom padding are set: 6dp or 8dp on the right depending on
            // deliveryStyle, and 4dp at the bottom.
            baseHolder.setPadding(R.id.tv_video_play_episode_subject_episode, 0, 0, DimenUtils.dpToPx(context, deliveryStyle == 1 ? 6 : 8), DimenUtils.dpToPx(context, 4));
            // The gradient runs from fully clear to #66000000 (black at about 40% opacity), top to
            // bottom, to darken the area behind the text.
            DrawableUtils.applyBackground(baseHolder.getView(R.id.tv_video_play_episode_subject_episode), DrawableUtils.orientedGradient(Color.parseColor("#00000000"), Color.parseColor("#66000000"), GradientDrawable.Orientation.TOP_BOTTOM));
        } else {
            // Vod type 3 gets no episode label; GONE removes its space.
            baseHolder.setVisable(R.id.tv_video_play_episode_subject_episode, View.GONE);
        }

        baseHolder.setText(R.id.tv_video_episode_subject_name, vodListBean.getName());

        VodPageStyleBean.updateConfigTitleColor(vodPageStyleBean, (TextView) baseHolder.getView(R.id.tv_video_episode_subject_name), 1f,
                R.color.def_t1_text_color);

        // Runs on every bind because a recycled card may still carry the size from an earlier
        // style.
        adjustCardViewLayout(((CardView) baseHolder.getView(R.id.cv_video_play_episode_subject_image)));

        // A new listener is set on each bind; it captures the bean and reads getLayoutPosition
        // only when clicked.
        baseHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(recyclerView, baseHolder.getLayoutPosition(),
                            vodListBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // In pad style the title is forced to white, which overrides the colour set by
        // updateConfigTitleColor above.
        if (isPadStyle) {
            ((TextView) baseHolder.getView(R.id.tv_video_episode_subject_name)).setTextColor(Color.WHITE);
            baseHolder.getView(R.id.tv_video_play_episode_subject_episode).setAlpha(0.59f);
        } else {
            baseHolder.getView(R.id.tv_video_play_episode_subject_episode).setAlpha(1f);
        }
    }

    private void convertInfoFlowAd(BaseHolder baseHolder, VodListBean vodListBean) {
        InfoFlowAdConfig infoFlowAdConfig = vodListBean.getInfoFlowAdConfig();
        // The ad row itself has no click action; only the two close views respond.
        baseHolder.itemView.setOnClickListener(null);

        View flAdClose = baseHolder.getView(R.id.flAdClose);
        View ivAdClose = baseHolder.getView(R.id.ivAdClose);
        FrameLayout flAdGroup = (FrameLayout) baseHolder.getView(R.id.flAdGroup);
        TextView tvAdLogo = (TextView) baseHolder.getView(R.id.tvAdLogo);
        TextView tvAdDesc = (TextView) baseHolder.getView(R.id.tvAdDesc);
        CardView cvAdImage = (CardView) baseHolder.getView(R.id.cvAdImage);

        adjustCardViewLayout(cvAdImage);

        // The ad data and config are read when the click happens. removeFlowAd is called only when a
        // request id exists, but the click is tracked either way.
        View.OnClickListener closeClickListener = v -> {
            if (infoFlowAdData.getRequestId() != null) {
                infoFlowAdViewModel.getAdController().removeFlowAd(infoFlowAdConfig.getToponAdPosId2(), infoFlowAdConfig.getMddPlacementId2(), infoFlowAdData.getRequestId());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        };

        flAdClose.setOnClickListener(closeClickListener);
        ivAdClose.setOnClickListener(closeClickListener);

        // Text falls back in order: description, then title, then ad source info.
        if (!TextUtils.isEmpty(infoFlowAdData.getDescriptionText())) {
            tvAdDesc.setText(infoFlowAdData.getDescriptionText());
        } else if (!TextUtils.isEmpty(infoFlowAdData.getTitle())) {
            tvAdDesc.setText(infoFlowAdData.getTitle());
        } else {
            tvAdDesc.setText(infoFlowAdData.getAdSourceInfo());
        }
        VodPageStyleBean.updateConfigTitleColor(vodPageStyleBean, tvAdDesc, 1f,
                R.color.def_t1_text_color);


        tvAdLogo.setVisibility(View.GONE);
        // Clearing the container and detaching the ad view from its old parent are both needed,
        // since Android throws IllegalStateException when adding a view that still has a parent.
        flAdGroup.removeAllViews();
        if (infoFlowAdData.getAdView() != null) {
            if (infoFlowAdData.getAdView().getParent() != null) {
                ((ViewGroup) infoFlowAdData.getAdView().getParent()).removeView(infoFlowAdData.getAdView());
            }
            flAdGroup.addView(infoFlowAdData.getAdView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // The source logo is shown only when an ad view is present; otherwise it stays GONE as
            // set above.
            tvAdLogo.setText(infoFlowAdData.getAdSourceInfo());
            tvAdLogo.setVisibility(View.VISIBLE);
            tvAdLogo.setPadding(0, 0, DimenUtils.dpToPx(context, deliveryStyle == 1 ? 6 : 8), DimenUtils.dpToPx(context, 4));
            DrawableUtils.applyBackground(tvAdLogo, DrawableUtils.orientedGradient(Color.parseColor("#00000000"), Color.parseColor("#66000000"), GradientDrawable.Orientation.TOP_BOTTOM));
        }

        flAdGroup.requestLayout();
    }

    /**
     * Sizes are portrait 112x169dp on pad and 104x156dp on phone for deliveryStyle 1, and
     * otherwise landscape 165x93dp on pad and 134x76dp on phone. Pad sizes use DimenUtils and
     * phone sizes use DisplayUtils. It returns early when the view has no layout params.
     */
    private void adjustCardViewLayout(View imageView) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (layoutParams == null) return;

        if (isPadStyle) {
            if (deliveryStyle == 1) {
                layoutParams.width = DimenUtils.dpToPx(context, 112);
                layoutParams.height = DimenUtils.dpToPx(context, 169);
            } else {
                layoutParams.width = DimenUtils.dpToPx(context, 165);
                layoutParams.height = DimenUtils.dpToPx(context, 93);
            }
        } else {
            if (deliveryStyle == 1) {
                layoutParams.width = DisplayUtils.dpToPxCompat(context, 104);
                layoutParams.height = DisplayUtils.dpToPxCompat(context, 156);
            } else {
                layoutParams.width = DisplayUtils.dpToPxCompat(context, 134);
                layoutParams.height = DisplayUtils.dpToPxCompat(context, 76);
            }
        }

        // The params object is changed in place, so it is assigned back to trigger a new layout
        // pass.
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Regular rows stop at the config checks. For an ad row, the ad at its absolute position is
     * told to play and then to resume.
     */
    private void startInfoFlowAd(BaseHolder baseHolder) {
        if (infoFlowAdViewModel == null || infoFlowAdData == null)
            return;

        // The position is checked against data before indexing, so a holder whose position is out
        // of range is skipped.
        if (!NumberUtils2.isValidIndex(baseHolder.getAbsoluteAdapterPosition(), data))
            return;
        VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean vodListBean = data.get(baseHolder.getAbsoluteAdapterPosition());
        if (vodListBean.getInfoFlowAdConfig() == null)
            return;
        InfoFlowAdConfig infoFlowAdConfig = vodListBean.getInfoFlowAdConfig();
        if (infoFlowAdConfig == null)
            return;

        infoFlowAdViewModel.getAdController().playVideoAd(infoFlowAdConfig.getToponAdPosId2(), infoFlowAdConfig.getMddPlacementId2(), infoFlowAdConfig.getSdRequestId2());
        infoFlowAdViewModel.getAdController().resumeAd(infoFlowAdConfig.getToponAdPosId2(), infoFlowAdConfig.getMddPlacementId2(), infoFlowAdConfig.getSdRequestId2());
    }

    /**
     * Pauses through the view model itself, not the ad controller. It uses getAdapterPosition,
     * which may differ from the absolute position used when starting.
     */
    private void stopInfoFlowAd(BaseHolder baseHolder) {
        if (infoFlowAdViewModel == null || infoFlowAdData == null)
            return;
        if (!NumberUtils2.isValidIndex(baseHolder.getAdapterPosition(), data))
            return;
        VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean vodListBean = data.get(baseHolder.getAdapterPosition());
        if (vodListBean.getInfoFlowAdConfig() == null)
            return;
        InfoFlowAdConfig infoFlowAdConfig = vodListBean.getInfoFlowAdConfig();
        if (infoFlowAdConfig == null)
            return;

        infoFlowAdViewModel.pauseInfoFlowAd(infoFlowAdConfig.getToponAdPosId2(), infoFlowAdConfig.getMddPlacementId2(), infoFlowAdConfig.getSdRequestId2());
    }

    /**
     * Playback starts when a row becomes visible on screen.
     */
    @Override
    public void onViewAttachedToWindow(BaseHolder holder) {
        super.onViewAttachedToWindow(holder);
        startInfoFlowAd(holder);
    }

    /**
     * Playback pauses when a row leaves the window.
     */
    @Override
    public void onViewDetachedFromWindow(BaseHolder holder) {
        super.onViewDetachedFromWindow(holder);
        stopInfoFlowAd(holder);
    }

    public void setOnItemClickListener(EpisodeSubjectClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * areItemsTheSame compares only the ad flag, so any two regular rows count as the same item
     * and any reorder shows up as content changes. For example, old [A,B] and new [B,A] give two
     * changed rows, not a move. Ad rows never match on content, so they always rebind.
     */
    public static class DiffCallback extends androidx.recyclerview.widget.DiffUtil.Callback {

        public List<VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean> newList;
        public List<VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean> oldList;

        public DiffCallback(List<VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean> newList,
                            List<VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean> oldList) {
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

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            if (oldList.get(oldItemPosition).isInfoFlowAd() != newList.get(newItemPosition).isInfoFlowAd()) {
                return false;
            }
            return true;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            if (oldList.get(oldItemPosition).isInfoFlowAd() != newList.get(newItemPosition).isInfoFlowAd()) {
                return false;
            }
            if (oldList.get(oldItemPosition).isInfoFlowAd()) {
                return false;
            }
            final String oldVodUuid = oldList.get(oldItemPosition).getVodUuid();
            final String newVodUuid = newList.get(newItemPosition).getVodUuid();
            return (android.text.TextUtils.equals(oldVodUuid, newVodUuid));
        }
    }

    /**
     * Note the argument order: the new list comes first, then the old list.
     */
    public static DiffUtil.Callback getDiffCb(List<VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean> newList,
                                              List<VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean> oldList) {
        return new DiffCallback(newList, oldList);
    }


    public interface EpisodeSubjectClickListener {
        void onItemClick(RecyclerView recyclerView, int position,
                         VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean vodListBean);
    }


    public int getDeliveryStyle() {
        return deliveryStyle;
    }

    /**
     * Read at bind time; rows already on screen keep the old style until they are bound again.
     */
    public void setDeliveryStyle(int deliveryStyle) {
        this.deliveryStyle = deliveryStyle;
    }

    public BaseInfoFlowAdData getInfoFlowAdData() {
        return infoFlowAdData;
    }

    /**
     * Read at bind time by ad rows and again on attach and detach; a null value makes the start
     * and stop calls return early.
     */
    public void setInfoFlowAdData(BaseInfoFlowAdData infoFlowAdData) {
        this.infoFlowAdData = infoFlowAdData;
    }

    public InfoFlowAdViewModel getInfoFlowAdViewModel() {
        return infoFlowAdViewModel;
    }

    public void setInfoFlowAdViewModel(InfoFlowAdViewModel infoFlowAdViewModel) {
        this.infoFlowAdViewModel = infoFlowAdViewModel;
    }
    /**
     * Takes effect only for rows bound after the call.
     */
    public void setPadStyle(boolean padStyle) {
        isPadStyle = padStyle;
    }
}
