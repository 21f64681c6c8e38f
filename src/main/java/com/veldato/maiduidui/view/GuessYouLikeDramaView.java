/*
 * Shows a horizontal list of drama items that can carry one info-flow ad inserted among them.
 * bindData replaces the items and the ad candidates, tries insertNextAd and animates the change
 * with a DiffUtil result computed against a copy of the old list. start repeats the insertion
 * attempt. dramaList is shared with the adapter, so changes to it are followed by a diff dispatch
 * or a notify call. Loaded ad data is kept in adDataMap, keyed by request id. getRemovedData
 * strips the ad items from the list, detaches their views and hands them back, then clears that
 * map.
 */
package com.veldato.maiduidui.view;

import ad.reward.TopAdListener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adapterlog.RecyclerItemClickListener;

import ad.shortvideo.pendant.InfoFlowAdConfig;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.PlayControl;
import app.common.JumpRouter;
import app.module.log.ModuleLogReporter;
import app.util5.DisplayUtils;
import app.util5.Logger2;
import app.util5.NumberUtils2;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.GuessYouLikeDramaAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.common.util.SpacesItemDecoration;
import com.veldato.maiduidui.constant.TopAdEventType;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.entity.ThirdAdInfo;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.BaseInfoFlowAdData;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.info_flow.InfoFlowAdCustomConfigInterface;
import com.veldato.maiduidui.http.model.GuessYouLikeDramaModel;
import com.veldato.maiduidui.libs.repository.model.VideoContentModel;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.veldato.maiduidui.viewmodel.InfoFlowAdViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GuessYouLikeDramaView extends FrameLayout implements PlayControl, TopAdListener {

    /**
     * Backing list handed to the adapter in initViews; it is final and mutated in place, so the
     * adapter always sees this same instance.
     */
    public final List<GuessYouLikeDramaModel> dramaList = new ArrayList<>();
    /**
     * Ad candidates from the last bindData. insertNextAd picks from these, and getRemovedData
     * removes them from dramaList by equals.
     */
    public final List<GuessYouLikeDramaModel> adList = new ArrayList<>();
    /**
     * Video uuids already reported as shown by reportVodShow. Nothing here clears it, not even
     * bindData.
     */
    public final List<String> adRequestIds = new ArrayList<>();
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public GuessYouLikeDramaAdapter adapter;
    public InfoFlowAdViewModel adViewModel;
    /**
     * Loaded ad data keyed by the ad item's request id. insertNextAd skips candidates that already
     * have an entry, and onTopAdEvent ignores ids that have none.
     */
    public Map<String, BaseInfoFlowAdData> adDataMap = new HashMap<>();
    public final String tag = GuessYouLikeDramaView.class.getSimpleName();

    public ModuleLogReporter moduleLog;
    public ModuleDataWrapper moduleData;

    public GuessYouLikeDramaView(Context context) {
        super(context);
        initViews();
    }

    public GuessYouLikeDramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GuessYouLikeDramaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Ready means at least one loaded ad is a video ad; with no loaded ads the result is false.
     */
    @Override
    public boolean isReady() {
        if (adDataMap != null && !adDataMap.isEmpty()) {
            for (String key : adDataMap.keySet()) {
                BaseInfoFlowAdData adData = adDataMap.get(key);
                if ((adData != null) && (adData.isVideo())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The copy must be taken before insertNextAd, because that call mutates dramaList in place.
     * The diff is dispatched only when an ad was actually inserted.
     */
    @Override
    public void start() {
        Logger2.log(tag, "moduleShow");

        List<GuessYouLikeDramaModel> oldList = new ArrayList<>();
        oldList.addAll(dramaList);

        boolean result = insertNextAd(false, false);
        if (result) {
            DiffUtil.Callback callback = adapter.getDiffCb(dramaList, oldList);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback, true);
            diffResult.dispatchUpdatesTo(adapter);
        }
    }

    @Override
    public void pause() {
        Logger2.log(tag, "moduleVodStop");
    }

    @Override
    public void stop() {
        Logger2.log(tag, "moduleVodPlay");
    }

    @Override
    public void preLoadStart() {
        Logger2.log(tag, "preLoadStart");
    }

    /**
     * Collects the request ids of the ad items currently in dramaList, not every key in adDataMap;
     * when none are shown the list is empty.
     */
    @NotNull
    @Override
    public List<String> getAdIds() {
        List<String> result = new ArrayList<>();
        if (dramaList != null && !dramaList.isEmpty()) {
            for (GuessYouLikeDramaModel item : dramaList) {
                if (item.isTopOnAd()) {
                    result.add(item.getTopOnAdRequestId());
                }
            }
        }
        return result;
    }

    /**
     * Only a close-button click for an ad whose data this view loaded removes the ads. Other event
     * types and unknown request ids are ignored, and the list returned by getRemovedData is
     * discarded here.
     */
    @Override
    public void onTopAdEvent(@NotNull TopAdEventType topAdEventType, @NotNull String requestId, @Nullable ThirdAdInfo thirdAdInfo) {
        if (adapter == null) {
            return;
        }
        if (TextUtils.isEmpty(requestId)) {
            return;
        }
        BaseInfoFlowAdData adData = adDataMap.get(requestId);
        if (adData == null) {
            return;
        }

        if (topAdEventType == TopAdEventType.CLOSE_BTN_CLICK) {
            getRemovedData();
        }
    }

    /**
     * Ad views are detached from visible holders and the adapter's ad data is dropped before the
     * ad items leave the list. Each adDataMap entry that has a view yields one RemovedData, paired
     * with the config of the ad item that has that request id, or null when none matches. The map
     * is cleared at the end, so a second call returns an empty list.
     */
    @NotNull
    @Override
    public List<RemovedData> getRemovedData() {
        clearAdViews();
        adapter.setInfoFlowAdData(null);
        if (adList != null && dramaList != null) {
            List<GuessYouLikeDramaModel> oldList = new ArrayList<>();
            oldList.addAll(dramaList);

            for (GuessYouLikeDramaModel item : adList) {
                dramaList.remove(item);
            }

            // A diff is dispatched only when an ad item was really removed; otherwise the adapter
            // is not touched.
            if (dramaList.size() != oldList.size()) {
                DiffUtil.Callback callback = adapter.getDiffCb(dramaList, oldList);
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback, true);
                diffResult.dispatchUpdatesTo(adapter);
            }
        }

        Set<String> keys = adDataMap.keySet();

        List<RemovedData> result = new ArrayList<>();
        for (String key : keys) {
            BaseInfoFlowAdData adData = adDataMap.get(key);
            InfoFlowAdConfig config = null;
            // Linear search for the ad item with this request id; only its config is needed.
            for (GuessYouLikeDramaModel item : adList) {
                if (!TextUtils.equals(key, item.getTopOnAdRequestId())) {
                    continue;
                }
                config = item.getTopOnRequestConfig();
                break;
            }

            if ((adData != null) && (adData.getAdView() != null)) {
                result.add(new RemovedData(config, adData.getAdView()));
            }
        }
        adDataMap.clear();

        return result;
    }

    // Detaches the ad views from the visible ad items.
    public final void clearAdViews() {
        if (layoutManager == null || recyclerView == null) {
            return;
        }
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

        if (firstVisiblePosition < 0 || lastVisiblePosition < 0) {
            return;
        }

        // Both ends are inclusive. First 2 and last 4 give a dataCount of 2 and visit positions 2,
        // 3 and 4.
        int dataCount = lastVisiblePosition - firstVisiblePosition;
        for (int i = 0; i <= dataCount; i++) {
            int position = firstVisiblePosition + i;
            // Layout positions that fall outside dramaList are skipped, not treated as errors.
            if (!NumberUtils2.isValidIndex(position, dramaList)) {
                continue;
            }
            GuessYouLikeDramaModel model = dramaList.get(position);
            if (model.isTopOnAd()) {
                BaseHolder holder = (BaseHolder) recyclerView.findViewHolderForAdapterPosition(position);
                if (holder != null) {
                    FrameLayout groupView = (FrameLayout) holder.getView(R.id.layout_ad_group);
                    if (groupView != null) {
                        groupView.removeAllViews();
                    }
                }
            }
        }
    }


    /**
     * Reports the click with a 1-based position, so adapter position 0 is reported as 1, and then
     * opens the item's video.
     */
    public RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener() {
        @Override
        public void onRecyclerItemClick(View view, int position) {
            if (!NumberUtils2.isValidIndex(position, dramaList)) {
                return;
            }
            GuessYouLikeDramaModel model = dramaList.get(position);
            if (model == null) {
                return;
            }

            if (moduleLog != null) {
                moduleLog.reportGuessYouLikeClick("vod_click", position + 1, moduleData, model);
            }

            JumpRouter.playVideoDefault(getContext(), model.getVodInfo());
        }
    };

    public void setFragmentModuleLog(ModuleLogReporter moduleLog) {
        this.moduleLog = moduleLog;
    }

    /**
     * Every scroll callback re-checks the visible range for items not yet reported.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            reportVodShow();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }
    };

    /**
     * Returns null without loading when the config or its request id is missing, or when the
     * context is not a FragmentActivity that can scope the view model. The view model is fetched
     * once and reused. The custom config asks for a default background behind vertical ad images
     * and supplies no loading placeholder.
     */
    public final BaseInfoFlowAdData loadAdData(InfoFlowAdConfig adConfig) {
        if (adConfig == null) {
            return null;
        }

        if (TextUtils.isEmpty(adConfig.getSdRequestId2())) {
            return null;
        }

        if (!(getContext() instanceof FragmentActivity)) {
            return null;
        }

        if (adViewModel == null) {
            FragmentActivity activity = (FragmentActivity) getContext();
            adViewModel = ViewModelProviders.of(activity).get(InfoFlowAdViewModel.class);
        }

        return adViewModel.getAdDataByRequestId(
                adConfig.getSdRequestId2(),
                adConfig.getSdPageId2(),
                adConfig.getToponAdPosId2(),
                adConfig.getMddPlacementId2(),
                null,
                new InfoFlowAdCustomConfigInterface() {
                    @Override
                    public boolean enableShowDefaultBackgroundForVerticalAdImage() {
                        return true;
                    }

                    @Nullable
                    @Override
                    public Drawable getLoadingPlaceholderDrawable(@NotNull Context context) {
                        return null;
                    }
                }
        );
    }

    // Inserts at most one ad, and only while the list holds none; never before position 1.
    public final boolean insertNextAd(boolean refresh, boolean itemInserted) {
        if (adList == null || adList.isEmpty()) {
            return false;
        }

        boolean hasTopAd = false;
        for (GuessYouLikeDramaModel item : dramaList) {
            if (item.isTopOnAd()) {
                hasTopAd = true;
            }
        }

        if (hasTopAd) {
            return false;
        }

        // Candidates already in adDataMap are skipped, so each call moves on to the first one not
        // yet loaded. A failed load ends the attempt instead of trying the next candidate.
        for (GuessYouLikeDramaModel item : adList) {
            BaseInfoFlowAdData adData = adDataMap.get(item.getTopOnAdRequestId());
            if (adData != null) {
                continue;
            }

            InfoFlowAdConfig topOnRequestConfig = item.getTopOnRequestConfig();
            adData = loadAdData(topOnRequestConfig);
            if (adData == null) {
                return false;
            }

            // getTopOnAdIndex is 1-based and is clamped so the ad never takes position 0. An index
            // of 5 gives position 4; an index of 1 or 2 gives position 1. A position past
            // dramaList.size() places no ad.
            int index = item.getTopOnAdIndex() - 1;
            if (index <= 1) {
                index = 1;
            }
            if (index > dramaList.size()) {
                return false;
            }

            // The map entry, the list insertion and the adapter's ad data are set together, so
            // getRemovedData and onTopAdEvent can find this ad by its request id.
            adDataMap.put(item.getTopOnAdRequestId(), adData);
            dramaList.add(index, item);
            adapter.setInfoFlowAdData(adData);

            // With refresh false the caller must notify the adapter, as start and bindData do with
            // a diff.
            if (refresh) {
                Logger2.log(tag, "notifyItemInserted");
                if (itemInserted) {
                    adapter.notifyItemInserted(item.getTopOnAdIndex());
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
            return true;
        }

        return false;
    }

    /**
     * Called from every constructor. Field initialisers run before the constructor body, so
     * itemClickListener and scrollListener are already non-null when attached here. Because the
     * adapter is built on dramaList itself, the list is never reassigned.
     */
    public final void initViews() {
        recyclerView = new RecyclerView(getContext());
        layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GuessYouLikeDramaAdapter(getContext(), dramaList);
        adapter.setOnRecyclerItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);
        // 8dp of spacing, converted to pixels for the current display.
        recyclerView.addItemDecoration(new SpacesItemDecoration(DisplayUtils.dpToPxCompat(getContext(), 8.0F), 0));
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setHasFixedSize(true);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setSupportsChangeAnimations(true);
        itemAnimator.setAddDuration(50L);
        itemAnimator.setRemoveDuration(50L);
        recyclerView.setItemAnimator(itemAnimator);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        addView(recyclerView, params);
    }

    // Reports every visible video once.
    public final void reportVodShow() {
        // Walks the inclusive visible range and stops at the end of dramaList. Items without video
        // info or a uuid are skipped. The reported position is the model's own getItemPosition,
        // not its adapter position.
        int firstIndex = layoutManager.findFirstVisibleItemPosition();
        if (firstIndex < 0) {
            return;
        }
        int lastIndex = layoutManager.findLastVisibleItemPosition();
        if (lastIndex < 0) {
            return;
        }
        if (dramaList == null || dramaList.size() == 0) {
            return;
        }

        int count = lastIndex - firstIndex;
        for (int i = 0; i <= count; i++) {
            int index = firstIndex + i;
            if (index >= dramaList.size()) {
                break;
            }
            GuessYouLikeDramaModel dataModel = dramaList.get(index);
            if (dataModel == null) {
                continue;
            }
            VideoContentModel model = dataModel.getVodInfo();
            if (model == null) {
                continue;
            }

            if (TextUtils.isEmpty(model.getUuid())) {
                continue;
            }

            // The uuid is recorded even when moduleLog is unset, so it is not reported on a later
            // scroll either.
            if (adRequestIds.contains(model.getUuid())) {
                continue;
            }

            adRequestIds.add(model.getUuid());

            if (moduleLog != null) {
                moduleLog.reportGuessYouLikeClick("vod_show", model.getItemPosition(), moduleData, dataModel);
            }
        }

    }

    /**
     * Appends ten empty models and refreshes everything without clearing existing items, so two
     * calls leave twenty extra items.
     */
    public final void addPlaceholderItems() {
        for (int i = 0; i < 10; i++) {
            GuessYouLikeDramaModel item = new GuessYouLikeDramaModel();
            dramaList.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A null wrapper or a null drama list returns after storing the wrapper, leaving the shown
     * items as they were. Otherwise the candidates and items are replaced, one ad insertion is
     * tried without notification, a single diff against the previous contents animates the change,
     * and the list scrolls back to the start. adDataMap is not cleared, so candidates loaded for
     * earlier data stay keyed and are skipped by insertNextAd.
     */
    public void bindData(ModuleDataWrapper model) {
        this.moduleData = model;

        if (moduleData == null) {
            return;
        }

        List<GuessYouLikeDramaModel> guessYouLikeDramaList = moduleData.getGuessYouLikeDramaModels();
        if (guessYouLikeDramaList == null) {
            return;
        }

        adList.clear();
        if (moduleData.getGuessYouLikeDramaAds() != null) {
            adList.addAll(moduleData.getGuessYouLikeDramaAds());
        }

        List<GuessYouLikeDramaModel> oldList = new ArrayList<>();
        oldList.addAll(dramaList);

        dramaList.clear();
        dramaList.addAll(guessYouLikeDramaList);

        insertNextAd(false, false);

        DiffUtil.Callback callback = adapter.getDiffCb(dramaList, oldList);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback, true);
        diffResult.dispatchUpdatesTo(adapter);

        recyclerView.scrollToPosition(0);
    }
}
