/*
 * Shows a fixed horizontal list of live filters, and a tap applies the filter and remembers it.
 * initData fills datas with 18 entries in display order, and initView binds them to
 * LiveFilterAdapter. A tap stores the filter resource in BeautyConfig, pushes BeautyConfig.params
 * to BeautyEngine and saves the tapped position under "LIVE_FILTER_VALUE_EFFECT". On the next
 * creation the saved position is reselected and scrolled into view.
 */
package com.veldato.maiduidui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.LiveFilterAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.BeautyConfig;
import com.veldato.maiduidui.http.model.FilterModel;

import java.util.ArrayList;
import java.util.List;

import app.util5.LegacySpUtil;

import app.live2.BeautyEngine;

public class LiveFilterFragment extends BaseFragment {

    private RecyclerView rvFilter;
    private TextView tvBeautyFace;
    private TextView tvReduceFace;
    private TextView tvBigEyes;
    private TextView tvWhiteFace;

    /**
     * Order matters: the saved selection is stored as an index into this list, so reordering or
     * inserting entries changes which filter a stored value selects.
     */
    private List<FilterModel> datas = new ArrayList<>();

    /**
     * Builds one entry: name and icon are for display, filterResId is the resource sent to
     * BeautyConfig, and filterType identifies the filter.
     */
    private void addFilterModel(String name, int icon, FilterModel.FilterType filterType, int filterResId) {
        FilterModel model = new FilterModel();
        model.setResName(name);
        model.setResId(icon);
        model.setFilterResId(filterResId);
        model.setFilterType(filterType);
        datas.add(model);
    }

    private void initData() {
        // Clearing first keeps the list at 18 entries when onCreateView runs again on the same
        // instance.
        datas.clear();

        // The first entry is the unfiltered option and uses 0 as its filter resource.
        addFilterModel("原图",R.drawable.ic_live_filter_original, FilterModel.FilterType.original, 0);
        addFilterModel("标准",R.drawable.ic_live_filter_standard, FilterModel.FilterType.standard,R.drawable.filter_biaozhun);
        addFilterModel("樱红",R.drawable.ic_live_filter_cherry_red, FilterModel.FilterType.cherry_red,R.drawable.filter_yinghong);
        addFilterModel("云裳",R.drawable.ic_live_filter_elegance, FilterModel.FilterType.elegance,R.drawable.filter_yunshang);
        addFilterModel("纯真",R.drawable.ic_live_filter_innocent, FilterModel.FilterType.innocent,R.drawable.filter_chunzhen);
        addFilterModel("白兰",R.drawable.ic_live_filter_white_orchid, FilterModel.FilterType.white_orchid,R.drawable.filter_bailan);
        addFilterModel("元气",R.drawable.ic_live_vitality, FilterModel.FilterType.vitality,R.drawable.filter_yuanqi);
        addFilterModel("超脱",R.drawable.ic_live_filter_super, FilterModel.FilterType.super_mode,R.drawable.filter_chaotuo);
        addFilterModel("香氛",R.drawable.ic_live_filter_fragrance, FilterModel.FilterType.fragrance,R.drawable.filter_xiangfen);
        addFilterModel("美白",R.drawable.ic_live_filter_whitening, FilterModel.FilterType.whitening,R.drawable.filter_white);
        addFilterModel("浪漫",R.drawable.ic_live_filter_romantic, FilterModel.FilterType.romantic,R.drawable.filter_langman);
        addFilterModel("清新",R.drawable.ic_live_filter_fresh, FilterModel.FilterType.fresh,R.drawable.filter_qingxin);
        addFilterModel("唯美",R.drawable.ic_live_filter_beautiful, FilterModel.FilterType.beautiful,R.drawable.filter_weimei);
        addFilterModel("粉嫩",R.drawable.ic_live_filter_pink, FilterModel.FilterType.pink,R.drawable.filter_fennen);
        addFilterModel("怀旧",R.drawable.ic_live_filter_nostalgic, FilterModel.FilterType.nostalgic,R.drawable.filter_huaijiu);
        addFilterModel("蓝调",R.drawable.ic_live_filter_blues, FilterModel.FilterType.blues,R.drawable.filter_landiao);
        addFilterModel("清亮",R.drawable.ic_live_filter_clear, FilterModel.FilterType.clear,R.drawable.filter_qingliang);
        addFilterModel("日系",R.drawable.ic_live_filter_japanese, FilterModel.FilterType.japanese,R.drawable.filter_rixi);
    }

    private void initView(View view) {
        rvFilter = view.findViewById(R.id.rv_fileters);
        rvFilter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        LiveFilterAdapter liveFilterAdapter = new LiveFilterAdapter(datas, getContext());
        rvFilter.setAdapter(liveFilterAdapter);
        liveFilterAdapter.setOnFilterItemClickListener(new LiveFilterAdapter.LiveFilterItemClickListener() {
            @Override
            public void onItemClick(View v, int position, FilterModel.FilterType filterType, int filterResId) {

                // The filter is stored on the shared BeautyConfig first, so the params pushed to
                // the engine on the next line already include it.
                BeautyConfig.getInstance().setFilterResId(filterResId);

                BeautyEngine beautyEngine = BeautyEngine.getInstance(context);
                beautyEngine.updateBeautyParams(BeautyConfig.params);

                // Only the list index is saved, not the filter type or resource.
                LegacySpUtil.putInt("LIVE_FILTER_VALUE_EFFECT", position);
            }
        });
        // Defaults to 0, the unfiltered entry, when nothing has been saved yet.
        int filterEffect = LegacySpUtil.getInt("LIVE_FILTER_VALUE_EFFECT", 0);
        liveFilterAdapter.setCurrentSelectEffect(filterEffect);
        rvFilter.scrollToPosition(filterEffect);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_live_filter_effect, container, false);
        initData();
        initView(view);
        return view;
    }
}
