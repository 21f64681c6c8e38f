/*
 * Shows a horizontal list of episode-subject items under a theme title, and can splice one
 * information-flow ad item into that list. bindData fills the shared vodList from a
 * VideoPlayDetailInfo, drops and may release an earlier ad, then calls insertInfoFlowAd. That
 * method builds ad data through an activity-scoped InfoFlowAdViewModel and adds an ad bean at
 * index 2, and start retries the insert when the module is shown. The adapter is built on the same
 * vodList object, so each change to the list is followed by a DiffUtil dispatch or a notify call.
 * A click on the ad's close button reaches onTopAdEvent, which removes the ad beans through
 * getRemovedData; that method also reports the removed config and ad view.
 */
package com.veldato.maiduidui.view.vod;

import ad.reward.TopAdListener;
import ad.shortvideo.pendant.InfoFlowAdConfig;
import app.callback.PlayControl;
import app.common.Logger;
import app.common.ListUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.VideoPlayEpisodeSubjectAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.constant.TopAdEventType;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdCustomConfigInterface;
import com.veldato.maiduidui.http.model.VideoEpisodeSubjectModel;
import com.veldato.maiduidui.model.VideoPlayDetailInfo;
import com.veldato.maiduidui.model.bean.VodPageStyleBean;
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VodEpisodeSubjectView extends LinearLayout implements PlayControl, TopAdListener {
    /**
     * Index the ad bean is inserted at; insertInfoFlowAd writes the same value as a literal 2.
     */
    public static final int AD_INSERT_POSITION = 2;

    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public static final String TAG = "VodEpisodeSubjectView";

    @Nullable
    public VideoPlayEpisodeSubjectAdapter adapter;

    /**
     * Ad config from the last bindData. While null, insertInfoFlowAd adds nothing, and its
     * sdRequestId2 is what close events in onTopAdEvent are matched against.
     */
    @Nullable
    public InfoFlowAdConfig infoFlowAdConfig;

    /**
     * Created lazily from the hosting FragmentActivity, so it stays null when the context is not
     * one; then loadInfoFlowAdData returns null and releaseInfoFlowAd does nothing.
     */
    @Nullable
    public InfoFlowAdViewModel infoFlowAdViewModel;

    @Nullable
    public LinearLayoutManager layoutManager;
    /**
     * Field initializers run after the LinearLayout constructor returns and before each
     * constructor body, so this inflated view and the two lookups from it already exist when
     * initAdapter runs.
     */
    public final View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_vod_episode_subject, this, true);
    public final RecyclerView recyclerView = (RecyclerView) this.rootView.findViewById(R.id.rv_video_episode_item_list);

    @NotNull
    public String currentTitle = "";

    /**
     * The list the adapter is built with: episode beans from bindData plus, through
     * insertInfoFlowAd, at most one ad bean marked by isInfoFlowAd.
     */
    @NotNull
    public List<VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean> vodList = new ArrayList<>();
    public final TextView titleView = (TextView) this.rootView.findViewById(R.id.tv_video_episode_item_title);

    public static final class Companion {
        private Companion() {
        }
    }

    /**
     * Each constructor ends with initAdapter, so the adapter and layout manager are in place
     * before any bindData or start call.
     */
    public VodEpisodeSubjectView(@Nullable Context context) {
        super(context);
        initAdapter();
    }

    public VodEpisodeSubjectView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    public VodEpisodeSubjectView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAdapter();
    }

    public VodEpisodeSubjectView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAdapter();
    }

    /**
     * Called when the module is shown. It tries to insert the ad without notifying, and only if a
     * bean went in does it dispatch the difference between the snapshot and the current list.
     */
    @Override
    public void start() {
        Logger.log(TAG, "moduleShow");
        VideoPlayEpisodeSubjectAdapter videoPlayEpisodeSubjectAdapter = this.adapter;
        if (videoPlayEpisodeSubjectAdapter == null) {
            return;
        }
        // The snapshot must be taken before insertInfoFlowAd changes vodList, or the diff would
        // find nothing to dispatch.
        List<VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean> arrayList = new ArrayList<>();
        arrayList.addAll(this.vodList);
        if (insertInfoFlowAd(false, false)) {
            DiffUtil.DiffResult calculateDiff = DiffUtil.calculateDiff(VideoPlayEpisodeSubjectAdapter.getDiffCb(this.vodList, arrayList), true);
            calculateDiff.dispatchUpdatesTo(videoPlayEpisodeSubjectAdapter);
        }
    }

    /**
     * Always false, whatever the list holds.
     */
    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void preLoadStart() {
        Logger.log(TAG, "preLoadStart");
    }

    /**
     * pause and stop only log; this view keeps no play state of its own.
     */
    @Override
    public void pause() {
        Logger.log(TAG, "moduleVodStop");
    }

    @Override
    public void stop() {
        Logger.log(TAG, "moduleVodPlay");
    }

    /**
     * Collects the sdRequestId2 of every ad bean in vodList, in list order. A missing config or id
     * counts as empty and is skipped, so an empty result means no ad bean carries an id.
     */
    @Override
    @NotNull
    public List<String> getAdIds() {
        List<String> arrayList = new ArrayList<>();
        if (!this.vodList.isEmpty()) {
            for (VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean vodListBean : this.vodList) {
                if (vodListBean.isInfoFlowAd()) {
                    InfoFlowAdConfig infoFlowAdConfig = vodListBean.getInfoFlowAdConfig();
                    String sdRequestId2 = infoFlowAdConfig != null ? infoFlowAdConfig.getSdRequestId2() : null;
                    if (sdRequestId2 == null) {
                        sdRequestId2 = "";
                    }
                    if (sdRequestId2.length() != 0) {
                        arrayList.add(sdRequestId2);
                    }
                }
            }
        }
        return arrayList;
    }

    @Override
    public void onTopAdEvent(@NotNull TopAdEventType type, @NotNull String requestId, @Nullable ThirdAdInfo adInfo) {
        VideoPlayEpisodeSubjectAdapter videoPlayEpisodeSubjectAdapter = this.adapter;
        if (videoPlayEpisodeSubjectAdapter != null) {
            String str = requestId;
            // Empty ids are ignored, so an event without a request id never matches the current
            // config.
            if (TextUtils.isEmpty(str)) {
                return;
            }
            InfoFlowAdConfig infoFlowAdConfig = this.infoFlowAdConfig;
            if (TextUtils.equals(str, infoFlowAdConfig != null ? infoFlowAdConfig.getSdRequestId2() : null) && type == TopAdEventType.CLOSE_BTN_CLICK) {
                // The returned RemovedData is dropped; the call is made for its side effect of
                // clearing and removing the ad beans.
                getRemovedData();
            }
        }
    }

    /**
     * Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed, and nested scrolling is
     * turned off for the list. The adapter receives the vodList object itself.
     */
    public final void initAdapter() {
        VideoPlayEpisodeSubjectAdapter videoPlayEpisodeSubjectAdapter = new VideoPlayEpisodeSubjectAdapter(getContext(), this.recyclerView, this.vodList);
        this.adapter = videoPlayEpisodeSubjectAdapter;
        this.recyclerView.setAdapter(videoPlayEpisodeSubjectAdapter);
        this.recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 0, false);
        this.layoutManager = linearLayoutManager;
        this.recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Returns null when the config is null, its sdRequestId2 is empty, or no view model can be
     * made because the context is not a FragmentActivity. Otherwise the view model is asked for ad
     * data by request, page, position and placement ids. The custom config enables the default
     * background for vertical ad images only while the adapter's delivery style is 0.
     */
    public final BaseInfoFlowAdData loadInfoFlowAdData(InfoFlowAdConfig adConfig) {
        if (adConfig == null) {
            return null;
        }
        if (TextUtils.isEmpty(adConfig.getSdRequestId2())) {
            return null;
        }
        if (this.infoFlowAdViewModel == null) {
            Context context = getContext();
            FragmentActivity fragmentActivity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
            if (fragmentActivity == null) {
                return null;
            }
            // ViewModelProviders.of(activity) scopes the view model to the activity, so views in
            // the same activity share one instance.
            this.infoFlowAdViewModel = ViewModelProviders.of(fragmentActivity).get(InfoFlowAdViewModel.class);
        }
        InfoFlowAdViewModel infoFlowAdViewModel = this.infoFlowAdViewModel;
        if (infoFlowAdViewModel != null) {
            return infoFlowAdViewModel.getAdDataByRequestId(adConfig.getSdRequestId2(), adConfig.getSdPageId2(), adConfig.getToponAdPosId2(), adConfig.getMddPlacementId2(), null, new InfoFlowAdCustomConfigInterface() {
                @Override
                @Nullable
                public Drawable getLoadingPlaceholderDrawable(@NotNull Context context2) {
                    return InfoFlowAdCustomConfigInterface.DefaultImpls.getLoadingPlaceholderDrawable(this, context2);
                }

                @Override
                public boolean enableShowDefaultBackgroundForVerticalAdImage() {
                    VideoPlayEpisodeSubjectAdapter adapter = VodEpisodeSubjectView.this.adapter;
                    return adapter != null && adapter.getDeliveryStyle() == 0;
                }
            });
        }
        return null;
    }

    /**
     * Adds one ad bean and returns true only if a config is set, no bean already carries an ad
     * config, the list has at least 2 items and ad data loads. Example: with 5 episodes the ad
     * becomes index 2 and the list grows to 6; with exactly 2 it lands at the end. needUpdateData
     * decides whether the adapter is notified at all, and needItemInserted chooses
     * notifyItemInserted(2) over notifyDataSetChanged. Callers in this class pass false, false and
     * notify on their own.
     */
    public final boolean insertInfoFlowAd(boolean needUpdateData, boolean needItemInserted) {
        InfoFlowAdConfig infoFlowAdConfig = this.infoFlowAdConfig;
        if (infoFlowAdConfig == null) {
            return false;
        }
        boolean hasAd = false;
        for (VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean bean : this.vodList) {
            if (bean.getInfoFlowAdConfig() != null) {
                hasAd = true;
            }
        }
        if (hasAd) {
            return false;
        }
        List<VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean> list = this.vodList;
        if (list.isEmpty() || this.vodList.size() < 2) {
            return false;
        }
        BaseInfoFlowAdData adData = loadInfoFlowAdData(infoFlowAdConfig);
        if (adData == null) {
            return false;
        }
        // The ad item goes in as the third entry of the list
        VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean vodListBean = new VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean();
        vodListBean.setInfoFlowAdConfig(infoFlowAdConfig);
        vodListBean.setInfoFlowAd(true);
        this.vodList.add(2, vodListBean);
        VideoPlayEpisodeSubjectAdapter videoPlayEpisodeSubjectAdapter = this.adapter;
        if (videoPlayEpisodeSubjectAdapter != null) {
            // The ad data is kept on the adapter; the bean holds only the config and the
            // isInfoFlowAd flag.
            videoPlayEpisodeSubjectAdapter.setInfoFlowAdData(adData);
        }
        if (needUpdateData) {
            Logger.log(TAG, "notifyItemInserted");
            if (needItemInserted) {
                VideoPlayEpisodeSubjectAdapter videoPlayEpisodeSubjectAdapter2 = this.adapter;
                if (videoPlayEpisodeSubjectAdapter2 != null) {
                    // Suits an adapter that already shows the list without the ad; the other
                    // branch rebinds every item.
                    videoPlayEpisodeSubjectAdapter2.notifyItemInserted(2);
                }
            } else {
                VideoPlayEpisodeSubjectAdapter videoPlayEpisodeSubjectAdapter3 = this.adapter;
                if (videoPlayEpisodeSubjectAdapter3 != null) {
                    videoPlayEpisodeSubjectAdapter3.notifyDataSetChanged();
                }
            }
        }
        return true;
    }

    /**
     * Clears the visible ad containers first, while ad beans still sit at their positions, then
     * removes every ad bean from vodList and dispatches a diff. Returns one RemovedData holding
     * the config of the last ad bean removed (null if none) and the adapter's ad view (null
     * without ad data). The adapter's ad data itself is left set.
     */
    @Override
    @NotNull
    public List<TopAdListener.RemovedData> getRemovedData() {
        clearAdViews();
        VodEpisodeSubjectView vodEpisodeSubjectView = this;
        List<VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean> arrayList = new ArrayList<>();
        arrayList.addAll(vodEpisodeSubjectView.vodList);
        InfoFlowAdConfig infoFlowAdConfig = null;
        // Iterates the copy, so removing from vodList inside the loop is allowed.
        for (VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean bean : arrayList) {
            if (bean.isInfoFlowAd()) {
                vodEpisodeSubjectView.vodList.remove(bean);
                infoFlowAdConfig = bean.getInfoFlowAdConfig();
            }
        }
        // The sizes differ only when at least one ad bean was removed, so no diff is dispatched
        // otherwise.
        if (vodEpisodeSubjectView.vodList.size() != arrayList.size()) {
            DiffUtil.DiffResult calculateDiff = DiffUtil.calculateDiff(VideoPlayEpisodeSubjectAdapter.getDiffCb(vodEpisodeSubjectView.vodList, arrayList), true);
            VideoPlayEpisodeSubjectAdapter videoPlayEpisodeSubjectAdapter = vodEpisodeSubjectView.adapter;
            if (videoPlayEpisodeSubjectAdapter != null) {
                calculateDiff.dispatchUpdatesTo(videoPlayEpisodeSubjectAdapter);
            }
        }
        TopAdListener.RemovedData[] removedDataArr = new TopAdListener.RemovedData[1];
        View adView = null;
        VideoPlayEpisodeSubjectAdapter videoPlayEpisodeSubjectAdapter2 = vodEpisodeSubjectView.adapter;
        if (videoPlayEpisodeSubjectAdapter2 != null) {
            BaseInfoFlowAdData infoFlowAdData = videoPlayEpisodeSubjectAdapter2.getInfoFlowAdData();
            if (infoFlowAdData != null) {
                adView = infoFlowAdData.getAdView();
            }
        }
        removedDataArr[0] = new TopAdListener.RemovedData(infoFlowAdConfig, adView);
        return CollectionsKt.mutableListOf(removedDataArr);
    }

    // Empties the ad containers of the visible ad items
    public final void clearAdViews() {
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        if (linearLayoutManager == null) {
            return;
        }
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return;
        }
        // Both are -1 (RecyclerView.NO_POSITION) when nothing is laid out, which ends the scan
        // early.
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (firstPosition < 0 || lastPosition < 0) {
            return;
        }
        // Offsets run from 0 to lastOffset inclusive; for first 1 and last 4 the positions 1, 2, 3
        // and 4 are visited.
        int lastOffset = lastPosition - firstPosition;
        if (lastOffset < 0) {
            return;
        }
        int offset = 0;
        while (true) {
            int position = firstPosition + offset;
            if (ListUtils.isValidIndex(offset, this.vodList) && this.vodList.get(position).isInfoFlowAd()) {
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                BaseHolder baseHolder = viewHolder instanceof BaseHolder ? (BaseHolder) viewHolder : null;
                if (baseHolder != null) {
                    // The ad container is looked up on the bound holder; removing its children
                    // takes the ad view out of this item.
                    ViewGroup viewGroup = (FrameLayout) baseHolder.getView(R.id.layout_ad_group);
                    if (viewGroup != null) {
                        viewGroup.removeAllViews();
                    }
                }
            }
            if (offset == lastOffset) {
                return;
            } else {
                offset++;
            }
        }
    }

    /**
     * Does nothing without ad data or a view model. A null request id is sent as an empty string,
     * and the view model receives the position id, the placement id and a one-element list of
     * request ids.
     */
    public final void releaseInfoFlowAd(@Nullable BaseInfoFlowAdData infoFlowAdData, @NotNull InfoFlowAdConfig adConfig) {
        if (infoFlowAdData == null || this.infoFlowAdViewModel == null) {
            return;
        }
        List<String> arrayList = new ArrayList<>();
        String requestId = infoFlowAdData.getRequestId();
        if (requestId == null) {
            requestId = "";
        }
        arrayList.add(requestId);
        String mddPlacementId2 = adConfig.getMddPlacementId2();
        String toponAdPosId2 = adConfig.getToponAdPosId2();
        InfoFlowAdViewModel infoFlowAdViewModel = this.infoFlowAdViewModel;
        if (infoFlowAdViewModel != null) {
            infoFlowAdViewModel.releaseInfoFlowAd(toponAdPosId2, mddPlacementId2, arrayList);
        }
    }

    /**
     * Rebinds to a new detail. It hides the view when there is no subject model or its list is
     * null or empty. Otherwise it sets title, delivery style, page style, click listener and view
     * model, replaces vodList and reinserts the ad. With an unchanged title the change is
     * dispatched as a diff against the old list; otherwise the adapter is fully refreshed.
     */
    public final void bindData(@Nullable String currentTitle, @NotNull VideoPlayDetailInfo videoPlayDetailInfo, @Nullable VodPageStyleBean pageStyle, @NotNull VideoPlayEpisodeSubjectAdapter.EpisodeSubjectClickListener itemClickListener, @NotNull RecyclerView.OnScrollListener onVideoEpisodeSubjectScroll) {
        VideoEpisodeSubjectModel videoEpisodeSubjectModel = videoPlayDetailInfo.getVideoEpisodeSubjectModel();
        // Tagged before the visibility checks, so the tag is set even when the view ends up
        // hidden.
        this.rootView.setTag(R.id.tag_first, videoPlayDetailInfo);
        if (videoEpisodeSubjectModel == null) {
            setVisibility(View.GONE);
            return;
        }
        VideoEpisodeSubjectModel.VodThemeVoBean vodThemeVo = videoEpisodeSubjectModel.getVodThemeVo();
        List<VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean> vodList = vodThemeVo != null ? vodThemeVo.getVodList() : null;
        if (vodList == null || vodList.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Compared against the raw argument before currentTitle is overwritten; a null argument is
        // then stored as an empty string.
        boolean sameTitle = TextUtils.equals(this.currentTitle, currentTitle);
        if (currentTitle == null) {
            currentTitle = "";
        }
        this.currentTitle = currentTitle;
        TextView titleView = this.titleView;
        VideoEpisodeSubjectModel.VodThemeVoBean vodThemeVo2 = videoEpisodeSubjectModel.getVodThemeVo();
        titleView.setText(vodThemeVo2 != null ? vodThemeVo2.getName() : null);
        VideoPlayEpisodeSubjectAdapter videoPlayEpisodeSubjectAdapter = this.adapter;
        if (videoPlayEpisodeSubjectAdapter != null) {
            VideoEpisodeSubjectModel.VodThemeVoBean vodThemeVo3 = videoEpisodeSubjectModel.getVodThemeVo();
            // Delivery style falls back to 0 without a theme; loadInfoFlowAdData reads it back to
            // decide the vertical-image background.
            videoPlayEpisodeSubjectAdapter.setDeliveryStyle(vodThemeVo3 != null ? vodThemeVo3.getDeliveryStyle() : 0);
        }
        VideoPlayEpisodeSubjectAdapter videoPlayEpisodeSubjectAdapter2 = this.adapter;
        if (videoPlayEpisodeSubjectAdapter2 != null) {
            videoPlayEpisodeSubjectAdapter2.configVodPageStyle(pageStyle);
        }
        VideoPlayEpisodeSubjectAdapter videoPlayEpisodeSubjectAdapter3 = this.adapter;
        if (videoPlayEpisodeSubjectAdapter3 != null) {
            videoPlayEpisodeSubjectAdapter3.setOnItemClickListener(itemClickListener);
        }
        if (this.infoFlowAdViewModel == null) {
            Context context = getContext();
            FragmentActivity fragmentActivity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
            if (fragmentActivity != null) {
                this.infoFlowAdViewModel = ViewModelProviders.of(fragmentActivity).get(InfoFlowAdViewModel.class);
            }
        }
        VideoPlayEpisodeSubjectAdapter videoPlayEpisodeSubjectAdapter4 = this.adapter;
        if (videoPlayEpisodeSubjectAdapter4 != null) {
            videoPlayEpisodeSubjectAdapter4.setInfoFlowAdViewModel(this.infoFlowAdViewModel);
        }
        // Removing before adding keeps the same listener from being registered twice across
        // repeated binds.
        this.recyclerView.removeOnScrollListener(onVideoEpisodeSubjectScroll);
        this.recyclerView.addOnScrollListener(onVideoEpisodeSubjectScroll);
        VodPageStyleBean.Companion companion = VodPageStyleBean.Companion;
        TextView tvVideoEpisodeItemTitle = this.titleView;
        companion.updateConfigTitleColor(pageStyle, tvVideoEpisodeItemTitle, 1.0f, R.color.def_t1_text_color);
        // The config is replaced before the old ad is examined, so the comparison below is against
        // the new request id.
        this.infoFlowAdConfig = videoPlayDetailInfo.getVodPlayEpisodeSpecialInfoFlowAdConfig();
        // Snapshot of the old contents, ad bean included, for the diff at the end.
        List<VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean> arrayList = new ArrayList<>();
        arrayList.addAll(this.vodList);
        VideoPlayEpisodeSubjectAdapter videoPlayEpisodeSubjectAdapter5 = this.adapter;
        // When ad data is present, the last ad bean and its config are found. The adapter's ad
        // data is then cleared and that bean removed on each such bind, whether or not the ad is
        // released.
        if (videoPlayEpisodeSubjectAdapter5 != null && videoPlayEpisodeSubjectAdapter5.getInfoFlowAdData() != null) {
            BaseInfoFlowAdData infoFlowAdData = videoPlayEpisodeSubjectAdapter5.getInfoFlowAdData();
            InfoFlowAdConfig infoFlowAdConfig = null;
            VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean vodListBean = null;
            for (VideoEpisodeSubjectModel.VodThemeVoBean.VodListBean bean : this.vodList) {
                if (bean.isInfoFlowAd()) {
                    infoFlowAdConfig = bean.getInfoFlowAdConfig();
                    vodListBean = bean;
                }
            }
            if (vodListBean != null && infoFlowAdConfig != null) {
                String sdRequestId2 = infoFlowAdConfig.getSdRequestId2();
                InfoFlowAdConfig infoFlowAdConfig2 = this.infoFlowAdConfig;
                // Release the old ad only when the new config asks for another one
                if (!TextUtils.equals(sdRequestId2, infoFlowAdConfig2 != null ? infoFlowAdConfig2.getSdRequestId2() : null)) {
                    releaseInfoFlowAd(infoFlowAdData, infoFlowAdConfig);
                }
                videoPlayEpisodeSubjectAdapter5.setInfoFlowAdData(null);
                this.vodList.remove(vodListBean);
            }
        }
        this.vodList.clear();
        // The checks above returned early when the theme or its list was missing.
        this.vodList.addAll(videoEpisodeSubjectModel.getVodThemeVo().getVodList());
        // Inserted without notification, since the diff or full refresh below covers it.
        insertInfoFlowAd(false, false);
        if (sameTitle) {
            DiffUtil.DiffResult calculateDiff = DiffUtil.calculateDiff(VideoPlayEpisodeSubjectAdapter.getDiffCb(this.vodList, arrayList), true);
            VideoPlayEpisodeSubjectAdapter videoPlayEpisodeSubjectAdapter6 = this.adapter;
            if (videoPlayEpisodeSubjectAdapter6 != null) {
                calculateDiff.dispatchUpdatesTo(videoPlayEpisodeSubjectAdapter6);
            }
        } else {
            VideoPlayEpisodeSubjectAdapter videoPlayEpisodeSubjectAdapter7 = this.adapter;
            if (videoPlayEpisodeSubjectAdapter7 != null) {
                videoPlayEpisodeSubjectAdapter7.notifyDataSetChanged();
            }
        }
        // The list tag holds vodList itself, ad bean included, as it stands after this bind.
        this.recyclerView.setTag(R.id.tag_first, videoPlayDetailInfo);
        this.recyclerView.setTag(R.id.tag_second, this.vodList);
    }
}
