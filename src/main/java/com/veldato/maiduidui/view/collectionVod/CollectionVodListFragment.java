/*
 * Shows a horizontal RecyclerView of collection VOD theme items and reports item exposures and
 * clicks through an optional ModuleLogReporter. The host creates it through Companion and
 * configures it with setters: list data, skin provider, tab rank id, tab position, module data
 * wrapper, reporter and visibility flag. onViewCreated builds the adapter and the exposure helper
 * from whatever values are held at that moment. Exposures are reported only for valid indexes
 * while isFragmentVisible is true. A click always produces two reports: a rank list click and a
 * theme click. clear() drops the skin provider and, while a binding exists, empties the adapter's
 * list.
 */
package com.veldato.maiduidui.view.collectionVod;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.module.log.ModuleLogReporter;
import app.skin3.SkinProvider;
import util.IndexUtils;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.databinding.FragmentFentaRaListBinding;
import com.veldato.maiduidui.http.model.collectionVod.VodThemeListItemModel;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.ModuleDataWrapper;
import com.wp.exposure.RecyclerViewExposureHelper;

import exposure.ExposureCallback;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 合集短剧 列表 fragment
 */
public final class CollectionVodListFragment extends Fragment {

    /**
     * Builds a bare instance with no arguments, so every setting has to come through the setters.
     */
    @NonNull
    public static final Factory Companion = new Factory();

    private FragmentFentaRaListBinding binding;

    private RecyclerViewExposureHelper<? super VodThemeListItemModel> rveHelper;

    private CollectionVodListItemAdapter adapter;

    private LinearLayoutManager linearLayoutManager;

    /**
     * Starts as an empty list rather than null, so the size checks and the adapter never see null.
     */
    private List<? extends VodThemeListItemModel> vodItemModelList = CollectionsKt.emptyList();

    @Nullable
    private SkinProvider mSkinProvider;

    @Nullable
    private ModuleLogReporter fragmentModuleLog;

    @Nullable
    private ModuleDataWrapper moduleDataWrapper;

    /**
     * Reported with every exposure and click. Defaults to an empty string, and tabPosition
     * defaults to 1.
     */
    private String tabRankid = "";

    private int tabPosition = 1;

    /**
     * Changed only through setFragmentVisible, not by any lifecycle callback here. While it is
     * false, the default, exposures are dropped.
     */
    private boolean isFragmentVisible;


    // 初始化控件曝光
    private void processRecycleExposure() {
        // The exposure helper watches the binding's RecyclerView with this fragment passed in, so
        // it must be created after the view is inflated.
        rveHelper = new RecyclerViewExposureHelper<>(getBinding().rvFentaRaListView, 0, this, null,
                new ExposureCallback<VodThemeListItemModel>() {
                    @Override
                    public void onExposure(@Nullable VodThemeListItemModel item, int index, boolean isExposured) {
                        // The index is checked against the list currently held, which setData or
                        // clear may have replaced since the row was bound.
                        boolean isValid = IndexUtils.isValidIndex(index, getVodItemModelList());
                        if (!isValid) {
                            return;
                        }
                        if (isExposured) {
                            if (isFragmentVisible()) {
                                LogFormatter.LogJsonBuilder jsonBuilder = LogFormatter.newLogJsonBuilder();

                                if (fragmentModuleLog != null) {
                                    // The position is reported 1-based, so index 0 is logged as 1.
                                    // The JSON builder passed here is empty.
                                    fragmentModuleLog.exposeRankListItem(
                                            index + 1, getModuleDataWrapper(),  getVodItemModelList().get(index), getTabRankid(), jsonBuilder
                                    );
                                }
                            }
                        }
                    }
                });
    }



    /**
     * The skin provider is always dropped. The list is emptied and the adapter refreshed only when
     * there is something to clear and the binding still exists.
     */
    public void clear () {
        mSkinProvider = null;
        if (vodItemModelList.isEmpty()) {
            return;
        }
        if (binding != null) {
            vodItemModelList = CollectionsKt.emptyList();
            adapter.setVodItemModelLists(vodItemModelList);
            adapter.notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot false, because the fragment manager adds the returned root to the
        // container.
        binding = FragmentFentaRaListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binding is set to null before clear(), so this call only resets the skin provider and
        // leaves the list as it is.
        binding = null;
        clear();

    }


    private FragmentFentaRaListBinding getBinding() {
        return binding;
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The adapter receives the list and skin provider held at this moment.
        adapter = new CollectionVodListItemAdapter(vodItemModelList, mSkinProvider);
        adapter.setOnItemClick(new CollectionVodListItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull VodThemeListItemModel vodModelItem, int position) {
                LogFormatter.LogJsonBuilder jsonBuilder =
                        LogFormatter.newLogJsonBuilder().putText("rank_list_tab_id", getTabRankid());
                // The sequence number is 1-based; for example, position 2 is written as "3".
                String jsonLog = jsonBuilder.putText("rank_list_detail_seq", String.valueOf(position + 1)).toString();
                if (fragmentModuleLog != null) {
                    fragmentModuleLog.clickRankListItem(getTabPosition(), getModuleDataWrapper(), vodModelItem, getTabRankid(), position + 1, jsonLog);
                }
                // The theme click is reported separately from the rank list click, and both are
                // sent whenever a reporter is set.
                if (fragmentModuleLog != null) {
                    fragmentModuleLog.reportThemeClick(moduleDataWrapper, getTabRankid(), String.valueOf(position + 1));
                }
            }
        });
        RecyclerView recyclerView = getBinding().rvFentaRaListView;
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Runs after the layout manager and adapter are attached to the RecyclerView.
        processRecycleExposure();
        //recycleView 重置
        getBinding().rvFentaRaListView.postDelayed(() -> {
            adapter.notifyDataSetChanged();
        }, 500);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @NonNull
    public List<VodThemeListItemModel> getVodItemModelList() {
        // Returns the held list cast to the concrete element type; no new list is built.
        return (List<VodThemeListItemModel>) vodItemModelList;
    }

    @Nullable
    public SkinProvider getMSkinProvider () {
        return mSkinProvider;
    }


    @Nullable
    public ModuleLogReporter getFragmentModuleLog() {
        return fragmentModuleLog;
    }

    @Nullable
    public ModuleDataWrapper getModuleDataWrapper() {
        return moduleDataWrapper;
    }


    public boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    @NonNull
    public String getTabRankid() {
        return tabRankid;
    }

    /**
     * Replaces only the field, as setData does. Neither method notifies the adapter.
     */
    public void setVodItemModelList(@NonNull List<? extends VodThemeListItemModel> vodItemModelList) {
        this.vodItemModelList = vodItemModelList;
    }

    public void setSkinProvider(@NonNull SkinProvider iSkinProvider) {
        this.mSkinProvider = iSkinProvider;
    }

    public void setData(@NonNull List<? extends VodThemeListItemModel> data) {
        this.vodItemModelList = data;
    }

    public void setMSkinProvider(@Nullable SkinProvider mSkinProvider) {
        this.mSkinProvider = mSkinProvider;
    }


    public void setFragmentVisible(boolean fragmentVisible) {
        isFragmentVisible = fragmentVisible;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public void setTabRankid(@NonNull String tabRankid) {
        this.tabRankid = tabRankid;
    }

    public void setFragmentModuleLog(@Nullable ModuleLogReporter fragmentModuleLog) {
        this.fragmentModuleLog = fragmentModuleLog;
    }

    public void setModuleDataWrapper(@Nullable ModuleDataWrapper moduleDataWrapper) {
        this.moduleDataWrapper = moduleDataWrapper;
    }

    /**
     * Used through Companion.create(), which returns a fresh fragment each time.
     */
    public static final class Factory {
        @NonNull
        public CollectionVodListFragment create() {
            return new CollectionVodListFragment();
        }
    }
}
