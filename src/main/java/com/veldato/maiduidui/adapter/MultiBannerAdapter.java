/*
 * Feeds a looping ViewPager2 banner whose adapter positions wrap onto the model list by modulo,
 * choosing an ad view, a single banner or a double banner for each slot. onCreateViewHolder builds
 * the item view in code, and convert binds it. Ad slots pull their content from a TopAdProvider by
 * request id and copy the ad's texts into the model before display. Created and bound item views
 * are remembered in bannerViewCache, so setMute and stopAll reach cached views, not just the one
 * on screen. Callbacks and controllers come in through setters and are handed to each view at bind
 * time.
 */
package com.veldato.maiduidui.adapter;

import ad.reward.PlaybackController;

import android.content.Context;
import android.view.ViewGroup;

import banner.MultiBannerCallback;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.AdFirmInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData;
import com.veldato.maiduidui.custom.cyclepager.BaseBannerItemView;
import com.veldato.maiduidui.custom.cyclepager.MultiBannerDoubleItemView;
import com.veldato.maiduidui.custom.cyclepager.MultiBannerItemView;
import com.veldato.maiduidui.custom.cyclepager.TopAdBannerView;
import com.veldato.maiduidui.http.model.MultiBannerModel;
import com.veldato.maiduidui.view.pager2banner.Banner2BaseAdapter;
import com.veldato.maiduidui.view.pager2banner.ViewPager2Banner;

import java.util.ArrayList;
import java.util.List;

public class MultiBannerAdapter extends Banner2BaseAdapter<MultiBannerModel> {
    private String TAG = "MultiBannerAdapter";
    private Context context;
    private ViewPager2Banner mBannerPager;

    /**
     * banner item显示类型 广告 普通banner 双列banner
     */
    public static final int TYPE_AD = 1;
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_DOUBLE_BANNER = 2;

    /**
     * Passed to views on each convert, so setting them later affects only later binds.
     */
    private MultiBannerCallback bannerItemClick; // 外部回调item事件
    private PlaybackController bannerParentView;
    private MultiBannerItemView.MuteController muteController; // 控制静音
    private boolean isVipStyle;

    /**
     * Without a provider, convert returns early for ad slots and never reaches bindData.
     */
    private TopAdProvider topBannerInfoFlowAdProvider; // 只有广告item数据才用，根据requestid提供数据
    private TopAdBannerView.CloseListener topAdCloseListener;

    public void setMultiBannerCallback(MultiBannerCallback bannerItemClick) {
        this.bannerItemClick = bannerItemClick;
    }

    public void setMultiBannerListener(PlaybackController listener) {
        this.bannerParentView = listener;
    }

    public void setTopAdCloseListener(TopAdBannerView.CloseListener topAdCloseListener) {
        this.topAdCloseListener = topAdCloseListener;
    }

    public void setTopBannerInfoFlowAdProvider(TopAdProvider topBannerInfoFlowAdProvider) {
        this.topBannerInfoFlowAdProvider = topBannerInfoFlowAdProvider;
    }

    public MultiBannerAdapter(Context context, ViewPager2Banner bannerPager, List<MultiBannerModel> data, boolean isVipStyle) {
        super(data);
        this.mBannerPager = bannerPager;
        this.context = context;
        useRecycled = false;
        this.isVipStyle = isVipStyle;
    }

    @Override
    public int getItemViewType(int realPosition) {
        // Wraps a looping position onto the list; e.g. 7 with 5 models reads index 2. The ad flag
        // wins over styleType 1. An empty list makes the modulo throw ArithmeticException.
        if (data.get(realPosition % data.size()).isTopOnAd()) {
            return TYPE_AD;
        } else if (data.get(realPosition % data.size()).getStyleType() == 1) {
            return TYPE_DOUBLE_BANNER;
        } else {
            return TYPE_BANNER;
        }
    }

    @Override
    public int getLayoutRes(int viewType) {
        if (viewType == TYPE_AD) {
            return R.layout.item_top_banner_ad;
        } else if (viewType == TYPE_DOUBLE_BANNER) {
            return R.layout.item_top_banner_double;
        } else {
            return R.layout.item_top_banner;
        }
    }

    public void setMute(boolean mute) {
        // Only single and double banner views take the mute flag; ad views in the cache are
        // skipped.
        for (BaseBannerItemView bannerItemView : bannerViewCache) {
            if (bannerItemView instanceof MultiBannerItemView) {
                ((MultiBannerItemView) bannerItemView).setMute(mute);
            } else if (bannerItemView instanceof MultiBannerDoubleItemView) {
                ((MultiBannerDoubleItemView) bannerItemView).setMute(mute);
            }
        }
    }

    public void setMultiBannerMuteController(MultiBannerItemView.MuteController muteController) {
        this.muteController = muteController;
    }

    private List<BaseBannerItemView> bannerViewCache = new ArrayList<>();

    /**
     * Halts playback in every cached view. Banner views lose autoplay and return to their cover,
     * ad views are paused, and double views also release their player.
     */
    public void stopAll() {
        for (BaseBannerItemView baseBannerItemView : bannerViewCache) {
            if (baseBannerItemView instanceof MultiBannerItemView) {
                MultiBannerItemView bannerItemView = (MultiBannerItemView) baseBannerItemView;
                bannerItemView.setCanAutoPlayVod(false);
                if (bannerItemView.getAdInfoModel() != null) {
                    // For a view carrying ad info, media type 1 keeps the play button available;
                    // otherwise the play button and video icon are hidden.
                    boolean isVideo = bannerItemView.getAdInfoModel().getMediaType() == 1;
                    bannerItemView.setCanShowPlayBtn(isVideo);
                    bannerItemView.refreshVodIconVisibility();
                } else {
                    bannerItemView.setCanShowPlayBtn(false);
                    bannerItemView.hideVodIcon();
                }
                bannerItemView.stopAndShowCover();
                bannerItemView.showCover();
            } else if (baseBannerItemView instanceof TopAdBannerView) {
                ((TopAdBannerView) baseBannerItemView).pauseAd();
            } else if (baseBannerItemView instanceof MultiBannerDoubleItemView) {
                ((MultiBannerDoubleItemView) baseBannerItemView).setCanAutoPlayVod(false);
                ((MultiBannerDoubleItemView) baseBannerItemView).stopAndShowCover();
                ((MultiBannerDoubleItemView) baseBannerItemView).releasePlayer();
            }
        }
    }

    public int testCount = 0;
    /**
     * Compared with 1 in convert to set each view's selection state; the default -1 passes false.
     */
    public int multiScreenModel = -1;
    @Override
    public void convert(BaseHolder baseHolder, MultiBannerModel bannerModel) {

        int position = baseHolder.getLayoutPosition();
        // Layout positions in a looping pager can exceed the list size, and modulo maps them back;
        // e.g. 12 with 5 items gives index 2.
        int realPosition = position % data.size();
        // Only the slot at the pager's temp position loads its cover at once; every other slot is
        // bound with lazy loading on, and so is every slot when no pager is set.
        boolean isVisibleItem = false;
        if (mBannerPager != null) {
            // 判断是否是tempPosition 递延加载轮播item里封面图和icon
            if (baseHolder.getLayoutPosition() == mBannerPager.getTempPosition()) {
                isVisibleItem = true;
            } else {
                isVisibleItem = false;
            }
        }

        int viewType = getItemViewType(realPosition);
        BaseInfoFlowAdData topBannerAdData = null;

        if (viewType == TYPE_AD) {
            TopAdBannerView bannerItemView = (TopAdBannerView) baseHolder.itemView;
            MultiBannerModel multiBannerModel = data.get(realPosition);
            if (topBannerInfoFlowAdProvider != null) {
                // Ad content is looked up by the model's request id. A null result returns before
                // bindData and caching, so the view keeps whatever it showed before.
                topBannerAdData = topBannerInfoFlowAdProvider.loadTopAdData(multiBannerModel.getTopOnRequestId());
            }
            if (topBannerAdData == null) {
                return;
            }

            bannerItemView.setTopAdCloseListener(topAdCloseListener);
            // 1、配置信息
            ThirdAdInfo thirdAdInfo = topBannerAdData.getThirdAdInfo();
            // A missing ThirdAdInfo or AdFirmInfo falls back to a fixed label for the ad firm
            // name.
            if (thirdAdInfo != null) {
                AdFirmInfo adFirmInfo = thirdAdInfo.getAdFirmInfo();
                if (adFirmInfo != null) {
                    multiBannerModel.setAdFirmName(adFirmInfo.getMddAdFirmName());
                } else {
                    multiBannerModel.setAdFirmName("未知广告");
                }
            } else {
                multiBannerModel.setAdFirmName("未知广告");
            }
            // 2、广告返回的文案
            multiBannerModel.setBigTitle(topBannerAdData.getTitle());
            // The model is overwritten with the ad's title, description and template flag, so
            // later reads of this model see the ad's text.
            multiBannerModel.setSmallTitle(topBannerAdData.getDescriptionText());
            multiBannerModel.setTemplateRender(topBannerAdData.isNativeExpress());
            // 3、展示广告数据
            bannerItemView.updateAdStyle(multiBannerModel, topBannerAdData);

        } else  if (viewType == TYPE_DOUBLE_BANNER){
            MultiBannerDoubleItemView bannerItemView = (MultiBannerDoubleItemView) baseHolder.itemView;
            bannerItemView.setLazyLoadCoverImg(!isVisibleItem); // 设置控制lazyload
            bannerItemView.setMultiBannerCallback(bannerItemClick); // 动作回调，外部控制
            bannerItemView.bind(realPosition, data.get(realPosition), isVipStyle);
            bannerItemView.setCanShowPlayBtn(false);
            bannerItemView.setMultiBannerListener(bannerParentView);
            bannerItemView.setMuteController(this.muteController);
        }else {
            MultiBannerItemView bannerItemView = (MultiBannerItemView) baseHolder.itemView;
            bannerItemView.setLazyLoadCoverImg(!isVisibleItem); // 设置控制lazyload
            bannerItemView.setBannerParentView(bannerParentView);
            bannerItemView.setMultiBannerCallback(bannerItemClick); // 动作回调，外部控制
            bannerItemView.setCanShowPlayBtn(false);
            bannerItemView.bind(realPosition, data.get(realPosition), isVipStyle);
            bannerItemView.bindAppointment(data.get(realPosition));
            bannerItemView.setMuteController(this.muteController);
        }

        // Common binding for all three view kinds; topBannerAdData stays null for non-ad slots.
        BaseBannerItemView baseBannerItemView = (BaseBannerItemView) baseHolder.itemView;
        baseBannerItemView.setIndex(realPosition);
        // setIndex gets the wrapped list index, while setAdapterIndex gets the raw adapter
        // position.
        baseBannerItemView.setAdapterIndex(baseHolder.getBindingAdapterPosition());
        baseBannerItemView.bindData(bannerModel.getBigTitle(),
                bannerModel.getSmallTitle(),
                bannerModel.getTagIcon(),
                bannerModel.getLiveStatus(),
                topBannerAdData);
        baseBannerItemView.onSelectionChanged(multiScreenModel == 1);
        // Guards against a second entry, since onCreateViewHolder already adds each new view.
        if (!bannerViewCache.contains(baseBannerItemView)) {
            bannerViewCache.add(baseBannerItemView);
        }
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseBannerItemView itemView = null;
        if (viewType == TYPE_AD) {
            itemView = new TopAdBannerView(context);
        } else if (viewType == TYPE_DOUBLE_BANNER) {
            itemView = new MultiBannerDoubleItemView(context);
        } else {
            itemView = new MultiBannerItemView(context);
        }

        // Cached at creation, before any bind, so stopAll and setMute also reach views that were
        // never bound.
        bannerViewCache.add(itemView);
        // Each item view fills the whole pager page.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        BaseHolder baseHolder = new BaseHolder(parent.getContext(), itemView);
        createBaseHolder(baseHolder, parent, viewType);
        return baseHolder;
    }

    /**
     * Returns the live cache list itself, not a copy.
     */
    public List<BaseBannerItemView> getBannerViewCache() {
        return bannerViewCache;
    }

    /**
     * Supplies ad data for ad slots by the request id stored in the model; a null return leaves
     * the slot unbound.
     */
    public interface TopAdProvider {
        BaseInfoFlowAdData loadTopAdData(String topOnAdId);
    }
}
