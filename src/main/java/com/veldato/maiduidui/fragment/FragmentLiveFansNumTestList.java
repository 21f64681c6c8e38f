/*
 * Lists every fan club medal from LiveEffectCache for a visual check. initData copies the cached
 * medal list without filtering, and initView passes that list to a FansNumAdapter on a vertical
 * RecyclerView. Each row draws the medal image in a LiveFansNumView and prints its position, level
 * and URL.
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
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.common.adapter.BaseAdapter;
import com.veldato.maiduidui.common.adapter.BaseHolder;
import com.veldato.maiduidui.http.model.FanClubMedalModel;
import com.veldato.maiduidui.http.model.NobleRightBasicInfo;
import com.veldato.maiduidui.view.LiveFansNumView;

import java.util.ArrayList;
import java.util.List;

import app.common.LiveEffectCache;

public class FragmentLiveFansNumTestList extends BaseFragment {

    private RecyclerView recyclerView;
    private FansNumAdapter adapter;
    /**
     * Shared with the adapter by reference, so initData has to run before the adapter is created.
     */
    private List<FanClubMedalModel> datas = new ArrayList<>();

    /**
     * Cleared on every view creation; a missing cache or medal list leaves the screen empty.
     */
    private void initData() {
        this.datas.clear();
        NobleRightBasicInfo basicInfo = LiveEffectCache.getInstance().getBasicInfo();
        if (basicInfo == null) {
            return;
        }
        if (basicInfo.getFanClubMedalList() == null) {
            return;
        }
        for (FanClubMedalModel liveEffectModel : basicInfo.getFanClubMedalList()) {
            this.datas.add(liveEffectModel);
        }
    }

    private void initView(View rootView) {
        initData();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new FansNumAdapter(datas);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the same list layout as the other test lists, which holds the recycle_view id.
        View rootView = inflater.inflate(R.layout.fragment_noble_upgrade_test_list, null);
        initView(rootView);
        return rootView;
    }

    public class FansNumAdapter extends BaseAdapter<FanClubMedalModel> {

        public FansNumAdapter(List<FanClubMedalModel> datas) {
            super(R.layout.item_test_fans_num, datas);
        }

        @Override
        public void convert(BaseHolder baseHolder, FanClubMedalModel item) {
            LiveFansNumView animView;
            TextView textTitle;
            animView = baseHolder.getView(R.id.anim_view);
            textTitle = baseHolder.getView(R.id.text_title);
            animView.setBgUrl(item.getMedalUrl());
            textTitle.setText(String.format("%s-level:%s - url:%s", baseHolder.getAdapterPosition(), item.getMedalLevel(), item.getMedalUrl()));
        }
    }
}
