/*
 * Builds the grid for one medal category, live or community according to the type argument, from
 * the MineMedalListModel that the host MineMedalListActivity already holds. initData flattens each
 * series into a full-width header row, its medals, and blank placeholders. initView runs it before
 * creating the adapter and sets up a three-column GridLayoutManager whose span lookup gives header
 * rows and the trailing row the whole width. The list is built each time the view is created.
 */
package com.veldato.maiduidui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.shortvideo.pendant.BigMedalHolder;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MineMedalListActivity;
import com.veldato.maiduidui.adapter.MineMedalItemAdapter;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.MineMedalListModel;
import com.veldato.maiduidui.libs.repository.model.BigMedalItemModel;

import java.util.ArrayList;
import java.util.List;

public class MineMedalListTabFragment extends BaseFragment {
    private MineMedalListActivity activity;

    private RecyclerView recycleView;
    private GridLayoutManager gridLayoutManager;
    private MineMedalItemAdapter adapter;
    private List<BigMedalHolder> datas = new ArrayList<>();
/**
 * type 0:直播徽章；1：社区徽章
 */
    private int type;
    /**
     * Stores type in the arguments. initView reads it back, and a fragment without arguments keeps
     * type 0.
     */
    public static MineMedalListTabFragment create(int type) {
        Bundle args = new Bundle();
        args.putInt("type",type);
        MineMedalListTabFragment fragment = new MineMedalListTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MineMedalListActivity, or this cast throws ClassCastException.
        activity = (MineMedalListActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_test, null);
        initView(rootView);
        return rootView;
    }

    /**
     * Clears and rebuilds datas. A missing activity, model or series list leaves it empty.
     */
    private void initData() {
        datas.clear();
        if (activity == null) {
            return;
        }
        MineMedalListModel listModel = activity.getMedalListModel();
        if (listModel == null) {
            return;
        }

        List<MineMedalListModel.MedalSeriesBean> msData;
        if(type == 0){
            msData = listModel.getLiveMedalSeries();
        }else{
            msData = listModel.getCommunityMedalSeries();
        }
        if (msData == null || msData.isEmpty()) {
            return;
        }

        for (MineMedalListModel.MedalSeriesBean msBean : msData) {
            int getNum = 0;
            int allNum = 0;

            // Header holder of type 1. After its medals are counted, level holds the number
            // obtained and progress the series total, so 2 obtained out of 5 gives level 2 and
            // progress 5.
            BigMedalHolder seriesHolder = new BigMedalHolder(1);
            seriesHolder.setLabel(msBean.getName());
            datas.add(seriesHolder);

            List<BigMedalItemModel> medalList = msBean.getMedalList();

            if (medalList != null && !medalList.isEmpty()) {
                allNum = medalList.size();

                for (BigMedalItemModel medalBean : medalList) {
                    if (medalBean.isGet()) {  // 已获得数
                        getNum++;
                    }
                    datas.add(new BigMedalHolder(medalBean));
                }

                //填充空占位图
                int addIndex = 3 - medalList.size() % 3;
                // Type -1 placeholders pad the medals. 7 medals give 3 - 1 = 2 blanks, and 6
                // medals give 3 - 0 = 3.
                for (int i = 0; i < addIndex; i++) {
                    datas.add(new BigMedalHolder(-1));
                }
            }

            seriesHolder.setLevel(getNum);
            seriesHolder.setProgress(allNum);
            seriesHolder.setLabel(msBean.getName());
        }

        // When more than 12 rows were built, a type-2 holder is added as the last, full-width row.
        if(datas.size() > 12) {
            BigMedalHolder topHolder = new BigMedalHolder(2);
            datas.add(topHolder);
        }
    }

    private void initView(View rootView) {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }

        //填充数据
        initData();

        recycleView = (RecyclerView) rootView.findViewById(R.id.recycle_view);
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        // Type-1 headers and the type-2 trailing holder span all 3 columns, while medals and
        // placeholders take one cell each.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (datas.get(position).getType() == 1) {
                    return 3;
                } else if (datas.get(position).getType() == 2) {
                    return 3;
                }
                return 1;
            }
        });
        recycleView.setLayoutManager(gridLayoutManager);
        adapter = new MineMedalItemAdapter(datas);
        recycleView.setAdapter(adapter);
        recycleView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Returns null until onCreateView has run initView.
     */
    public RecyclerView getRecycleView() {
        return recycleView;
    }
}
